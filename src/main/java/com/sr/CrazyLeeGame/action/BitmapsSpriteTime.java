/*
 * Animates a sprite by stepping an index through sequence, where each entry picks a bitmap from
 * frames. NextFrame advances one step, and paint draws that bitmap with the matrix that
 * setPosition builds.
 */
package com.sr.CrazyLeeGame.action;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.sr.CrazyLeeGame.tools.Utils;

/** Frames shown in the order of sequence; an isOnce sprite stays on its last frame. */
public class BitmapsSpriteTime {
	private Bitmap[] frames;
	private int frame;
	private boolean isOnce;
	private int[] sequence;
	private final Matrix matrix = new Matrix();

	public BitmapsSpriteTime(Bitmap[] frames, int frame, boolean isOnce, int[] sequence) {
		this.frames = frames;
		this.frame = frame;
		this.isOnce = isOnce;
		this.sequence = sequence;
	}

	/** Position in pixels. */
	public void setPosition(float x, float y) {
		matrix.set(Utils.m);
		// postTranslate applies after the design scale, so the offset is in pixels, not design
		// units.
		matrix.postTranslate(x, y);
	}

	public void NextFrame() {
		if (frame < sequence.length - 1) {
			frame++;
		} else if (!isOnce) {
			frame = 0;
		}
	}

	public void paint(Canvas canvas, Paint paint) {
		canvas.drawBitmap(frames[sequence[frame]], matrix, paint);
	}
}
