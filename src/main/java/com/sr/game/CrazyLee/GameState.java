package com.sr.game.CrazyLee;

/**
 * These codes are read by the MyGameCanvas switches. GS_FLASH has no case there, so it draws and
 * updates nothing.
 */
public class GameState {
	//游戏状态
	static final byte GS_INIT = 1;            //初始化游戏状态
	static final byte GS_LOGO = 2;            //logo状态
	public static final byte GS_MAIN = 3;            //主菜单状态
	public static final byte GS_PLAY = 4;            //游戏中状态
	public static final byte GS_EXITGAME=7;  			//退出游戏中
	static final byte GS_PAUSE =9; //game paused
	static final byte GS_GAMEOVER = 16;		//GameOver状态
	static final byte GS_FLASH = 18;
	public static final byte GS_REGET = 19;//重新加载
	  


}
