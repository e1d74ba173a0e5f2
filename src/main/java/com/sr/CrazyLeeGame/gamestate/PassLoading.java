/*
 * Drives the pass-choice screen. deal slides it in from the right by 61 design units a call until
 * it rests at 0, and only then does passDown accept taps on the three pass buttons or the back
 * button. A pass tap records the pass and sets isLoadingNPC, so draw shows the loading text and
 * the next deal builds the SnakeView and switches to play. Back resets the slide and hands control
 * to MenuOn.setBack.
 */
package com.sr.CrazyLeeGame.gamestate;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.sr.CrazyLeeGame.GameState;
import com.sr.CrazyLeeGame.GameViewActivity;
import com.sr.CrazyLeeGame.MyGameCanvas;
import com.sr.CrazyLeeGame.R;
import com.sr.CrazyLeeGame.SnakeView;
import com.sr.CrazyLeeGame.tools.PoolActivity;
import com.sr.CrazyLeeGame.tools.Utils;

/**
 * The pass choice ("Xg"): slides in over the menu, then loads the chosen pass.
 */
public class PassLoading {
	public boolean isDrawXg;
	public static boolean isLoadingNPC;
	private MenuOn menuOn;
	private Bitmap bg, back;
	private Bitmap[] passes = new Bitmap[3];
	private RectF[] passR = new RectF[3];
	private RectF backR;
	/** Slide offset in design units, 854 (off screen) down to 0. */
	private float xgX = 854;
	private int pass;

	public PassLoading(MenuOn menuOn) {
		this.menuOn = menuOn;
		getImage();
		for (int i = 0; i < passR.length; i++) {
			passR[i] = new RectF(Utils.getContentW854(147 + i * 200), Utils.getContentH480(180),
					Utils.getContentW854(307 + i * 200), Utils.getContentH480(300));
		}
		backR = new RectF(Utils.getContentW854(20), Utils.getContentH480(400),
				Utils.getContentW854(120), Utils.getContentH480(460));
	}

	public void getImage() {
		bg = Utils.decodeImage(MyGameCanvas.context, R.drawable.xg_bg);
		passes[0] = Utils.decodeImage(MyGameCanvas.context, R.drawable.xg1);
		passes[1] = Utils.decodeImage(MyGameCanvas.context, R.drawable.xg2);
		passes[2] = Utils.decodeImage(MyGameCanvas.context, R.drawable.xg3);
		back = Utils.decodeImage(MyGameCanvas.context,
				GameViewActivity.isCH ? R.drawable.xg_back : R.drawable.xg_back_e);
	}

	public void deal() {
		if (!isDrawXg) {
			// From 854 this takes 14 calls: after 13 steps 854 - 13*61 = 61 is left, and the 14th
			// step lands exactly on 0.
			xgX -= 61;
			if (xgX <= 0) {
				xgX = 0;
				isDrawXg = true;
			}
		}
		if (isLoadingNPC) {
			MyGameCanvas.sv = new SnakeView(pass);
			isLoadingNPC = false;
			MyGameCanvas.gameState = GameState.GS_PLAY;
		}
	}

	public void draw(Canvas canvas) {
		Utils.draw(canvas, xgX, 0, bg);
		for (int i = 0; i < passes.length; i++) {
			Utils.draw(canvas, xgX + 147 + i * 200, 180, passes[i]);
		}
		Utils.draw(canvas, xgX + 20, 400, back);
		if (isLoadingNPC) {
			Utils.p.setTextSize(Utils.getContentH480(40));
			canvas.drawText(GameViewActivity.isCH ? "加载中..." : "Loading...",
					Utils.getContentW854(340), Utils.getContentH480(380), Utils.p);
		}
	}

	public void passDown(MotionEvent e) {
		// Taps are ignored while the screen slides or a pass loads, so a pass can't be chosen
		// twice.
		if (!isDrawXg || isLoadingNPC || e.getAction() != MotionEvent.ACTION_UP) {
			return;
		}
		for (int i = 0; i < passR.length; i++) {
			if (passR[i].contains(e.getX(), e.getY())) {
				PoolActivity.playPool(0);
				pass = i;
				isLoadingNPC = true;
			}
		}
		// Back is tested after the pass buttons, and none of the rects overlap, so at most one of
		// them acts per tap.
		if (backR.contains(e.getX(), e.getY())) {
			isDrawXg = false;
			xgX = 854;
			menuOn.setBack();
		}
	}
}
