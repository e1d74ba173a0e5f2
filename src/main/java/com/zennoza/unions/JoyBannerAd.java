/*
 * Manages a single banner adapter for an Activity. The first initBannerAd call creates the adapter
 * with the given position and type. Later calls update the stored Activity, position and type but
 * keep the original adapter. Show and close forward to that adapter and do nothing before
 * initialisation.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.util.Log;

import com.zennoza.unions.bannerads.JoyBannerAdAdapter;

import java.lang.ref.WeakReference;

/**
 * Banner广告管理类
 */
public class JoyBannerAd {

	private String TAG = "JoyBannerAd";
	/**
	 * 横幅广告适配器
	 */
	JoyBannerAdAdapter admobBanner = null;
	private String mBannerType = "banner";
	private boolean mFirstAdmob = true;
	private JoyBannerAdPosition mPosition = JoyBannerAdPosition.POS_LEFT_TOP;

	/**
	 * Inmobi横幅广告适配器，初始化完成标识
	 */
	private boolean mFirstInmobi = true;
	JoyBannerAdAdapter inmobiBanner = null;

	public void closeBannerAd() {
		if (admobBanner != null) {
			admobBanner.closeBannerAd();
		}
	}

	public void showBannerAd() {
		if (admobBanner != null) {
			admobBanner.showBannerAd();
		}
	}

	/**
	 * 释放横幅广告资源
	 * */
	public void destroyBannerAd() {
		Log.i(TAG, "destroy banner ad");
		// Releasing neither clears the field nor resets mFirstAdmob, so a later initBannerAd
		// reuses the released adapter instead of creating a new one.
		if (admobBanner != null) {
			admobBanner.releaseBannerAd();
		} else if (inmobiBanner != null) {
			inmobiBanner.releaseBannerAd();
		}
	}

	/**
	 * Activity的弱引用
	 */
	private WeakReference<Activity> mActivityReference;
	
	/**
	 * Throws NullPointerException before initBannerAd sets the reference, and returns null once
	 * the Activity has been garbage-collected.
	 */
	public Activity getmActivity(){
	    return mActivityReference.get();
	}

	public void initBannerAd(Activity activity, JoyBannerAdPosition position) {
		// Reuses the type from the previous call, or "banner" if none was given.
		initBannerAd(activity, position, mBannerType);
	}

	public void initBannerAd(Activity activity, JoyBannerAdPosition position,
			String adType) {
		mActivityReference = new WeakReference<Activity>(activity);
		mPosition = position;
		mBannerType = adType;
		if (mFirstAdmob) {
			mFirstAdmob = false;
			admobBanner = new JoyBannerAdAdapter(activity, position, adType);
		}
	}

}
