/*
 * Runs the game on a SurfaceView with two threads that share static state. The render thread (run,
 * started by startThread) repeatedly locks the surface and paints according to gameState. The
 * first main-menu frame starts thDeal, which on each tick runs state logic while ismove is true,
 * then advances talk text, the marquee and pending purchases. Touches go to the menu or the play
 * view, depending on gameState. Menus, the logo, the play view and screen size are static, so the
 * activity reaches them directly. GS_EXITGAME releases them and ends the process.
 */
package com.sr.CrazyLeeGame;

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

import com.sr.CrazyLeeGame.Imp.HeroARPG;
import com.sr.CrazyLeeGame.Imp.ShopBuy;
import com.sr.CrazyLeeGame.gamestate.Menu;
import com.sr.CrazyLeeGame.gamestate.MenuOn;
import com.sr.CrazyLeeGame.gamestate.Menu_Help;
import com.sr.CrazyLeeGame.logo.logo;
import com.sr.CrazyLeeGame.tools.Utils;

public class MyGameCanvas extends SurfaceView  implements SurfaceHolder.Callback , Runnable
{
	public static int SCREEN_WIDTH;
	public static int SCREEN_HEIGHT;
	public static boolean ismove=false;
	public static boolean isPause=false;
	/**
	 * startThread lowers this to 20, so the logic loop normally ticks about 50 times a second.
	 */
	public static int SLEEP_TIME = 1000; 
	private Thread thread;
	public static boolean isResumed = true;
 	public static Activity context;
 	
 	private boolean isRunning;
 	private SurfaceHolder holder;
 	public static GameViewActivity gv;
	public static byte gameState;
 	 
	public static MenuOn menuOn;
	public static SnakeView sv;   
 
	public static logo logo;
  	public static Menu mn;

 	private static boolean isDealStarted=false;
 	/**
 	 * Started only from drawMain, the first time the main menu is drawn. isDealStarted is static, so
 	 * only the first canvas ever starts its logic thread.
 	 */
 	private final Thread thDeal = new Thread()//游戏处理线程
    {
        @Override public void run()
        {
              while (isRunning)
              {
                    long st = System.currentTimeMillis();
                    if (ismove)
                    {
                          switch (gameState)
                          {
                               case GameState.GS_INIT:
                                    dealInit();
                                    break;
                               case GameState.GS_LOGO:
                                    dealLogo();
                                    break;
                               case GameState.GS_MAIN:
                                    dealMain();
                                    break;
                               case GameState.GS_PLAY:
                                    dealPlay();
                                    break;
                               case GameState.GS_PAUSE:
                                    dealPause();
                                    break;
                               case GameState.GS_EXITGAME:
                                    dealExitGame();
                                    break;
                               case GameState.GS_GAMEOVER:
                                    dealGameOver();
                                    break;
                               case GameState.GS_REGET:
                            	   dealReGet();
                            	   break;
                                   default:  
                                    break;
                          }
                    }
                    //游戏提示字
                    if(SnakeView.isONTALK&&SnakeView.map!=null){
                    	SnakeView.map.dealTalkText();
                    }
                    //跑马灯文字处理
                    if(HeroARPG.ms!=null){
                    	HeroARPG.ms.showDeal();
                    }
                    //处理是否充值
                    if(ShopBuy.isOk){
                    	ShopBuy.dealBuy();
                    }
                    // Sleeps only what remains of the tick: 5 ms of work in a 20 ms tick sleeps 15
                    // ms; work longer than SLEEP_TIME starts the next tick at once.
                    long deltaTime = SLEEP_TIME - (System.currentTimeMillis() - st);
                    if (deltaTime > 0){ 
                    		MyGameCanvas.this.sleep(deltaTime);
                    }
                    
              }
        }
    };
 	PaintFlagsDrawFilter paintFilter = new PaintFlagsDrawFilter(0,
			Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	 
	/**
	 * Switching to GS_REGET first makes paint show the loading text while the images reload.
	 * Dropping sv forces the play view to be rebuilt.
	 */
	public static void ReGetImage(){
		gameState = GameState.GS_REGET;
  		menuOn.getImage();
   		menuOn.mh.getImage(); 
    	menuOn.pl.getImage(); 
		mn.recycle();
		mn.menu_Help.getLangImage();	
		mn.menu_Help.loadImages();
		if(sv!=null)
		{
			System.out.println("清空 sv");
			sv.arpg = null;
			SnakeView.map = null;
			sv = null ; 	
		}
	}	
	/**
	 * Counts dealReGet ticks and is reset only when loading completes, so every reload waits the
	 * full 100 ticks again.
	 */
	private int reGetTime = 0;
	/**
	 * Waits at least 100 ticks (about 2 s at 20 ms), then keeps waiting until menu_Help reports
	 * addOK before returning to the main menu.
	 */
	private void dealReGet(){
		if(reGetTime<100){
			reGetTime++;
		}else{
			if(mn.menu_Help.addOK){
				gameState = GameState.GS_MAIN;
				reGetTime = 0;
			}else{
				System.out.println("加载中...");
			}
		}
		System.out.println("加载中." + Menu_Help.count);
	}
	private void drawReGet(Canvas canvas){
		Utils.p.setTextSize(40);
		if(GameViewActivity.isCH){
			canvas.drawText("加载中...", Utils.getContentW854(390), Utils.getContentH480(240), Utils.p);
		}else{
			canvas.drawText("Loding...", Utils.getContentW854(390), Utils.getContentH480(240), Utils.p);
		}
	}
	public MyGameCanvas(Activity context,Display dis,GameViewActivity gv) 
	{
		super(context);
		setKeepScreenOn(true);
		MyGameCanvas.context = context;
 		// The render thread is created here but started only by startThread.
 		thread = new Thread(this);
 		MyGameCanvas.gv = gv;
 		init(dis);
	}
	 
  	
	public void init(Display dis) 
	{
 		holder = getHolder();
		holder.addCallback(this); 
		// Screen size is read once from the Display, so later rotations do not update it.
		SCREEN_WIDTH = dis.getWidth();
		SCREEN_HEIGHT = dis.getHeight();
 		  
  		mn = new Menu(context);
  		logo = new logo(context);
  	}
 
	
	
	/**
	 * Switches to GS_EXITGAME, releases the play view and menu, finishes the activity if needed
	 * and ends the process with System.exit(0), so this call does not return.
	 */
	public void clearResource()
	{
		gameState = GameState.GS_EXITGAME;
		if(sv!=null)
		{
		sv.exitGame();
		}
		if(mn!=null)
		mn.recycle();
		 
		if(!context.isFinishing())
		{
			context.finish();
		}
 
 		context = null; 
 		sv = null ;
 		mn = null ;
 		
 		System.gc();  
 		System.exit(0);
 		   
 		
	}
	
	
	// draw 方法
	void drawInit(Canvas c) 
	{
	 	  
	}
	void drawLogo(Canvas c) 
	{
		   // The logo's logic runs here on the render thread, once per frame, because thDeal only
		   // starts from drawMain.
		   logo.draw(c);
		   logo.deal();
	}
  
  	void drawMain(Canvas c) 
	{
 	      	menuOn.render(c);
  	      	if(!isDealStarted)
 			{
 				isDealStarted=true;
 				// Set before start so the very first tick already dispatches by state.
 				ismove = true;
 				thDeal.start();
 			}
	}
 
	void drawPlay(Canvas c) 
	{
			 // Read into a local because ReGetImage or clearResource can null the static from
			 // another thread between the check and the call.
			 SnakeView sv = MyGameCanvas.sv;
			 if(sv!=null)
			 sv.draw(c);
 		  
	}
 
	 
	 
	void drawPause(Canvas c) 
	{
		   
		  
	}
	void drawExitGame(Canvas c)
	{   
 		
	}
	void drawGameOver(Canvas c) 
	{
 		 
		   
	}
	
	void dealInit() 
	{
		gameState = GameState.GS_LOGO;
	}
	
	void dealLogo() 
	{
	}
	
	void dealMain() {
		
		menuOn.deal();
	}
	
	 
	 
	void dealPlay() {
		SnakeView sv = MyGameCanvas.sv;
		if(sv!=null)
		 sv.deal();
		 
		 
	}
	
	void dealPause() {
	 
	}
	
	void dealExitGame() 
	{  
		  // Cleared first so both loops end after their current pass; clearResource then ends the
		  // process anyway.
		  isRunning = false; 
		  clearResource();
	}
	 
	void dealGameOver() 
	{
	  
		  
	}
	public void listen(MotionEvent event) {
 		// Touches on the logo, reload and other screens are ignored; GS_PLAY falls into default,
 		// which only breaks.
 		switch (gameState) {
		 
			case GameState.GS_MAIN:
				if(menuOn!=null)
 			    menuOn.onTouchEventDown(event);
  				break;
			case GameState.GS_PLAY:
				 if(sv!=null)
				 sv.onDown(event);
 		   	default:
  				break;
			  	
		}	
	}
	 
	
	 /**
	  * Returning true keeps this view receiving the rest of each gesture after the down event.
	  */
	 public boolean onTouchEvent(MotionEvent event) {
			listen(event);
			return true;
		}
	 
	/**
	 * Used by both threads; an interrupt cuts the sleep short and shows a toast.
	 */
	public void sleep(long time) {
		try {
			Thread.sleep(time);
		} catch (InterruptedException e) {
			Toast.makeText(context, "线程出现问题了", Toast.LENGTH_SHORT).show();
		}
	}
	
 
  	
	/**
	 * Must run only once, because starting the same Thread twice throws
	 * IllegalThreadStateException; menuOn has to exist before the render thread's first drawMain.
	 */
	public void startThread() {
		isRunning = true; 
		 SLEEP_TIME=20;
 		 if(menuOn==null){
 			 menuOn = new MenuOn();
 		 }
 		gameState = GameState.GS_MAIN;
  		thread.start();
 	}
	
	public void draw() {
		// lockCanvas gives null while the surface is not ready; that frame is skipped and the loop
		// tries again.
		Canvas c = holder.lockCanvas(null);
		if (c != null) {
			c.drawColor(Color.BLACK);
			paint(c);
			holder.unlockCanvasAndPost(c);
		}
	}
	protected void paint(Canvas c) 
	{
		switch (gameState)
		{
			case GameState.GS_REGET:
			 	drawReGet(c);
				break;
			case GameState.GS_INIT:
				drawInit(c);
				break;
			case GameState.GS_LOGO:
				drawLogo(c);
				break;
			case GameState.GS_MAIN:
				drawMain(c);
  				break;
   			case GameState.GS_PLAY:
				drawPlay(c);
				break;
  			case GameState.GS_PAUSE:
				drawPause(c);
				break;
			case GameState.GS_EXITGAME: 
				drawExitGame(c);
 				break;
			case GameState.GS_GAMEOVER:
				drawGameOver(c);
				break;
			default:
			break;
		}
	}
	public void setMove(boolean b)
	{
		// Example: with gameState GS_LOGO (2) a call leaves ismove unchanged; at GS_MAIN (3) or
		// any later state it takes effect.
		if(gameState>GameState.GS_LOGO)
		{
			ismove = b;
		}
		 
		
	}
	/**
	 * st is read just before ti is computed, so ti is about 30 ms. It sleeps only once after each
	 * onResume sets isResumed; otherwise it draws without pause.
	 */
	public void run() {
		int f = 30;
		while (isRunning) {
			long st = System.currentTimeMillis();
			long ti = f - (System.currentTimeMillis() - st);
			if (isResumed) {
				isResumed = false;
				sleep(ti);
			}
			draw();
			} 
	}


	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
 		
	}


	@Override
	public void surfaceCreated(SurfaceHolder holder) 
	{
 		 
	 	
	}


	@Override
	public void surfaceDestroyed(SurfaceHolder holder) 
	{
		 
		  
	}

}
