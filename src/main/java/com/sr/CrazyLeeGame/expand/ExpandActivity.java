package com.sr.CrazyLeeGame.expand;

import com.sr.CrazyLeeGame.MyGameCanvas;
import com.sr.CrazyLeeGame.SnakeView;
import com.sr.CrazyLeeGame.gamestate.MenuOn;

public class ExpandActivity {
	/** Clears the per-run state that an earlier activity in this process left behind. */
	public static void onCreate() {
		MenuOn.MenuPlan = MenuOn.INIT;
		MenuOn.isHelp = false;
		MenuOn.isExit = false;
		SnakeView.playState = 0;
		SnakeView.isONTALK = false;
		MyGameCanvas.sv = null;
	}
}
