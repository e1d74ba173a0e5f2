/*
 * Scrolls one line of text leftward near the top of the screen. show places it at the right edge,
 * and each showDeal call moves it 4 design units left. Once its measured width has passed the left
 * edge, the text is cleared and draw stops drawing it.
 */
package com.sr.CrazyLeeGame.Imp;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.sr.CrazyLeeGame.MyGameCanvas;
import com.sr.CrazyLeeGame.tools.Utils;

/**
 * The marquee: a line that runs from the right edge until it has left the screen.
 */
public class MessageShow {
	private final Paint paint = new Paint(Utils.p);
	public String text;
	private float x;

	public MessageShow() {
		paint.setTextSize(Utils.getContentH480(28));
		paint.setColor(Color.YELLOW);
	}

	public void show(String s) {
		x = MyGameCanvas.SCREEN_WIDTH;
		text = s;
	}

	public void showDeal() {
		String s = text;
		if (s != null) {
			x -= Utils.getContentW854(4);
			if (x + paint.measureText(s) < 0) {
				text = null;
			}
		}
	}

	public void draw(Canvas canvas) {
		String s = text;
		if (s != null) {
			canvas.drawText(s, x, Utils.getContentH480(80), paint);
		}
	}
}
