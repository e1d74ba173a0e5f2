package com.sr.CrazyLeeGame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;

/**
 * Runs the game as a device would: paints its frames on a bitmap, idles the main looper, taps
 * at points of the 854x480 layout (the screen's own pixels here), and ends its threads. Test
 * classes run it with the Display shadow.
 */
class Game {
	final ActivityController<GameViewActivity> controller;
	final GameViewActivity activity;
	final MyGameCanvas canvas;
	final Bitmap screen = Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888);

	Game() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		controller = Robolectric.buildActivity(GameViewActivity.class).setup();
		activity = controller.get();
		canvas = (MyGameCanvas) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		until(() -> ((Thread) get("thread", canvas)).isAlive());
	}

	/** Waits until the intro has shown the buttons and built the help and pass screens. */
	Game menu() {
		until(() -> MyGameCanvas.menuOn.pl != null);
		return this;
	}

	/** A frame, painted only once the game's render loop runs, as on a device. */
	void frame() {
		if (((Thread) get("thread", canvas)).isAlive()) {
			canvas.paint(new Canvas(screen));
		}
		shadowOf(Looper.getMainLooper()).idle();
		try {
			Thread.sleep(20);
		} catch (InterruptedException e) {
			throw new AssertionError(e);
		}
	}

	void until(BooleanSupplier done) {
		long end = System.currentTimeMillis() + 20000;
		while (!done.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			frame();
		}
		frame();
	}

	void tap(float x, float y) {
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			canvas.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
			frame();
		}
	}

	void frames(int n) {
		for (int i = 0; i < n; i++) {
			frame();
		}
	}

	/** The colour of a drawable's pixel, to find it on the screen. */
	int color(int resId, int x, int y) {
		return BitmapFactory.decodeResource(activity.getResources(), resId).getPixel(x, y);
	}

	void back() {
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
	}

	/** Ends the canvas's threads; the next game's first menu frame starts its own logic thread. */
	void stop() throws InterruptedException {
		set("isRunning", canvas, false);
		((Thread) get("thread", canvas)).join();
		((Thread) get("thDeal", canvas)).join();
		set("isDealStarted", null, false);
	}

	static Object get(String name, Object owner) {
		try {
			Field f = MyGameCanvas.class.getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void set(String name, Object owner, Object value) {
		try {
			Field f = MyGameCanvas.class.getDeclaredField(name);
			f.setAccessible(true);
			f.set(owner, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** A surface that, like a device's, makes the render loop wait a frame; it gives no canvas. */
	@Implements(SurfaceView.class)
	public static class Display extends ShadowSurfaceView {
		private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
			@Override
			public Canvas lockCanvas(Rect dirty) {
				try {
					Thread.sleep(16);
				} catch (InterruptedException e) {
				}
				return null;
			}
		};

		@Implementation
		protected SurfaceHolder getHolder() {
			return holder;
		}
	}
}
