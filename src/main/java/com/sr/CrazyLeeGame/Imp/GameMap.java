/*
 * Loads the background for one pass and plays its opening talk one character at a time. The
 * constructor picks the bitmap, name and lines by pass and by GameViewActivity.isCH, and sets
 * SnakeView.isONTALK. dealTalkText grows the visible part of the line and getTalkText returns it.
 * Each nextTalk call first completes the current line, then moves to the next, and after the last
 * line clears isONTALK.
 */
package com.sr.CrazyLeeGame.Imp;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.sr.CrazyLeeGame.GameViewActivity;
import com.sr.CrazyLeeGame.MyGameCanvas;
import com.sr.CrazyLeeGame.R;
import com.sr.CrazyLeeGame.SnakeView;
import com.sr.CrazyLeeGame.tools.Utils;

/**
 * A pass's background and the talk that opens it.
 */
public class GameMap {
	private static final int[] MAPS = { R.drawable.map1, R.drawable.map2, R.drawable.map3 };
	private static final String[] NAME_CH = { "第一关", "第二关", "第三关" };
	private static final String[] NAME_EN = { "Pass 1", "Pass 2", "Pass 3" };
	private static final String[][] TALK_CH = {
			{ "欢迎来到第一关！", "点击屏幕，英雄就会走过去。" },
			{ "第二关的路更远了。", "沿途收集金币吧。" },
			{ "最后一关到了。", "小心前进。", "祝你好运！" } };
	private static final String[][] TALK_EN = {
			{ "Welcome to pass 1!", "Tap the screen and the hero walks there." },
			{ "The road is longer in pass 2.", "Pick up coins on the way." },
			{ "This is the last pass.", "Go carefully.", "Good luck!" } };
	public Bitmap bg;
	public String name;
	private String[] talk;
	private int line;
	private int shown;

	/**
	 * pass indexes every table here, so it must be 0, 1 or 2; any other value throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public GameMap(int pass) {
		bg = Utils.decodeImage(MyGameCanvas.context, MAPS[pass]);
		name = (GameViewActivity.isCH ? NAME_CH : NAME_EN)[pass];
		talk = (GameViewActivity.isCH ? TALK_CH : TALK_EN)[pass];
		SnakeView.isONTALK = true;
	}

	/** One more character of the current line. */
	public void dealTalkText() {
		if (shown < talk[line].length()) {
			shown++;
		}
	}

	public String getTalkText() {
		String s = talk[line];
		return s.substring(0, Math.min(shown, s.length()));
	}

	/** Shows the whole line, or goes to the next one; after the last the talk ends. */
	public void nextTalk() {
		if (shown < talk[line].length()) {
			shown = talk[line].length();
		} else if (line + 1 < talk.length) {
			shown = 0;
			line++;
		} else {
			SnakeView.isONTALK = false;
		}
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(bg, Utils.m, null);
	}
}
