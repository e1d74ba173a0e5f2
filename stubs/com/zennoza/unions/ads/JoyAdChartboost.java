// Stand-in for the Chartboost ad network adapter; no ad network here, so it never has an ad.
package com.zennoza.unions.ads;

import android.app.Activity;

public class JoyAdChartboost extends NoAdAdapter {

	private static JoyAdChartboost sInstance;

	public static JoyAdChartboost getInstance(Activity activity) {
		if (sInstance == null) {
			sInstance = new JoyAdChartboost();
		}
		return sInstance;
	}
}
