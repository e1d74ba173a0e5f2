/*
 * Drives the app launch through the Game harness on an 854x480 landscape screen and checks it by
 * pixel colours. A tap at the start button before menu() is ignored. After menu(), the button
 * shows its drawable, and the fire pixel changes over frames.
 */
package com.sr.CrazyLeeGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.sr.CrazyLeeGame.gamestate.MenuOn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land", shadows = Game.Display.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
	/** The launch reaches the menu: the fire burns and the intro reveals the buttons, which ignore taps till then. */
	@Test
	public void launchPlaysMenuIntroThenButtonsWork() throws Exception {
		Game game = new Game();
		int start = game.color(R.drawable.zjm3_e, 10, 36);
		game.tap(728, 396);
		assertEquals(MenuOn.INIT, MenuOn.MenuPlan);
		assertNotEquals(start, game.screen.getPixel(698, 397));
		game.menu();
		assertEquals(start, game.screen.getPixel(698, 397));
		int fire = game.screen.getPixel(515, 112);
		// Waiting for the fire pixel to change shows that frames keep drawing once the intro is
		// done, and only then is the same tap expected to move MenuPlan to PASS.
		game.until(() -> game.screen.getPixel(515, 112) != fire);
		game.tap(728, 396);
		assertEquals(MenuOn.PASS, MenuOn.MenuPlan);
		game.stop();
	}
}
