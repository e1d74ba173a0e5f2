/*
 * Loads the shared images into Menu_Help's static hero_HP array on construction, and frees them in
 * recycle, nulling each slot so a second recycle skips it.
 */
package com.sr.CrazyLeeGame.gamestate;

import android.content.Context;

/**
 * Holds the images that the menu and play share.
 */
public class Menu {
	public Menu_Help menu_Help;

	public Menu(Context context) {
		menu_Help = new Menu_Help();
		menu_Help.getLangImage();
		menu_Help.loadImages();
	}

	public void recycle() {
		for (int i = 0; i < Menu_Help.hero_HP.length; i++) {
			if (Menu_Help.hero_HP[i] != null) {
				Menu_Help.hero_HP[i].recycle();
				Menu_Help.hero_HP[i] = null;
			}
		}
	}
}
