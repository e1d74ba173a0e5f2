// Stand-in for the AdMob ad network adapter; no ad network here, so it never has an ad.
package com.zennoza.unions.ads;

import android.app.Activity;

public class JoyAdAdmob extends NoAdAdapter {

	private static JoyAdAdmob sInstance;

	public static JoyAdAdmob getInstance(Activity activity) {
		if (sInstance == null) {
			sInstance = new JoyAdAdmob();
		}
		return sInstance;
	}
}
