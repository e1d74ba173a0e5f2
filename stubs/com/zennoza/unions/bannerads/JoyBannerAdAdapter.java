// Stand-in for the banner ad adapter; no ad network here, so it shows nothing.
package com.zennoza.unions.bannerads;

import android.app.Activity;

import com.zennoza.unions.JoyBannerAdPosition;

public class JoyBannerAdAdapter {

	public JoyBannerAdAdapter(Activity activity, JoyBannerAdPosition position,
			String type) {
	}

	public void showBannerAd() {
	}

	public void closeBannerAd() {
	}

	public void releaseBannerAd() {
	}
}
