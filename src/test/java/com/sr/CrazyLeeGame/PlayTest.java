package com.sr.CrazyLeeGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sr.CrazyLeeGame.Imp.HeroARPG;
import com.sr.CrazyLeeGame.Imp.ShopBuy;
import com.sr.CrazyLeeGame.gamestate.MenuOn;
import com.sr.CrazyLeeGame.tools.PoolActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land", shadows = Game.Display.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PlayTest {
	private Game game;

	/** Start, then pass 1 from the pass choice. */
	@Before
	public void play() {
		game = new Game().menu();
		game.tap(728, 396);
		game.until(() -> MyGameCanvas.menuOn.pl.isDrawXg);
		game.tap(227, 240);
		game.until(() -> MyGameCanvas.gameState == GameState.GS_PLAY);
	}

	@After
	public void stop() throws Exception {
		game.stop();
	}

	/**
	 * The pass's talk types out, a tap shows the whole line or the next; then the hero walks to
	 * a tap, Back pauses, Continue resumes and Menu goes back to the pass choice.
	 */
	@Test
	public void passTalksThenPlaysAndPauses() {
		SnakeView sv = MyGameCanvas.sv;
		assertEquals("Pass 1", HeroARPG.ms.text);
		game.until(() -> SnakeView.map.getTalkText().length() > 1);
		game.back();
		assertEquals(0, SnakeView.playState);
		game.tap(600, 200);
		assertEquals("Welcome to pass 1!", SnakeView.map.getTalkText());
		game.tap(600, 200);
		assertTrue("Tap the screen and the hero walks there.".startsWith(SnakeView.map.getTalkText()));
		game.tap(600, 200);
		game.tap(600, 200);
		assertFalse(SnakeView.isONTALK);
		game.tap(600, 200);
		game.until(() -> sv.arpg.x == 600 && sv.arpg.y == 200);
		assertEquals(game.color(R.drawable.hero, 24, 32), game.screen.getPixel(600, 168));
		game.back();
		assertEquals(3, SnakeView.playState);
		assertFalse(PoolActivity.music.isPlaying());
		game.tap(337, 320);
		assertEquals(0, SnakeView.playState);
		assertTrue(PoolActivity.music.isPlaying());
		game.back();
		game.tap(517, 320);
		assertNull(MyGameCanvas.sv);
		assertEquals(GameState.GS_MAIN, MyGameCanvas.gameState);
		assertEquals(MenuOn.PASS, MenuOn.MenuPlan);
		assertEquals(game.color(R.drawable.xg1, 5, 60), game.screen.getPixel(152, 240));
	}

	/** A paid purchase adds its coins and says so on the marquee. */
	@Test
	public void paidPurchaseAddsCoins() {
		int coins = HeroARPG.coins;
		ShopBuy.coins = 300;
		ShopBuy.isOk = true;
		game.until(() -> !ShopBuy.isOk);
		assertEquals(coins + 300, HeroARPG.coins);
		assertEquals("+300", HeroARPG.ms.text);
	}

	/** Leaving during play pauses it, and coming back leaves it paused and silent. */
	@Test
	public void leavingPlayPausesIt() {
		game.controller.pause();
		assertEquals(3, SnakeView.playState);
		game.controller.resume();
		game.frames(3);
		assertEquals(3, SnakeView.playState);
		assertFalse(PoolActivity.music.isPlaying());
	}
}
