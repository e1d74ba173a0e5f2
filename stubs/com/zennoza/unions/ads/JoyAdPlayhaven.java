// Stand-in for the PlayHaven ad network adapter; no ad network here, so it never has an ad.
package com.zennoza.unions.ads;

import android.app.Activity;

public class JoyAdPlayhaven extends NoAdAdapter {

	private static JoyAdPlayhaven sInstance;

	public static JoyAdPlayhaven getInstance(Activity activity) {
		if (sInstance == null) {
			sInstance = new JoyAdPlayhaven();
		}
		return sInstance;
	}
}
