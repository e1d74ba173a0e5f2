/*
 * Runs a single pass. The constructor builds the map, the hero and the pause buttons. draw paints
 * the map, hero, HUD, talk box, marquee and pause panel, in that order. deal moves the hero, and
 * onDown routes each finger-up to the pause buttons, the talk or the hero's target. map, playState
 * and isONTALK are static, so they hold until exitGame or the next constructor replaces them.
 */
package com.sr.CrazyLeeGame;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.sr.CrazyLeeGame.Imp.GameMap;
import com.sr.CrazyLeeGame.Imp.HeroARPG;
import com.sr.CrazyLeeGame.gamestate.Menu_Help;
import com.sr.CrazyLeeGame.tools.PoolActivity;
import com.sr.CrazyLeeGame.tools.Utils;

/**
 * One pass in play: the map with its talk, the hero, the HUD and the pause panel.
 */
public class SnakeView {
	public static GameMap map;
	public HeroARPG arpg;
	/** 0 playing, 3 paused. */
	public static int playState;
	public static boolean isONTALK;
	private Bitmap goon, tomenu;
	private RectF goonR, menuR;

	public SnakeView(int pass) {
		map = new GameMap(pass);
		arpg = new HeroARPG();
		playState = 0;
		goon = Utils.decodeImage(MyGameCanvas.context,
				GameViewActivity.isCH ? R.drawable.goon : R.drawable.goon_e);
		tomenu = Utils.decodeImage(MyGameCanvas.context,
				GameViewActivity.isCH ? R.drawable.tomenu : R.drawable.tomenu_e);
		// The button rects are in pixels and match the design points 267 and 447 where draw places
		// the buttons.
		goonR = new RectF(Utils.getContentW854(267), Utils.getContentH480(290),
				Utils.getContentW854(407), Utils.getContentH480(350));
		menuR = new RectF(Utils.getContentW854(447), Utils.getContentH480(290),
				Utils.getContentW854(587), Utils.getContentH480(350));
		// HeroARPG.ms is created by the HeroARPG constructor, so this call must stay after arpg is
		// built.
		HeroARPG.ms.show(map.name);
	}

	public void draw(Canvas canvas) {
		map.draw(canvas);
		arpg.draw(canvas);
		Utils.draw(canvas, 0, 0, Menu_Help.hero_HP[0]);
		Utils.p.setTextSize(Utils.getContentH480(26));
		canvas.drawText((GameViewActivity.isCH ? "金币: " : "Coins: ") + HeroARPG.coins,
				Utils.getContentW854(20), Utils.getContentH480(34), Utils.p);
		if (isONTALK) {
			Utils.draw(canvas, 0, 360, Menu_Help.hero_HP[1]);
			canvas.drawText(map.getTalkText(), Utils.getContentW854(30),
					Utils.getContentH480(425), Utils.p);
		}
		HeroARPG.ms.draw(canvas);
		if (playState == 3) {
			Utils.draw(canvas, 227, 110, Menu_Help.hero_HP[2]);
			Utils.draw(canvas, 267, 290, goon);
			Utils.draw(canvas, 447, 290, tomenu);
		}
	}

	public void deal() {
		// While the talk runs or the game is paused, the hero holds still.
		if (playState == 0 && !isONTALK) {
			arpg.deal();
		}
	}

	public void onDown(MotionEvent e) {
		// Only the finger-up counts, so one tap gives one action.
		if (e.getAction() != MotionEvent.ACTION_UP) {
			return;
		}
		float x = e.getX();
		float y = e.getY();
		if (playState == 3) {
			if (goonR.contains(x, y)) {
				playState = 0;
				if (PoolActivity.isStart) {
					PoolActivity.music.start();
				}
			} else if (menuR.contains(x, y)) {
				MyGameCanvas.gameState = GameState.GS_MAIN;
				MyGameCanvas.sv = null;
				exitGame();
			}
		} else if (isONTALK) {
			map.nextTalk();
		} else {
			arpg.walkTo(x, y);
		}
	}

	public void exitGame() {
		map.bg.recycle();
		arpg.hero.recycle();
		goon.recycle();
		tomenu.recycle();
		map = null;
		arpg = null;
	}
}
