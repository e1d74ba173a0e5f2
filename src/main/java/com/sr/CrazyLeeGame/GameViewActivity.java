/*
 * Connects Android lifecycle and key events to the game's static state. onCreate starts an
 * interstitial load that shows as soon as onReceiveAd fires. It then picks the language and builds
 * the canvas, whose threads start from a helper thread one second later, and it requests a banner.
 * Pause, resume and configuration changes share SnakeView.playState, PoolActivity.music and
 * PoolActivity.isFront to stop or restart music. The Back key pauses play or opens the exit dialog
 * rather than finishing the activity.
 */
package com.sr.CrazyLeeGame;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.os.PowerManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;

import com.zennoza.unions.JoyBannerAdPosition;
import com.google.ads.Ad;
import com.google.ads.AdListener;
import com.google.ads.AdRequest;
import com.google.ads.InterstitialAd;
import com.mofang.adsdk.simple.runtime.RT;
import com.sr.CrazyLeeGame.expand.ExpandActivity;
import com.sr.CrazyLeeGame.gamesave.DataSaveBase;
import com.sr.CrazyLeeGame.gamestate.MenuOn;
import com.sr.CrazyLeeGame.tools.PoolActivity;
import com.surprise.pluginSdk.utils.Util_PostLog;
import com.umeng.analytics.MobclickAgent;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Hosts MyGameCanvas, which runs the game, and listens for the interstitial ad that loadInterstitial loads.
 */
public class GameViewActivity extends Activity implements AdListener 
{
// 此应用程序程序的逻辑 交给  SurfaceView 处理
	private MyGameCanvas gameCanvas;
	PowerManager powerManager = null;
	PowerManager.WakeLock wakeLock = null;
	private int count = 0;
	private boolean isConfigChanged = false;
	private InterstitialAd interstitialAd;
	private static final String LOG_TAG = "Interstitial";
	/**
	 * Both calls reach the same singleton, so the banner uses whichever Activity first created it,
	 * not necessarily the one passed on the second line.
	 */
	private void initAds()
	{
		AdunionIns.GetInstance(this).InitAds();//初始化显示的广告
		AdunionIns.GetInstance(MyGameCanvas.context).ShowBannerAd(JoyBannerAdPosition.POS_RIGHT_TOP);    //在右上角显示Banner
	}
	@Override
	public void onCreate(Bundle savedInstanceState) 
	{ 
 		// Runs before super.onCreate; nothing else shows the interstitial, only onReceiveAd once
 		// it has loaded.
 		loadInterstitial();
		RT.ins().init(this);
		RT.ins().onCreate(true, true) ;
		 
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, and setLg runs before the
		// canvas is built so isCH is already set when its menus are constructed.
		if (gameCanvas == null)
		{
			// 去除标题栏和状态栏
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			setLg();
			gameCanvas = new MyGameCanvas(this, getWindowManager().getDefaultDisplay(),this);
			setContentView(gameCanvas);
			ExpandActivity.onCreate();
			PoolActivity.onCreate(this);
			// startThread runs on a separate thread after about one second, so onCreate returns
			// without blocking the UI thread.
			new Thread() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					gameCanvas.startThread();
				}
			}.start();

		}
		System.out.println("onCreate");
		initAds();
		Util_PostLog.postStatisLog(this);
	}

 
	public static boolean isCH;
	/**
	 * Encodes Chinese as 0 and anything else as 1 under store "LG", key "lg"; setLg decodes the
	 * same values on the next launch.
	 */
	public static void saveLg(boolean b){
	    GameViewActivity.isCH = b;
	    int a = 0;
	    if (GameViewActivity.isCH)
	      a = 0;
	    else {
	      a = 1;
	    }
	    DataSaveBase.saveDataInt(MyGameCanvas.context, "LG", "lg", a);
	  }
	/**
	 * A stored value wins; readDataInt returning -1 means nothing is stored, and then only a
	 * locale country of "CN" selects Chinese, with every other country falling back to English.
	 */
	private void setLg() {
		int lg = DataSaveBase.readDataInt(this, "LG", "lg");
		System.out.println("当前手机系统语言"+lg);
		if (lg != -1) {
			if (lg == 0) 
				isCH = true;
			else 
				isCH = false;
		} 
		else {
			String country = getResources()
					.getConfiguration().locale.getCountry().trim();
			if (country.equalsIgnoreCase("CN")) 
				isCH = true;
			else if (country.equalsIgnoreCase("EN"))
				isCH = false;
			else
				isCH = false;
		}

	}
	 
	/**
	 * super is skipped for Back in every state, so it never finishes the activity here: during
	 * active play without a talk overlay it pauses music, sets playState to 3 and shows the
	 * "gamegift" ad; otherwise it is swallowed.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) 
	{
		if (keyCode == KeyEvent.KEYCODE_BACK) 
		{
			if (MyGameCanvas.gameState == GameState.GS_PLAY
					&& SnakeView.playState == 0&&!SnakeView.isONTALK) 
			{
					PoolActivity.music.pause();
					SnakeView.playState = 3;
					AdunionIns.GetInstance(MyGameCanvas.context).ShowAds("gamegift");
 			}
			 
			else if (MyGameCanvas.gameState == GameState.GS_MAIN) 
			{
 				MenuOn.showExitDialog();
 			}
			return false;
		}  
			return super.onKeyDown(keyCode, event);
	}
	
	public void rate() 
	{
  		Uri uri = Uri
				.parse("https://play.google.com/store/apps/details?id=com.sr.CrazyLeeGame");
		final Intent it = new Intent(Intent.ACTION_VIEW, uri);
		// Each call creates a new Timer whose own thread starts the store page after 1 ms.
		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				startActivity(it); 
			}
		} ,1);
	}
	public void moreGames() 
	{
 		Uri uri = Uri
				.parse("http://list.example/android?language=en&tag=applist");
		final Intent it = new Intent(Intent.ACTION_VIEW, uri);
 		new Timer().schedule(new TimerTask() {
			@Override
			public void run() {
				startActivity(it);
			}
		} ,1); 
	}
 
	@Override
	protected void onPause() 
	{ 
	    MobclickAgent.onPause(this);
		super.onPause();
	    // playState 3 is the value onResume checks before restarting music, so marking it here
	    // keeps music off after returning from the background.
	    if (MyGameCanvas.gameState == GameState.GS_PLAY
				&& SnakeView.playState == 0) 
	    {
			SnakeView.playState = 3;
		}
	    if (MyGameCanvas.gameState == GameState.GS_MAIN) {
			  SnakeView.playState = 3;
			PoolActivity.isFront = false;
		}
	    if(PoolActivity.music!=null)
	    {
	    	PoolActivity.music.pause();
		}
		// Cleared so that the resume following a real pause handles music in onResume instead of
		// onConfigurationChanged.
		isConfigChanged = false;
		System.out.println("onPause");
	}

	@Override
	protected void onResume() 
	{ 
		MobclickAgent.onResume(this);
		// Makes the canvas render loop sleep once before its next frame.
		MyGameCanvas.isResumed = true;
		// isConfigChanged is set by onConfigurationChanged and cleared in onPause. While it is set,
		// onResume leaves music handling to onConfigurationChanged.
		if(!isConfigChanged)
		{
			if(SnakeView.playState != 3&&PoolActivity.isStart)
			{
				if(PoolActivity.music!=null)
				{
					PoolActivity.music.start();
				}
			}
			if (MyGameCanvas.gameState == GameState.GS_MAIN) 
				{
				  SnakeView.playState = 3;
					PoolActivity.isFront = true;
				}
		}
		super.onResume();
		System.out.println("onResume");
	}
	
	@Override
	public void onConfigurationChanged(Configuration newConfig)
	{
		super.onConfigurationChanged(newConfig);
		// Forces landscape on every configuration change.
		if(getRequestedOrientation()!=ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE)
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		}
		// setMove(true) re-enables the logic loop, but only once the game is past the logo.
		gameCanvas.setMove(true);
		System.out.println("onConfigurationChanged");
		// True only if an earlier configuration change happened since the last onPause; on the
		// first change after a pause this block is skipped and the flag is only set.
		if(isConfigChanged)
		{
			if(SnakeView.playState != 3&&PoolActivity.isStart)
			{
				if(PoolActivity.music!=null)
				{
					PoolActivity.music.start();
				}
			}
			else if(PoolActivity.music!=null)
			{
				PoolActivity.music.pause();
			}
			if (MyGameCanvas.gameState == GameState.GS_MAIN) 
			{
			  SnakeView.playState = 3;
				PoolActivity.isFront = true;
			}
		}
		isConfigChanged = true;
 	}
 
	@Override
	protected void onRestart() {
		super.onRestart();
		RT.ins().onRestart();
	}
	 
 	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		 
		super.onRestoreInstanceState(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
 		   
		
		super.onSaveInstanceState(outState);
	}
	 
	  public void loadInterstitial()
	  {
		    interstitialAd = new InterstitialAd(this, "ca-app-pub-0000000000000000/0000000000");
	    // Registering this activity routes the load result to onReceiveAd; isReady is checked
	    // right after loadAd and only logged.
	    interstitialAd.setAdListener(this);
	    AdRequest adRequest = new AdRequest();
	    interstitialAd.loadAd(adRequest);
	    if (interstitialAd.isReady())
	      Log.d(LOG_TAG, "ready");
	    else
	      Log.d(LOG_TAG, "not ready");
	  }

	  public void onDismissScreen(Ad ad)
	  {
	  }

	  public void onFailedToReceiveAd(Ad ad, AdRequest.ErrorCode errorCode)
	  {
	  }

	  public void onLeaveApplication(Ad ad)
	  {
	  }

	  public void onPresentScreen(Ad ad)
	  {
	  }

	  public void onReceiveAd(Ad ad)
	  {
	    // Only the interstitial created in loadInterstitial is shown; any other ad reaching this
	    // listener is ignored.
	    if (ad == this.interstitialAd)
	      this.interstitialAd.show();
	  }
 
}
