package com.sr.game.CrazyLee;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.zennoza.unions.JoyBannerAdPosition;
import com.sr.CrazyLeeGame.SnakeView;
import com.sr.CrazyLeeGame.expand.ExpandActivity;
import com.sr.CrazyLeeGame.gamesave.DataSaveBase;
import com.sr.CrazyLeeGame.gamestate.MenuOn;
import com.sr.CrazyLeeGame.tools.PoolActivity;
import com.surprise.pluginSdk.utils.Util_PostLog;

import java.util.Timer;
import java.util.TimerTask;

/*
 * 我的游戏活动
 */
public class GameViewActivity extends Activity {

	PowerManager powerManager = null; //声明电源管理器对象

	PowerManager.WakeLock wakeLock = null; //声明电源锁对象，通过它可以使电源管理器休眠

	private MyGameCanvas gameCanvas;
	public static boolean isCH=false;
	private int count = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (gameCanvas == null) {
			requestWindowFeature(Window.FEATURE_NO_TITLE); // 去掉标题
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);// 设置全屏
			gameCanvas = new MyGameCanvas(this, getWindowManager().getDefaultDisplay(),
					this);
			setLg();
			setContentView(gameCanvas); // 设置当前容器为游戏画布
			ExpandActivity.onCreate(); //初始化
			PoolActivity.onCreate(this); //初始化音乐播放
			// The game thread starts 1000 ms later, off the UI thread. startThread switches the
			// state to GS_MAIN.
			new Thread() {
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					gameCanvas.startThread();
				};
			}.start();
		}
		System.out.println("onCreate");
		initAds();
		//初始化
		Util_PostLog.postBaseLog(this);
		

	}

	//初始化广告
	private   void initAds() {

		AdunionIns.GetInstance(GameViewActivity.this).InitAds();
		// MyGameCanvas.context was set to this activity by the canvas constructor, so both calls
		// reach the same singleton.
		AdunionIns.GetInstance(MyGameCanvas.context).ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_TOP);
	}

	/*
	 * 程序调入前台
	 */
	private boolean isConfigChanged=false;
	@Override
	protected void onResume() {

		MyGameCanvas.isResumed = true;
		// isConfigChanged is set true by onConfigurationChanged and false by onPause. Music resumes
		// only if play is not paused (playState 3) and PoolActivity.isStart is set.
		if (!isConfigChanged) { 
			if(SnakeView.playState!=3 && PoolActivity.isStart && PoolActivity.music!=null)
			{PoolActivity.music.start(); }//back to foregruond
			if (MyGameCanvas.gameState == GameState.GS_MAIN) {
				SnakeView.playState =3;
				PoolActivity.isFront = true;
			}
		}
		super.onResume();
		System.out.println("onResume");
	}

	/*
	 * 程序进入后台时调用，暂停游戏和音乐
	 * 
	 * @see android.app.Activity#onPause()
	 */
	@Override
	protected void onPause() {
		super.onPause();
		// Setting playState to 3 keeps the game paused when the app returns.
		if(MyGameCanvas.gameState == GameState.GS_PLAY &&	 SnakeView.playState==0)
		{ SnakeView.playState = 3; //pause
	}
		 if (MyGameCanvas.gameState == GameState.GS_MAIN) {
			SnakeView.playState =3;
			PoolActivity.isFront = false;
		}
		 if (PoolActivity.music != null) {
	            PoolActivity.music.pause();
	     }
		 isConfigChanged = false;
		 System.out.println("onPause");
		 }

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		 // Landscape is forced again on every configuration change, and the game logic is let
		 // run again through setMove.
		 if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE){
	            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE); 
	        }
		gameCanvas.setMove(true);
		System.out.println("onConfigurationChanged");
		// Only a change that follows another change with no onPause in between restarts the music,
		// or pauses it while play is paused or sound is off. The first change just sets the flag.
		if (isConfigChanged) { 
			if(SnakeView.playState!=3 && PoolActivity.isStart && PoolActivity.music!=null)
			{PoolActivity.music.start(); }//back to foregruond
			else if (PoolActivity.music != null)
			{PoolActivity.music.pause(); }
			if (MyGameCanvas.gameState == GameState.GS_MAIN) {
				SnakeView.playState =3;
				PoolActivity.isFront = true;
			}
		}
		isConfigChanged = true;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back returns false without calling super, so it never finishes the activity. During play
		// it pauses and shows the gamegift ad; on the menu it goes to MenuOn.showExitDialog.
		if (keyCode == KeyEvent.KEYCODE_BACK) {

				if(MyGameCanvas.gameState == GameState.GS_PLAY &&	 SnakeView.playState==0 &&	!SnakeView.isONTALK)
				{PoolActivity.music.pause();   SnakeView.playState = 3;
				 AdunionIns.GetInstance(MyGameCanvas.context).ShowAds("gamegift");
				}
				else if(MyGameCanvas.gameState == GameState.GS_MAIN)
				{
					MenuOn.showExitDialog();
				}

			return false;
		}
		return super.onKeyDown(keyCode, event);
	}

	public void moreGames() {

		Uri uri = Uri
				.parse("http://list.games.example/android?language=en&tag=games");
		final Intent it = new Intent(Intent.ACTION_VIEW, uri);
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				GameViewActivity.this.startActivity(it);
			}
		};
		// The view intent is started after 1 ms, from the Timer's own thread.
		timer.schedule(task, 1);

	}

	public void rate() {

		Uri uri = Uri
				.parse("https://play.google.com/store/apps/details?id=com.sr.game.CrazyLee");
		final Intent it = new Intent(Intent.ACTION_VIEW, uri);
		Timer timer = new Timer();
		TimerTask task = new TimerTask() {
			@Override
			public void run() {
				GameViewActivity.this.startActivity(it);
			}
		};
		timer.schedule(task, 1);

	}
	//初始化保存语言版本类
	private void setLg() {
		// A stored 0 means Chinese and any other stored value means not Chinese. With -1, nothing
		// was saved, so a locale country of CN selects Chinese and anything else selects English.
		int is=DataSaveBase.readDataInt(this,"LG","lg");
		System.out.println("当前手机系统语言"+is);
		if(is!=-1)
		{
			if(is==0)
			{
			isCH=true;
			}
			else
			{
			isCH=false;
			}
			
		}else
		{//默认获取为英文
			String country = this.getResources().getConfiguration().locale
					.getCountry().trim();
			if(country.equalsIgnoreCase("CN"))
			{
				isCH=true;
			}else if(country.equalsIgnoreCase("EN"))
			{
				isCH=false;
			}
			else{
				isCH=false;
			}
			
		}

		
	}
	
	/**
	 * Saves 0 for Chinese and 1 otherwise. This needs MyGameCanvas.context, so call it only after
	 * the canvas exists.
	 */
	public static void saveLg(boolean is)
	{
		isCH=is;
		int l;
		if(isCH)
		{l=0;}else
		{l=1;}
		DataSaveBase.saveDataInt(MyGameCanvas.context,"LG","lg",l);
		
	}

}
