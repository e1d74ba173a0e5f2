// Stand-in for the dialog ad client; there is no ad server here, so every load fails.
package com.zennoza.dialog;

import android.app.Activity;
import android.content.Context;

public class AdDialog {

	private static final AdDialog INSTANCE = new AdDialog();

	public interface AdListener {
		void onAdLoadeFailed();

		void onAdLoaded();
	}

	public static AdDialog getInstance(Context context) {
		return INSTANCE;
	}

	public void loadAd(AdListener listener) {
		listener.onAdLoadeFailed();
	}

	public boolean showAd(Activity activity) {
		return false;
	}
}
