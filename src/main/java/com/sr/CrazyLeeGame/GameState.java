package com.sr.CrazyLeeGame;

/**
 * 游戏中所有的状态，一些不会经常变化的外部常量
 */
public class GameState 
{
	/**
	 * Values need only be distinct for the switches, but setMove treats every state above GS_LOGO
	 * as past the logo, so new states must stay above 2.
	 */
	static final byte GS_INIT = 1;//游戏初始化
	static final byte GS_LOGO = 2;//LOGO
	public static final byte GS_MAIN = 3;//游戏的第一个主页面
	public static final byte GS_PLAY = 4;//游戏进行时的状态
	 
	static final byte GS_PAUSE = 9;//游戏暂停
	public static final byte GS_EXITGAME = 7;//游戏退出本应用
	


	
	static final byte GS_FLASH = 18;
	static final byte GS_GAMEOVER = 16;//游戏结束
	public static final byte GS_REGET = 19;//重新加载模式
	
}
