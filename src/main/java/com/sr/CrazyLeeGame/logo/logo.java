/*
 * Shows the logo bitmap centred on the screen at its own size, and after 66 deal calls switches
 * the game to the main menu.
 */
package com.sr.CrazyLeeGame.logo;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.sr.CrazyLeeGame.GameState;
import com.sr.CrazyLeeGame.MyGameCanvas;
import com.sr.CrazyLeeGame.R;
import com.sr.CrazyLeeGame.tools.Utils;

public class logo {
	private Bitmap logo;
	private int time;

	public logo(Context context) {
		logo = Utils.decodeImage(context, R.drawable.logo);
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(logo, (MyGameCanvas.SCREEN_WIDTH - logo.getWidth()) / 2f,
				(MyGameCanvas.SCREEN_HEIGHT - logo.getHeight()) / 2f, null);
	}

	/** Called once a frame: about two seconds of 30 ms frames, then the main menu. */
	public void deal() {
		// time keeps counting after the switch, so every later call sets the state again.
		if (++time >= 66) {
			MyGameCanvas.gameState = GameState.GS_MAIN;
		}
	}
}
