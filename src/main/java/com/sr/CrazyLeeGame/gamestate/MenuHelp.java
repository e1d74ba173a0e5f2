/*
 * Shows the help page, chosen by language and scaled to the screen, and closes it on a tap by
 * clearing MenuOn.isHelp.
 */
package com.sr.CrazyLeeGame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.sr.CrazyLeeGame.GameViewActivity;
import com.sr.CrazyLeeGame.MyGameCanvas;
import com.sr.CrazyLeeGame.R;
import com.sr.CrazyLeeGame.tools.PoolActivity;
import com.sr.CrazyLeeGame.tools.Utils;

public class MenuHelp {
	private Bitmap help;

	public MenuHelp() {
		getImage();
	}

	public void getImage() {
		help = Utils.decodeImage(MyGameCanvas.context,
				GameViewActivity.isCH ? R.drawable.help : R.drawable.help_e);
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(help, Utils.m, null);
	}

	/** A tap anywhere goes back to the menu. */
	public void clickHelp(MotionEvent e) {
		if (e.getAction() == MotionEvent.ACTION_UP) {
			// The click sounds on finger-up only, so it plays once per tap.
			PoolActivity.playPool(0);
			MenuOn.isHelp = false;
		}
	}
}
