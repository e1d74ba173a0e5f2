// Stand-in for the Mofang ad SDK runtime, which is not rebuilt here; it does nothing.
package com.mofang.adsdk.simple.runtime;

import android.content.Context;

public class RT {

	private static final RT INSTANCE = new RT();

	public static RT ins() {
		return INSTANCE;
	}

	public void init(Context context) {
	}

	public void onCreate(boolean a, boolean b) {
	}

	public void onRestart() {
	}
}
