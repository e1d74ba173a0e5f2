/*
 * Runs the game on a SurfaceView with two loops that share static state. The run thread redraws a
 * frame for the current gameState, and thDeal advances the game logic every SLEEP_TIME
 * milliseconds while ismove is set. startThread must be called first: it sets SLEEP_TIME to 20,
 * creates menuOn, enters GS_MAIN and starts the draw thread. The first menu draw then starts
 * thDeal. Touches go to the menu or to the play view depending on the state. GS_EXITGAME releases
 * resources and ends the process.
 */
package com.sr.game.CrazyLee;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.sr.CrazyLeeGame.SnakeView;
import com.sr.CrazyLeeGame.Imp.HeroARPG;
import com.sr.CrazyLeeGame.Imp.ShopBuy;
import com.sr.CrazyLeeGame.gamestate.Menu;
import com.sr.CrazyLeeGame.gamestate.MenuOn;
import com.sr.CrazyLeeGame.gamestate.Menu_Help;
import com.sr.CrazyLeeGame.logo.logo;
import com.sr.CrazyLeeGame.tools.Utils;

public class MyGameCanvas extends SurfaceView implements SurfaceHolder.Callback,
		Runnable {
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;

	private SurfaceHolder holder;
	private boolean isRunning;

	public static SnakeView sv;
	public static Menu mn;
	public static logo logo;
	public static MenuOn menuOn;
	private Thread thread;
	
	public static Activity context;

	public static boolean ismove = false;
	public static boolean isPause = false;

	/**
	 * The value starts at 1000 and is set to 20 by startThread. The thDeal loop uses it as its
	 * period in milliseconds.
	 */
	public static int SLEEP_TIME = 1000;

	public static GameViewActivity gv;
	/**
	 * GameViewActivity.onResume sets this flag, and run clears it after a single sleep.
	 */
	public static boolean isResumed = true;
	/**
	 * Because the flag is static, the guard holds for every MyGameCanvas in the process.
	 */
	private static boolean isDealStarted = false;
	

	private final Thread thDeal = new Thread() {

		public void run() {

			while (MyGameCanvas.this.isRunning) {

				long time = System.currentTimeMillis();

				// The state handlers run only while ismove is true. The talk, message and purchase
				// updates below run on every pass regardless.
				if (ismove) {
					switch (gameState) {
					case GameState.GS_INIT:			//初始化游戏
						dealInit();
						break;
					case GameState.GS_LOGO:			//显示logo
						dealLogo();
						break;
					case GameState.GS_MAIN:			//菜单
						dealMain();
						break;
					case GameState.GS_PLAY:			//游戏中
						dealPlay();
						break;
					case GameState.GS_PAUSE:			//游戏暂停
						dealPause();
						break;
					case GameState.GS_REGET:
						dealReGet();
						break;
					case GameState.GS_GAMEOVER:		//游戏结束
						dealGameOver();
						break;

					case GameState.GS_EXITGAME:
						dealExitGame();				//关闭游戏
						break;

					}
				}
				


				if (SnakeView.isONTALK){
					if (SnakeView.map != null)
					SnakeView.map.dealTalkText(); //对话中
				}
				
				if (HeroARPG.ms != null) {
					HeroARPG.ms.showDeal(); //消息提示中
				}
				
				if (ShopBuy.isOk) {
					ShopBuy.dealBuy();	//在购物交易中。 如果能购买成功
				}
				
				// This is the remainder of the period. With SLEEP_TIME 20, a 5 ms pass sleeps 15
				// ms, and a pass of 20 ms or more does not sleep at all.
				long Time = SLEEP_TIME - (System.currentTimeMillis() - time);

				if (Time > 0) {

					MyGameCanvas.this.sleep(Time);
				}
			}
		};
	};
	PaintFlagsDrawFilter pfd = new PaintFlagsDrawFilter(0,
			Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
	public static byte gameState;

	/**
	 * The activity is stored statically for the whole game. The draw thread is created here but
	 * only started by startThread.
	 */
	public MyGameCanvas(Activity context, Display d, GameViewActivity gv) {
		super(context);
		setKeepScreenOn(true);
		MyGameCanvas.context = context;
		thread = new Thread(this);
		MyGameCanvas.gv = gv;
		init(d);

	}

	public void init(Display d) {
		holder = getHolder();
		holder.addCallback(this);
		SCREEN_WIDTH = d.getWidth();
		SCREEN_HEIGHT = d.getHeight();
		mn = new Menu(context);
		logo = new logo(context);
	}

	/*
	 * 开启游戏线程
	 */
	public void startThread() {
		// isRunning must be true before thread.start, or run would exit at once.
		isRunning = true;
		SLEEP_TIME = 20;
		if (menuOn == null)
			menuOn = new MenuOn();
		gameState = GameState.GS_MAIN;
		// Call this only once, because the same Thread object is started here each time.
		thread.start();
	}
	
	
	protected void  paint( Canvas canvas)
	{//负责各种状态的渲染
		
		switch (gameState) {
		case GameState.GS_INIT:			//初始化游戏
			drawInit(canvas);
			break;
		case GameState.GS_LOGO:			//显示logo
			drawLogo(canvas);
			break;
		case GameState.GS_MAIN:			//菜单
			drawMain(canvas);
			break;
		case GameState.GS_PLAY:			//游戏中
			drawPlay(canvas);
			break;
		case GameState.GS_PAUSE:			//游戏暂停
			drawPause(canvas);
			break;
		case GameState.GS_GAMEOVER:		//游戏结束
			drawGameOver(canvas);
			break;
		case GameState.GS_REGET:
			drawReGet(canvas);
			break;
		case GameState.GS_EXITGAME:
			drawExitGame(canvas);				//关闭游戏
			break;

		}

	}

	

	public void run() {

		while (isRunning) {

			long time = System.currentTimeMillis();

			// Time is almost exactly 30, since it is measured right after `time`. It is slept only
			// once after onResume sets isResumed; otherwise frames are drawn back to back.
			long Time = 30 - (System.currentTimeMillis() - time);
			if (isResumed) {
				isResumed = false;
				sleep(Time);
			}
			draw();
		}

	}

	public void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			Toast.makeText(context, "线程出现问题了", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent e) {
		listen(e);
		// Returning true for every touch keeps the rest of the gesture coming to this view.
		return true;
	}

	public void listen(MotionEvent e) {
		switch (gameState) {
		case GameState.GS_MAIN:
			if (menuOn != null)
				menuOn.onTouchEventDown(e);
			break;

		case GameState.GS_PLAY:
			if (sv != null)
				sv.onDown(e);

		}
	}

	public void draw() {
		// lockCanvas returns null while the surface is not ready; that frame is then skipped.
		Canvas canvas = holder.lockCanvas(null);
		if(canvas != null)
		{canvas.drawColor(Color.BLACK);
		paint(canvas);
		holder.unlockCanvasAndPost(canvas); // 解除
		}
	}
	public void setMove(boolean is)
	{
		// Only states after GS_LOGO are affected, so GS_INIT and GS_LOGO keep the current ismove.
		if(gameState > GameState.GS_LOGO)
		{ismove = is;}
		
		
	}
	
	/*
	 * 初始化画面
	 */
	void drawInit(Canvas canvas) {
	}

	void dealInit() {
		
		gameState = GameState.GS_LOGO;
	}

	void drawLogo(Canvas canvas) {
		// The logo advances in the draw thread, because dealLogo does nothing.
		logo.draw(canvas);
		logo.deal();

	}

	void dealLogo() {
	}

	void drawMain(Canvas canvas) {
			menuOn.render(canvas);
			// The static isDealStarted flag makes thDeal start only once, because starting a Thread
			// twice throws IllegalThreadStateException.
			if(!isDealStarted)
			{isDealStarted = true;
			ismove = true ;
			thDeal.start();
			}
		}
	void dealMain()
	{
		menuOn.deal();
	}
	
	void drawExitGame(Canvas canvas)
	{
		
	}
	
	void dealExitGame()
	{
		// clearResource finishes the activity and calls System.exit, so the process ends inside
		// this call.
		isRunning = false; //退出线程渲染了
		clearResource();
	}
	
	void drawPlay(Canvas canvas) {

		SnakeView sv = MyGameCanvas.sv;
		if (sv != null) 
			sv.draw(canvas);
	}

	void dealPlay() {
		SnakeView sv = MyGameCanvas.sv;
		if (sv != null) 
			sv.deal();
	}
	void drawPause(Canvas canvas) {

	
	}
	void dealPause()
	{
		
	}
	
	void drawGameOver(Canvas canvas) {

	
	}
	void dealGameOver()
	{
		
	}

	public void surfaceCreated(SurfaceHolder holder) {


	}

	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {


	}

	public void surfaceDestroyed(SurfaceHolder holder) {


	}

	/*
	 * 清理游戏相应资源
	 */
	public void clearResource() {
		// The state is switched first, so both loops handle the exit state while resources are
		// released.
		gameState = GameState.GS_EXITGAME;
		if (sv != null) {
			sv.exitGame();
		}
		if (mn != null) {
			mn.recycle();
		}

		// finish is skipped if the activity is already finishing.
		if (!context.isFinishing()) {
			context.finish();
		}
		// The statics are cleared before System.exit, so nothing reads them afterwards through
		// this class.
		context = null;
		sv = null;
		mn = null;
		System.gc();
		System.exit(0);
	}
	
	private void drawReGet(Canvas canvas){
		Utils.p.setTextSize(40);
		if(GameViewActivity.isCH)
		{canvas.drawText("加载中...", Utils.getContentW854(390), Utils.getContentH480(240), Utils.p);}else
		{canvas.drawText("Loding...", Utils.getContentW854(390), Utils.getContentH480(240),  Utils.p);}
	}
	
	/**
	 * Counts thDeal ticks on the loading screen. It is reset only when the menu is restored.
	 */
	private int reGetTime=0;
	private void dealReGet(){
		// The loading screen shows for at least 100 ticks (2 s at 20 ms), then waits for
		// menu_Help.addOK before going back to the menu.
		if(reGetTime < 100){
	    reGetTime ++; 	
		} else {
			
			if(mn.menu_Help.addOK)
			{
				gameState = GameState.GS_MAIN;
				reGetTime=0;
			}
			else 
			{
				System.out.println("加载中...");
			}
		}
		System.out.println("加载中."+Menu_Help.count);
	}
	/*
	 * 重新加载图片
	 */
	public static void ReGetImage()
	{
		// Switching to GS_REGET first makes both threads show the loading screen while images
		// reload. sv is cleared afterwards, and drawPlay and dealPlay skip a null sv.
		gameState=GameState.GS_REGET;
		// The images are reloaded on the caller's thread while both loops keep running on the
		// loading screen.
		menuOn.getImage();
		menuOn.mh.getImage();
		menuOn.pl.getImage();
		mn.recycle();
		mn.menu_Help.getLangImage();
		mn.menu_Help.loadImages();
		if(sv!= null)
		{ System.out.println("清空 sv");
		sv.arpg = null;
		SnakeView.map = null;
		sv = null;
		}
	}
	

}
