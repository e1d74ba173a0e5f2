package com.sr.CrazyLeeGame.Imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.sr.CrazyLeeGame.MyGameCanvas;
import com.sr.CrazyLeeGame.R;
import com.sr.CrazyLeeGame.tools.Utils;

/**
 * The hero walks a fixed step a tick toward its target. Positions are in design units, at its feet.
 */
public class HeroARPG {
	public static MessageShow ms;
	public static int coins;
	private static final float STEP = 6;
	public Bitmap hero;
	public float x = 427, y = 300;
	private float tx = x, ty = y;

	public HeroARPG() {
		hero = Utils.decodeImage(MyGameCanvas.context, R.drawable.hero);
		ms = new MessageShow();
	}

	/** Target in pixels. */
	public void walkTo(float px, float py) {
		tx = px / Utils.getContentW854(1);
		ty = py / Utils.getContentH480(1);
	}

	public void deal() {
		float dx = tx - x;
		float dy = ty - y;
		float d = (float) Math.sqrt(dx * dx + dy * dy);
		if (d <= STEP) {
			x = tx;
			y = ty;
		} else {
			x += dx * STEP / d;
			y += dy * STEP / d;
		}
	}

	public void draw(Canvas canvas) {
		Utils.draw(canvas, x - hero.getWidth() / 2f, y - hero.getHeight(), hero);
	}
}
