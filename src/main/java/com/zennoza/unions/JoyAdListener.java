/*
 * Handles AdDialog load results for one placeholder type and falls back to a network adapter ad.
 * The fallback runs when loading fails, or when loading succeeds but AdDialog.showAd returns
 * false. It asks JoyAdAdapter for an adapter matching the type and shows it on the UI thread; with
 * no match it only logs. The Activity is read through the owning JoyAd's weak reference each time.
 */
package com.zennoza.unions;

import android.util.Log;

import com.zennoza.dialog.AdDialog;
import com.zennoza.unions.ads.JoyAdAdapter;

class JoyAdListener implements AdDialog.AdListener {
	
	private final String adType;
	final JoyAd joyAd;

	JoyAdListener(JoyAd ad, String typ) {
		this.adType = typ;
		joyAd = ad;
	}

	@Override
	public void onAdLoadeFailed() {
		final JoyAdAdapter supportAd = JoyAdAdapter.getSupportAd(adType);
		
		if (supportAd == null) {
			Log.e(JoyAd.TAG, "No display advertising");
		} else {
			// 在主线程显示视图
			joyAd.mActivityRef.get().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					
					supportAd.showAd();
					Log.w(JoyAd.TAG, "Show ad: " + supportAd.toString());
				}
			});
		}
	}

	@Override
	public void onAdLoaded() {
		// 弹窗广告未能显示时，改为显示全屏广告。
		if (!AdDialog.getInstance(joyAd.mActivityRef.get()).showAd(
				joyAd.mActivityRef.get())) {
			final JoyAdAdapter supportAd = JoyAdAdapter.getSupportAd(adType);
			if (supportAd == null) {
				Log.e(JoyAd.TAG, "No display advertising");
			} else {
				// 在主线程显示视图
				joyAd.mActivityRef.get().runOnUiThread(new Runnable() {

					@Override
					public void run() {
						
						supportAd.showAd();
						Log.w(JoyAd.TAG, "Show ad: " + supportAd.toString());
					}
				});
			}
		}
	}
}
