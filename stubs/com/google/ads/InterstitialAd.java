// Stand-in for the AdMob SDK's interstitial; there is no ad server here, so every load
// reports NO_FILL.
package com.google.ads;

import android.app.Activity;

public class InterstitialAd implements Ad {

	private AdListener mListener;

	public InterstitialAd(Activity activity, String adUnitId) {
	}

	public void setAdListener(AdListener listener) {
		mListener = listener;
	}

	public void loadAd(AdRequest request) {
		if (mListener != null) {
			mListener.onFailedToReceiveAd(this, AdRequest.ErrorCode.NO_FILL);
		}
	}

	public boolean isReady() {
		return false;
	}

	public void show() {
	}
}
