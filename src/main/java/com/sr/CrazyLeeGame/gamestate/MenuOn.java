/*
 * Runs the game's main menu screen, choosing between the menu itself, a help screen and a
 * pass-loading screen through the static MenuPlan and isHelp flags. Each tick, deal() advances an
 * intro animation: the title slides in, then a bar grows, then the exit, help and start buttons
 * appear one at a time. Once all three are shown, the MenuHelp and PassLoading screens are built.
 * render() draws whichever screen is active and keeps music playback in line with isSoundOn, while
 * touches go through listenPlan and are ignored until the buttons are all shown. Most animation
 * and mode state is static, so it outlives any single MenuOn instance.
 */
package com.sr.CrazyLeeGame.gamestate;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import com.sr.CrazyLeeGame.AdunionIns;
import com.sr.CrazyLeeGame.GameViewActivity;
import com.sr.CrazyLeeGame.MyGameCanvas;
import com.sr.CrazyLeeGame.R;
import com.sr.CrazyLeeGame.action.BitmapsSpriteTime;
import com.sr.CrazyLeeGame.tools.PoolActivity;
import com.sr.CrazyLeeGame.tools.Utils;

public class MenuOn {
	public static boolean isPlay;
	/**
	 * Set by the first drawInit call; dealInit does not run before it, so the intro cannot advance
	 * before a frame has been drawn.
	 */
	private boolean isStartM;
	private boolean isDraw;
	/**
	 * True while an exit dialog is open, so showExitDialog cannot stack a second one; only the
	 * dialog's negative button clears it.
	 */
	public static boolean isExit;
	private final int sound_x;
	private final int sound_y;
	/**
	 * As drawn: 0 background, 1 bar, 2/3 start normal/pressed, 4/5 help normal/pressed, 6/7 exit
	 * normal/pressed, 8 title.
	 */
	private Bitmap[] startBitmap = new Bitmap[9];
	/**
	 * Nine frames that fireS cycles through in index order.
	 */
	private Bitmap[] fireBitmap = new Bitmap[9];
	/**
	 * Index 0 is drawn over rHelp[3], which opens moreGames, and index 1 over rHelp[4], which
	 * opens rate.
	 */
	private Bitmap[] moreGame = new Bitmap[2];
	/**
	 * Index 0 is the language panel and index 1 the marker placed on the selected row.
	 */
	private Bitmap[] langBitmap = new Bitmap[2];
	/**
	 * Each matrix copies Utils.m and is then translated to its place in 854x480 design
	 * coordinates.
	 */
	private Matrix exitM, helpM, startM, barM, titleM;

	private BitmapsSpriteTime fireS;
	/**
	 * Unlike the other hit areas, this one is scaled from an 800-wide design.
	 */
	private final static RectF SOUNDR = new RectF();
	private int fireSleep;
	private float titleX, titleY = -10;
	/**
	 * Fraction of the bar width shown, from 0 to 1. It is static, so a later MenuOn starts with
	 * whatever value the last intro reached.
	 */
	private static float barRatio = 0;
	/**
	 * buttonTicks counts ticks 0..15 between reveals; buttonsShown counts revealed buttons, from 0
	 * to 3.
	 */
	private static int buttonTicks = 0, buttonsShown = 0;
	public static final byte INIT = 0;
	public static final byte PASS = 1;
	/**
	 * INIT is the main menu (optionally with help); PASS hands deal, render and touches to pl.
	 */
	public static byte MenuPlan = INIT;
	public static boolean isSoundOn = true;
	private static boolean isM4;
	private static byte m4Count;

	/**
	 * Hit areas: 0 exit, 1 help, 2 start, 3 more games, 4 rate.
	 */
	private final static RectF[] rHelp = new RectF[5];
	/**
	 * 0 means nothing is pressed; 1, 2 and 3 highlight exit, help and start.
	 */
	private byte helpIndex;
	public static boolean isHelp;
	private static final int TITLE_STEP = 25;
	/**
	 * Both stay null until dealInit has revealed all three buttons.
	 */
	public MenuHelp mh;
	public PassLoading pl;
	/**
	 * Row 0 (y 0..40) selects isCH true and row 1 (y 40..88) selects false.
	 */
	private RectF[] langRectF = new RectF[2];

	/**
	 * Images must be loaded before fireS wraps fireBitmap. Every position is a design coordinate
	 * converted through Utils.
	 */
	public MenuOn() {
		getImage();
		exitM = new Matrix(Utils.m);
		exitM.postTranslate(Utils.getContentW854(145)
				, Utils.getContentH480(393));
		helpM = new Matrix(Utils.m);
		helpM.postTranslate(Utils.getContentW854(385)
				, Utils.getContentH480(378));
		startM = new Matrix(Utils.m);
		startM.postTranslate(Utils.getContentW854(688)
				, Utils.getContentH480(361));
		barM = new Matrix(Utils.m);
		barM.postTranslate(0, Utils.getContentH480(351));
		titleM = new Matrix(Utils.m);
		// The title starts 500 design units off the left edge; titleY is reset to 0, replacing its
		// -10 initializer.
		titleX = -500;
		titleY = 0;
		titleM.postTranslate(Utils.getContentW854(titleX)
				, Utils.getContentH480(titleY));
		// 声音按钮
		sound_x = (int) (Utils.getContentW800(744));
		sound_y = (int) (Utils.getContentH480(200));
		SOUNDR.set(sound_x, sound_y,
				sound_x + Utils.getContentW800(50), sound_y
						+ Utils.getContentH480(44));
		//help
		// 游戏辅助按钮
				rHelp[0] = new RectF(Utils.getContentW854(130), Utils
						.getContentH480(387), Utils.getContentW854(210), Utils
						.getContentH480(459));
				rHelp[1] = new RectF(Utils.getContentW854(385), Utils
						.getContentH480(372), Utils.getContentW854(491), Utils
						.getContentH480(452));
				rHelp[2] = new RectF(Utils.getContentW854(675), Utils
						.getContentH480(351), Utils.getContentW854(766), Utils
						.getContentH480(432));
				rHelp[3] = new RectF(Utils.getContentW854(541), Utils
						.getContentH480(263), Utils.getContentW854(720), Utils
						.getContentH480(344));
				rHelp[4] = new RectF(Utils.getContentW854(720), Utils
						.getContentH480(263), Utils.getContentW854(854), Utils
						.getContentH480(344));
		//火焰
		fireS = new BitmapsSpriteTime(fireBitmap, 0, false, new int[] { 0, 1, 2,
				3, 4, 5, 6, 7, 8 });
		fireS.setPosition(Utils.getContentW854(455)
				, Utils.getContentH480(62));

		langRectF[0] = new RectF(Utils.getContentW854(0), Utils
				.getContentH480(0), Utils.getContentW854(93), Utils
				.getContentH480(40));
		langRectF[1] = new RectF(Utils.getContentW854(0), Utils
				.getContentH480(40), Utils.getContentW854(93), Utils
				.getContentH480(88));
	}

	/**
	 * ACTION_DOWN highlights a button and plays the click sound, ACTION_MOVE only moves the
	 * highlight, and ACTION_UP performs the action under the finger, so a press can be cancelled
	 * by sliding away.
	 */
	private void clickInit(MotionEvent e) {
		final float x = e.getX();
		final float y = e.getY();
		switch (e.getAction()) {
		case MotionEvent.ACTION_DOWN:
			if (rHelp[0].contains(x, y)) {
				helpIndex = 1;
				PoolActivity.playPool(0);
			} else if (rHelp[1].contains(x, y)) {
				helpIndex = 2;
				PoolActivity.playPool(0);
			} else if (rHelp[2].contains(x, y)) {
				helpIndex = 3;
				PoolActivity.playPool(0);
			} else {
				helpIndex = 0;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (rHelp[0].contains(x, y)) {
				helpIndex = 1;
			} else if (rHelp[1].contains(x, y)) {
				helpIndex = 2;
			} else if (rHelp[2].contains(x, y)) {
				helpIndex = 3;
			} else {
				helpIndex = 0;
			}
			break;
		case MotionEvent.ACTION_UP:
			if (rHelp[0].contains(x, y)) {
				showExitDialog();
				PoolActivity.playPool(0);
			} else if (rHelp[1].contains(x, y)) {
				if (mh != null) {
					isHelp = true;
				}
			} else if (rHelp[2].contains(x, y)) {
				// The start button switches to PASS only if pl exists and Menu_Help.count is at
				// least 500; otherwise the release does nothing.
				if (pl != null && Menu_Help.count >= 500) {
					MenuPlan = PASS;
					PoolActivity.playPool(0);
				}
			}
			// Checked apart from the button chain above. Turning the sound back on restarts the
			// music here, while turning it off is handled in render.
			if (SOUNDR.contains(x, y)) {
				PoolActivity.playPool(0);
				isSoundOn = !isSoundOn;
				if (isSoundOn) {
					PoolActivity.isStart = true;
					PoolActivity.music.start();
					PoolActivity.soundVolume = .8f;
				}
			} else if (rHelp[3].contains(x, y)) {
					MyGameCanvas.gv.moreGames();
			} else if (rHelp[4].contains(x, y)) {
				MyGameCanvas.gv.rate();
			}else if(langRectF[0].contains(x, y)){
				if(!GameViewActivity.isCH){
					GameViewActivity.isCH = true;
					MyGameCanvas.ReGetImage();
					GameViewActivity.saveLg(true);
				}				
			}else if(langRectF[1].contains(x, y)){
				if(GameViewActivity.isCH){
					GameViewActivity.isCH = false;
					MyGameCanvas.ReGetImage();
					GameViewActivity.saveLg(false);
				}				
				
			}
			// Cleared on every release so no highlight remains after the finger lifts.
			helpIndex = 0;
			break;
		}

	}

	/**
	 * In the shown code PASS is set only when pl is non-null, so pl.deal() has a target.
	 */
	public void deal() {
		switch (MenuPlan) {
		case INIT:
			if (isStartM) {
				dealInit();
			}
			break;
		case PASS:
			pl.deal();
			break;
		}
	}

	/**
	 * Counts 0..8 before the fire advances, so a new frame shows every ninth tick.
	 */
	int frameCounter=0;

	/**
	 * Timeline in ticks: the title docks at tick 17, the bar then grows 0.05 per tick and is full
	 * after about 20 ticks, and buttons appear at docked ticks 16, 32 and 48. At tick 64 the help
	 * and pass screens are created.
	 */
	private void dealInit() {
		if (frameCounter++ == 8) {
			frameCounter = 0;
			fireS.NextFrame();
		}
		// Slides in 25 units per tick from -500: after 16 steps titleX is -100, the next step would
		// give -75, so it clamps to -80 and the bar growth starts.
		if (titleX + TITLE_STEP <= -80) {
			titleX += TITLE_STEP;
		} else {
			titleX = -80;
			if (barRatio + .05f <= 1f) {
				barRatio += .05f;
			} else {
				barRatio = 1f;
			}
			// Every 16 ticks once docked, one more button is revealed (buttonsShown up to 3); at 3
			// the help and pass screens are built once, guarded by the mh null check.
			if (buttonTicks++ == 15) {
				buttonTicks = 0;
				if (buttonsShown >= 3) {
					
					if (mh == null) {
						mh = new MenuHelp();
						pl = new PassLoading(this);
						// Runs once, together with creating the screens, because mh is non-null
						// afterwards.
						AdunionIns.GetInstance(MyGameCanvas.context).ShowAds("gamegift");
					}
				} else {
					buttonsShown++;
				}

			}
		}
	}

	/**
	 * Drawn back to front: background, more/rate icons, title, bar, buttons and pressed overlay,
	 * sound icon, fire, then the language panel on top.
	 */
	private void drawInit(Canvas canvas) {
		// Rebuilt every frame from Utils.m so the current titleX slide offset is applied.
		titleM.set(Utils.m);
		titleM.postTranslate(Utils.getContentW854(titleX)
				, Utils.getContentH480(titleY));
		// The background uses the base matrix unchanged.
		canvas.drawBitmap(startBitmap[0], Utils.m, null);
		
		Utils.draw(canvas, 562, 284, moreGame[0]);
		Utils.draw(canvas, 742, 284, moreGame[1]);
		
		canvas.drawBitmap(startBitmap[8], titleM, null);
		// Width scaled by barRatio (0..1), so the bar is revealed from the left as barRatio grows.
		Utils.Brush(canvas, null, 0, Utils.getContentH480(350), startBitmap[1]
				.getWidth()
				* barRatio, startBitmap[1].getHeight(), 0, 0, startBitmap[1], 0);
		// Buttons appear only after the bar is full, each one once buttonsShown reaches 1, 2 or 3;
		// helpIndex 1..3 overlays the pressed image on the same matrix.
		if (barRatio >= 1f) {
			if (buttonsShown >= 1) {
				canvas.drawBitmap(startBitmap[6], exitM, null);
			}
			if (buttonsShown >= 2) {
				canvas.drawBitmap(startBitmap[4], helpM, null);
			}
			if (buttonsShown >= 3) {
				canvas.drawBitmap(startBitmap[2], startM, null);
			}
			switch (helpIndex) {
			case 1:
				canvas.drawBitmap(startBitmap[7], exitM, null);
				break;
			case 2:
				canvas.drawBitmap(startBitmap[5], helpM, null);
				break;
			case 3:
				canvas.drawBitmap(startBitmap[3], startM, null);
				break;
			}
		}
		// Sound icon is drawn only once Menu_Help.hero_HP is loaded: index 3 while sound is on, 4
		// while off.
		if (Menu_Help.hero_HP[0] != null) {
			if (isSoundOn) {
				canvas.drawBitmap(Menu_Help.hero_HP[3], sound_x, sound_y, null);
			} else {
				canvas.drawBitmap(Menu_Help.hero_HP[4], sound_x, sound_y, null);
			}
		}
		fireS.paint(canvas, null);
		// The first draw enables dealInit, which starts the intro.
		if (!isStartM) {
			isStartM = true;
		}
		// Marker sits on the selected language row (y 5 or 40, matching langRectF), with
		// langBitmap[0] drawn over it.
		if(GameViewActivity.isCH){
			Utils.draw(canvas, 0, 5, langBitmap[1]);
		}else{
			Utils.draw(canvas, 0, 40, langBitmap[1]);
		}
		Utils.draw(canvas, 0, 0, langBitmap[0]);
	}

	/**
	 * Only startBitmap 2..7, the fire frames and moreGame differ by language; the background, bar,
	 * title and language bitmaps are the same in both branches.
	 */
	public void getImage() {
		if(GameViewActivity.isCH){
			startBitmap[0] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm1);
			// Only the bar is rescaled here; the other bitmaps are placed through the scaled
			// matrices or Utils.draw.
			startBitmap[1] = Utils.scaleToFitXYRatio(Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm2));
			startBitmap[2] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm3);
			startBitmap[3] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm4);
			startBitmap[4] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm5);
			startBitmap[5] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm6);
			startBitmap[6] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm7);
			startBitmap[7] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm8);
			startBitmap[8] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm9);

			fireBitmap[0] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h01);
			fireBitmap[1] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h02);
			fireBitmap[2] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h03);
			fireBitmap[3] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h04);
			fireBitmap[4] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h05);
			fireBitmap[5] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h06);
			fireBitmap[6] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h07);
			fireBitmap[7] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h08);
			fireBitmap[8] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h09);
			
			moreGame[0] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.moregame);
			moreGame[1] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.pingfen);
			
		}else{
			startBitmap[0] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm1);
			startBitmap[1] = Utils.scaleToFitXYRatio(Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm2));
			startBitmap[2] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm3_e);
			startBitmap[3] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm4_e);
			startBitmap[4] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm5_e);
			startBitmap[5] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm6_e);
			startBitmap[6] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm7_e);
			startBitmap[7] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm8_e);
			startBitmap[8] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm9);

			fireBitmap[0] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h01_e);
			fireBitmap[1] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h02_e);
			fireBitmap[2] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h03_e);
			fireBitmap[3] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h04_e);
			fireBitmap[4] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h05_e);
			fireBitmap[5] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h06_e);
			fireBitmap[6] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h07_e);
			fireBitmap[7] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h08_e);
			fireBitmap[8] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.h09_e);
			
			moreGame[0] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.moregame_e);
			moreGame[1] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.pingfen_e);
		}
				
		langBitmap[0] = Utils.decodeImage(MyGameCanvas.context,
				R.drawable.lang_back);
		langBitmap[1] = Utils.decodeImage(MyGameCanvas.context,
				R.drawable.lang_c);
		
	}

	/**
	 * Passes the event on unchanged; buttons act only on ACTION_UP, so callers must forward
	 * release events as well as presses.
	 */
	public void onTouchEventDown(MotionEvent e) {
		listenPlan(e);
	}

	public void render(Canvas canvas) {
		// Runs every frame: with sound on picks the track by loading state, with sound off pauses
		// any playing music and zeroes soundVolume.
		if (isSoundOn) {
			if (PassLoading.isLoadingNPC) {
				PoolActivity.gameMusic();
			} else {
				PoolActivity.mainMusic();
			}
		} else {
			MediaPlayer m = PoolActivity.music;
			if (m != null && m.isPlaying()) {
				PoolActivity.isStart = false;
				m.pause();
				PoolActivity.soundVolume = 0f;
			}
		}
		// In INIT the help screen replaces the menu. In PASS the menu stays under pl's drawing
		// until pl.isDrawXg is true.
		switch (MenuPlan) {
		case INIT:
			if (isHelp) {
				// isHelp is set only when mh exists, so mh is non-null here.
				mh.draw(canvas);
			} else {
				drawInit(canvas);
			}
			break;
		case PASS:
			if (pl != null) {
				if (!pl.isDrawXg) {
					drawInit(canvas);
				}
				pl.draw(canvas);
			}
			break;
		}
	}

	/**
	 * Touches are dropped until all three buttons are shown, which is also when mh and pl are
	 * created.
	 */
	private void listenPlan(MotionEvent e) {
		switch (MenuPlan) {
		case INIT:
			if (buttonsShown >= 3) {
				if (isHelp) {
					mh.clickHelp(e);
				} else {
					clickInit(e);
				}
			}
			break;
		case PASS:
			if (pl != null) {
				pl.passDown(e);
			}
			break;
		}

	}

	/**
	 * Returns to the menu without resetting barRatio or buttonsShown, so the buttons stay visible
	 * and the intro does not replay.
	 */
	public void setBack() {
		isDraw = false;
		MenuPlan = INIT;
	}

	/**
	 * Static so it can be called outside a MenuOn. The dialog cannot be cancelled, so only its two
	 * buttons close it; the neutral button ends the process with System.exit(1).
	 */
	public static void showExitDialog() {
		if (isExit) {
			return;
		}
		isExit = true;

		if(GameViewActivity.isCH){
			new AlertDialog.Builder(MyGameCanvas.context)
			.setNegativeButton("否", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					isExit = false;

				}
			}).setNeutralButton("是", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(1);
				}
			}).setMessage("是否要退出游戏").setCancelable(
					false).show();
		}else{
			new AlertDialog.Builder(MyGameCanvas.context)
			.setNegativeButton("No", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					isExit = false;

				}
			}).setNeutralButton("Yes", new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					System.exit(1);
				}
			}).setMessage("Do you want to exit the game ?").setCancelable(
					false).show();
			}
		// Runs each time a dialog actually opens, but not when isExit caused the early return.
		AdunionIns.GetInstance(MyGameCanvas.context).ShowAds("gamegift");
	}

}
