package com.sr.CrazyLeeGame.gamestate;

import android.graphics.Bitmap;

import com.sr.CrazyLeeGame.GameViewActivity;
import com.sr.CrazyLeeGame.MyGameCanvas;
import com.sr.CrazyLeeGame.R;
import com.sr.CrazyLeeGame.tools.Utils;

/**
 * hero_HP: [0] play HUD, [1] talk box, [2] pause panel, [3] sound on, [4] sound off.
 */
public class Menu_Help {
	public static Bitmap[] hero_HP = new Bitmap[5];
	/** Reaches 500 once loadImages has loaded all of its images. */
	public static int count;
	public boolean addOK;

	/** Loads the images that depend on the language. */
	public void getLangImage() {
		hero_HP[2] = Utils.decodeImage(MyGameCanvas.context,
				GameViewActivity.isCH ? R.drawable.pause : R.drawable.pause_e);
	}

	public void loadImages() {
		addOK = false;
		count = 0;
		hero_HP[0] = load(R.drawable.hud);
		hero_HP[1] = load(R.drawable.talk_box);
		hero_HP[3] = load(R.drawable.sound_on);
		hero_HP[4] = load(R.drawable.sound_off);
		addOK = true;
	}

	private Bitmap load(int id) {
		Bitmap b = Utils.decodeImage(MyGameCanvas.context, id);
		count += 500 / 4;
		return b;
	}
}
