// Stand-in for the promotion service, which is not rebuilt here; it shows nothing.
package com.zennoza.promotion;

import android.app.Activity;

public class Promotion {

	private static final Promotion INSTANCE = new Promotion();

	public static Promotion getInstance(Activity activity) {
		return INSTANCE;
	}

	public void show(int position) {
	}
}
