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
	private boolean isStartM;
	private boolean isDraw;
	public static boolean isExit;
	private final int sound_x;
	private final int sound_y;
	private Bitmap[] startBitmap = new Bitmap[9];
	private Bitmap[] fireBitmap = new Bitmap[9];
	private Bitmap[] moreGame = new Bitmap[2];
	private Bitmap[] e_c = new Bitmap[2];
	private Matrix menuM, menuM1, menuM2, menuM3, menuM4;

	private BitmapsSpriteTime fireS;
	private final static RectF SOUNDR = new RectF();
	private int fireSleep;
	private float m4X, m4Y = -10;
	/**
	 * Static, so the intro progress survives a new MenuOn; a later instance starts with all
	 * buttons already revealed.
	 */
	private static float rM4 = 0;
	private static int rM4Count = 0, rM4C = 0;
	public static final byte INIT = 0;
	public static final byte PASS = 1;
	public static byte MenuPlan = INIT;
	public static boolean isLock = true;
	private static boolean isM4;
	private static byte m4Count;

	private final static RectF[] rHelp = new RectF[5];
	private byte helpIndex;
	public static boolean isHelp;
	private static final int M4X = 25;
	public MenuHelp mh;
	public PassLoading pl;
	private RectF[] e_C_RectF = new RectF[2];

	public MenuOn() {
		// Must run before fireS is built, which takes fireBitmap.
		getImage();
		menuM = new Matrix(Utils.m);
		menuM.postTranslate(Utils.getContentW854(145)
				, Utils.getContentH480(393));
		menuM1 = new Matrix(Utils.m);
		menuM1.postTranslate(Utils.getContentW854(385)
				, Utils.getContentH480(378));
		menuM2 = new Matrix(Utils.m);
		menuM2.postTranslate(Utils.getContentW854(688)
				, Utils.getContentH480(361));
		menuM3 = new Matrix(Utils.m);
		menuM3.postTranslate(0, Utils.getContentH480(351));
		menuM4 = new Matrix(Utils.m);
		m4X = -500;
		m4Y = 0;
		menuM4.postTranslate(Utils.getContentW854(m4X)
				, Utils.getContentH480(m4Y));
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

		e_C_RectF[0] = new RectF(Utils.getContentW854(0), Utils
				.getContentH480(0), Utils.getContentW854(93), Utils
				.getContentH480(40));
		e_C_RectF[1] = new RectF(Utils.getContentW854(0), Utils
				.getContentH480(40), Utils.getContentW854(93), Utils
				.getContentH480(88));
	}

	private void clickInit(MotionEvent e) {
		final float x = e.getX();
		final float y = e.getY();
		// DOWN highlights and plays the click, MOVE only tracks the highlight, UP performs the
		// action and clears it.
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
				isExit();
				PoolActivity.playPool(0);
			} else if (rHelp[1].contains(x, y)) {
				if (mh != null) {
					isHelp = true;
				}
			} else if (rHelp[2].contains(x, y)) {
				// Switching to PASS needs pl to exist and Menu_Help.count to have reached 500.
				if (pl != null && Menu_Help.count >= 500) {
					MenuPlan = PASS;
					PoolActivity.playPool(0);
				}
			}
			// Checked apart from the button chain above. isLock true means sound on; turning it
			// back on restarts the music here, while turning it off is handled in render.
			if (SOUNDR.contains(x, y)) {
				PoolActivity.playPool(0);
				isLock = !isLock;
				if (isLock) {
					PoolActivity.isStart = true;
					PoolActivity.music.start();
					PoolActivity.sound_Nub2 = .8f;
				}
			} else if (rHelp[3].contains(x, y)) {
					MyGameCanvas.gv.mg();
			} else if (rHelp[4].contains(x, y)) {
				MyGameCanvas.gv.poi();
			}else if(e_C_RectF[0].contains(x, y)){
				// Only acts when the choice changes, so images are reloaded and the setting saved
				// once per switch.
				if(!GameViewActivity.isCH){
					GameViewActivity.isCH = true;
					MyGameCanvas.ReGetImage();
					GameViewActivity.saveLg(true);
				}				
			}else if(e_C_RectF[1].contains(x, y)){
				if(GameViewActivity.isCH){
					GameViewActivity.isCH = false;
					MyGameCanvas.ReGetImage();
					GameViewActivity.saveLg(false);
				}				
				
			}
			helpIndex = 0;
			break;
		}

	}

	public void deal() {
		switch (MenuPlan) {
		case INIT:
			// isStartM is only set by drawInit, so the intro animation waits for the first
			// rendered frame.
			if (isStartM) {
				dealInit();
			}
			break;
		case PASS:
			// clickInit only switches to PASS after checking pl is not null.
			pl.deal();
			break;
		}
	}

	int frameCounter=0;

	private void dealInit() {
		// Post-increment compares the old value, so the fire advances one frame every 9 ticks
		// (counter runs 0..8, then resets).
		if (frameCounter++ == 8) {
			frameCounter = 0;
			fireS.NextFrame();
		}
		// Slides in 25 units per tick from -500: after 16 steps m4X is -100, the next step would
		// give -75, so it clamps to -80 and the bar growth starts.
		if (m4X + M4X <= -80) {
			m4X += M4X;
		} else {
			m4X = -80;
			// Bar width grows by 0.05 per tick, about 20 ticks to full; the clamp keeps float
			// drift from passing 1.
			if (rM4 + .05f <= 1f) {
				rM4 += .05f;
			} else {
				rM4 = 1f;
			}
			// Every 16 ticks once docked, one more button is revealed (rM4C up to 3); at 3 the
			// help and pass screens are built once, guarded by the mh null check.
			if (rM4Count++ == 15) {
				rM4Count = 0;
				if (rM4C >= 3) {
					
					if (mh == null) {
						mh = new MenuHelp();
						pl = new PassLoading(this);
						AdunionIns.GetInstance(MyGameCanvas.context).ShowAds("gamegift");
					}
				} else {
					rM4C++;
				}

			}
		}
	}

	private void drawInit(Canvas canvas) {
		// Rebuilt every frame from Utils.m so the current m4X slide offset is applied.
		menuM4.set(Utils.m);
		menuM4.postTranslate(Utils.getContentW854(m4X)
				, Utils.getContentH480(m4Y));
		canvas.drawBitmap(startBitmap[0], Utils.m, null);
		
		Utils.draw(canvas, 562, 284, moreGame[0]);
		Utils.draw(canvas, 742, 284, moreGame[1]);
		
		canvas.drawBitmap(startBitmap[8], menuM4, null);
		// Width scaled by rM4 (0..1), so the bar is revealed from the left as rM4 grows.
		Utils.Brush(canvas, null, 0, Utils.getContentH480(350), startBitmap[1]
				.getWidth()
				* rM4, startBitmap[1].getHeight(), 0, 0, startBitmap[1], 0);
		// Buttons appear only after the bar is full, each one once rM4C reaches 1, 2 or 3;
		// helpIndex 1..3 overlays the pressed image on the same matrix.
		if (rM4 >= 1f) {
			if (rM4C >= 1) {
				canvas.drawBitmap(startBitmap[6], menuM, null);
			}
			if (rM4C >= 2) {
				canvas.drawBitmap(startBitmap[4], menuM1, null);
			}
			if (rM4C >= 3) {
				canvas.drawBitmap(startBitmap[2], menuM2, null);
			}
			switch (helpIndex) {
			case 1:
				canvas.drawBitmap(startBitmap[7], menuM, null);
				break;
			case 2:
				canvas.drawBitmap(startBitmap[5], menuM1, null);
				break;
			case 3:
				canvas.drawBitmap(startBitmap[3], menuM2, null);
				break;
			}
		}
		// Sound icon is drawn only once Menu_Help.hero_HP is loaded: index 3 while sound is on, 4
		// while off.
		if (Menu_Help.hero_HP[0] != null) {
			if (isLock) {
				canvas.drawBitmap(Menu_Help.hero_HP[3], sound_x, sound_y, null);
			} else {
				canvas.drawBitmap(Menu_Help.hero_HP[4], sound_x, sound_y, null);
			}
		}
		fireS.paint(canvas, null);
		if (!isStartM) {
			isStartM = true;
		}
		// Marker sits on the selected language row (y 5 or 40, matching e_C_RectF), with e_c[0]
		// drawn over it.
		if(GameViewActivity.isCH){
			Utils.draw(canvas, 0, 5, e_c[1]);
		}else{
			Utils.draw(canvas, 0, 40, e_c[1]);
		}
		Utils.draw(canvas, 0, 0, e_c[0]);
	}

	public void getImage() {
		if(GameViewActivity.isCH){
			startBitmap[0] = Utils.decodeImage(MyGameCanvas.context,
					R.drawable.zjm1);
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
				
		e_c[0] = Utils.decodeImage(MyGameCanvas.context,
				R.drawable.lang_back);
		e_c[1] = Utils.decodeImage(MyGameCanvas.context,
				R.drawable.lang_c);
		
	}

	public void onTouchEventDown(MotionEvent e) {
		listenPlan(e);
	}

	public void render(Canvas canvas) {
		// Runs every frame: with sound on picks the track by loading state, with sound off pauses
		// any playing music and zeroes sound_Nub2.
		if (isLock) {
			if (PassLoading.isLoadingNPC) {
				PoolActivity.playingH();
			} else {
				PoolActivity.mainMusic();
			}
		} else {
			MediaPlayer m = PoolActivity.music;
			if (m != null && m.isPlaying()) {
				PoolActivity.isStart = false;
				m.pause();
				PoolActivity.sound_Nub2 = 0f;
			}
		}
		switch (MenuPlan) {
		case INIT:
			if (isHelp) {
				mh.draw(canvas);
			} else {
				drawInit(canvas);
			}
			break;
		case PASS:
			if (pl != null) {
				// During PASS the menu stays underneath the loading screen until pl sets isDrawXg.
				if (!pl.isDrawXg) {
					drawInit(canvas);
				}
				pl.draw(canvas);
			}
			break;
		}
	}

	private void listenPlan(MotionEvent e) {
		switch (MenuPlan) {
		case INIT:
			// Touches are ignored until all three buttons have been revealed by dealInit.
			if (rM4C >= 3) {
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

	public void setBack() {
		isDraw = false;
		MenuPlan = INIT;
	}

	public static void isExit() {
		// The flag stops repeated taps from stacking dialogs; only "No" clears it, and the dialog
		// is not cancelable so it cannot be dismissed with the flag still set.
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
		AdunionIns.GetInstance(MyGameCanvas.context).ShowAds("gamegift");
	}

}
