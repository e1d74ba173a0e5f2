/*
 * Smoke test with no assertions: it launches the activity, then every 30 ms calls paint with a
 * fresh Canvas over one shared bitmap, and finally saves that bitmap as a PNG.
 */
package com.sr.CrazyLeeGame;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;

/**
 * The start: runs the game on a landscape 854x480 screen, playing the display's part (a bitmap
 * that the canvas paints each frame), then writes the last frame to target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {
	@Test
	public void launch() throws Exception {
		// Gives every media source a 1000 ms duration, so the game's MediaPlayer can be prepared
		// under Robolectric.
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		GameViewActivity activity = Robolectric.buildActivity(GameViewActivity.class).setup().get();
		MyGameCanvas game = (MyGameCanvas) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// Sized from the screen dimensions the game stored, so a full frame fits.
		Bitmap screen = Bitmap.createBitmap(MyGameCanvas.SCREEN_WIDTH, MyGameCanvas.SCREEN_HEIGHT,
				Bitmap.Config.ARGB_8888);
		// The run length comes from the system property seconds, and defaults to 8.
		long end = System.currentTimeMillis() + Long.getLong("seconds", 8) * 1000;
		while (System.currentTimeMillis() < end) {
			game.paint(new Canvas(screen));
			// Runs the work posted to the main looper since the last frame, which Robolectric
			// otherwise holds back.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(30);
		}
		try (OutputStream out = new FileOutputStream("target/screen.png")) {
			screen.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		// Prints the final state, so a run shows where the game ended up.
		System.out.println("game state: " + MyGameCanvas.gameState + ", menu plan: " + com.sr.CrazyLeeGame.gamestate.MenuOn.MenuPlan);
	}
}
