package com.sr.CrazyLeeGame.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;

import com.sr.CrazyLeeGame.MyGameCanvas;

/**
 * Layout is written in 854x480 design units; these turn them into screen pixels. The screen size
 * must be set in MyGameCanvas before this class is first used.
 */
public class Utils {
	public static Matrix m = new Matrix();
	public static Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);

	static {
		m.setScale(getContentW854(1), getContentH480(1));
		p.setColor(Color.WHITE);
	}

	public static float getContentW854(float x) {
		return x * MyGameCanvas.SCREEN_WIDTH / 854f;
	}

	public static float getContentH480(float y) {
		return y * MyGameCanvas.SCREEN_HEIGHT / 480f;
	}

	public static float getContentW800(float x) {
		return x * MyGameCanvas.SCREEN_WIDTH / 800f;
	}

	/** Decodes the drawable at its own pixel size, with no density scaling. */
	public static Bitmap decodeImage(Context context, int resId) {
		return BitmapFactory.decodeStream(context.getResources().openRawResource(resId));
	}

	public static Bitmap scaleToFitXYRatio(Bitmap b) {
		return Bitmap.createScaledBitmap(b, (int) getContentW854(b.getWidth()),
				(int) getContentH480(b.getHeight()), true);
	}

	/** Draws the bitmap at design point (x, y). */
	public static void draw(Canvas canvas, float x, float y, Bitmap b) {
		Matrix matrix = new Matrix(m);
		matrix.preTranslate(x, y);
		canvas.drawBitmap(b, matrix, null);
	}

	/**
	 * Draws the w x h region of b that starts at (srcX, srcY) at pixel (x, y), turned rotate
	 * degrees about (x, y).
	 */
	public static void Brush(Canvas canvas, Paint paint, float x, float y, float w, float h,
			int srcX, int srcY, Bitmap b, int rotate) {
		canvas.save();
		canvas.rotate(rotate, x, y);
		canvas.clipRect(x, y, x + w, y + h);
		canvas.drawBitmap(b, x - srcX, y - srcY, paint);
		canvas.restore();
	}
}
