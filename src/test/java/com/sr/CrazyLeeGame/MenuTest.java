package com.sr.CrazyLeeGame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.sr.CrazyLeeGame.gamesave.DataSaveBase;
import com.sr.CrazyLeeGame.gamestate.MenuOn;
import com.sr.CrazyLeeGame.tools.PoolActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w854dp-h480dp-land", shadows = Game.Display.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MenuTest {
	private Game game;

	@After
	public void stop() throws Exception {
		game.stop();
	}

	/** Exit asks first, once however often it is tapped; No closes, and Back asks again. */
	@Test
	public void exitAsksFirst() {
		game = new Game().menu();
		game.tap(177, 426);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Do you want to exit the game ?", shadowOf(dialog).getMessage());
		game.tap(177, 426);
		assertSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		game.back();
		assertNotSame(dialog, ShadowAlertDialog.getLatestAlertDialog());
		assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
	}

	/** Help shows the help page, and a tap on it goes back to the menu. */
	@Test
	public void helpOpensAndATapReturns() {
		game = new Game().menu();
		game.tap(438, 414);
		assertEquals(game.color(R.drawable.help_e, 5, 5), game.screen.getPixel(600, 200));
		game.tap(600, 200);
		assertFalse(MenuOn.isHelp);
		assertEquals(game.color(R.drawable.zjm1, 5, 5), game.screen.getPixel(600, 200));
	}

	/** Start slides the pass choice in over the menu; its back button returns to the menu. */
	@Test
	public void startOpensPassChoiceAndBackReturns() {
		game = new Game().menu();
		game.tap(728, 396);
		game.until(() -> MyGameCanvas.menuOn.pl.isDrawXg);
		assertEquals(game.color(R.drawable.xg1, 5, 60), game.screen.getPixel(152, 240));
		game.tap(70, 430);
		assertEquals(MenuOn.INIT, MenuOn.MenuPlan);
		assertEquals(game.color(R.drawable.zjm1, 5, 5), game.screen.getPixel(152, 240));
	}

	/** The sound button stops the music and mutes the clicks; a second tap brings both back. */
	@Test
	public void soundSwitchesMusicAndClicks() {
		game = new Game().menu();
		game.until(() -> PoolActivity.music.isPlaying());
		game.tap(820, 222);
		game.frames(3);
		assertFalse(PoolActivity.music.isPlaying());
		assertEquals(0f, PoolActivity.soundVolume, 0);
		assertEquals(game.color(R.drawable.sound_off, 2, 22), game.screen.getPixel(796, 222));
		game.tap(820, 222);
		assertTrue(PoolActivity.music.isPlaying());
		assertEquals(.8f, PoolActivity.soundVolume, 0);
		assertEquals(game.color(R.drawable.sound_on, 2, 22), game.screen.getPixel(796, 222));
	}

	/** More games and Rating open their links. */
	@Test
	public void moreGamesAndRatingOpenTheirLinks() {
		game = new Game().menu();
		game.tap(637, 314);
		assertEquals("http://list.example/android?language=en&tag=applist", started().getDataString());
		game.tap(792, 314);
		assertEquals("https://play.google.com/store/apps/details?id=com.sr.CrazyLeeGame",
				started().getDataString());
	}

	private Intent started() {
		Intent[] intent = new Intent[1];
		game.until(() -> (intent[0] = shadowOf(game.activity).getNextStartedActivity()) != null);
		return intent[0];
	}

	/**
	 * The language choice reloads the images behind the loading screen, which stays until they
	 * are loaded, and the choice is used at the next launch.
	 */
	@Test
	public void languageChoiceReloadsAndIsKept() throws Exception {
		game = new Game().menu();
		game.tap(40, 20);
		assertTrue(GameViewActivity.isCH);
		MyGameCanvas.mn.menu_Help.addOK = false;
		game.frames(130);
		assertEquals(GameState.GS_REGET, MyGameCanvas.gameState);
		MyGameCanvas.mn.menu_Help.addOK = true;
		game.until(() -> MyGameCanvas.gameState == GameState.GS_MAIN);
		assertEquals(game.color(R.drawable.moregame, 5, 30), game.screen.getPixel(567, 314));
		game.tap(40, 20);
		assertTrue(GameViewActivity.isCH);
		game.stop();
		GameViewActivity.isCH = false;
		game = new Game();
		assertTrue(GameViewActivity.isCH);
	}

	/** With nothing saved the locale decides, China giving Chinese; a saved choice wins over it. */
	@Test
	@Config(qualifiers = "+zh-rCN")
	public void launchLanguageFollowsSavedChoiceElseLocale() throws Exception {
		game = new Game();
		assertTrue(GameViewActivity.isCH);
		game.stop();
		DataSaveBase.saveDataInt(game.activity, "LG", "lg", 1);
		game = new Game();
		assertFalse(GameViewActivity.isCH);
	}

	/** Leaving at the menu stops the music, and the menu starts it again only once back in front. */
	@Test
	public void leavingTheMenuStopsMusicUntilBack() {
		game = new Game().menu();
		game.until(() -> PoolActivity.music.isPlaying());
		game.controller.pause();
		game.frames(3);
		assertFalse(PoolActivity.music.isPlaying());
		game.controller.resume();
		game.until(() -> PoolActivity.music.isPlaying());
	}
}
