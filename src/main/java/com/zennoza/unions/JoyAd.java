/*
 * Coordinates full-screen ads for a game. initAd stores a weak reference to the Activity,
 * initialises three network adapters once, and may schedule an automatic promotion popup from
 * properties. showAd asks AdDialog to load an ad, with a JoyAdListener that falls back to an
 * adapter ad. getProps shows an ad and grants coins at most once every three minutes. showAd,
 * getProps and haveSupportAd dereference the stored reference, so initAd or resumeAd must run
 * first and the Activity must still be alive.
 */
package com.zennoza.unions;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.Toast;

import com.zennoza.dialog.AdDialog;
import com.zennoza.promotion.Promotion;
import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.ads.JoyAdAdmob;
import com.zennoza.unions.ads.JoyAdChartboost;
import com.zennoza.unions.ads.JoyAdPlayhaven;
import com.zennoza.unions.mix.JoyCommonFunc;
import com.zennoza.unions.util.PropertyUtil;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class JoyAd {
	private static final boolean IS_DEMO = false;

	/**
	 * 版本号
	 */
	private final static String VERSION = "zennoza v2.0.4";

	/**
	 * 日志TAG
	 */
	protected final static String TAG = "JoyAd";

	/**
	 * Activity的弱引用
	 */
	WeakReference<Activity> mActivityRef;

	/**
	 * 全插屏广告内存缓存--
	 */
	String memoryAdType = null;

	/**
	 * 初始化完成标识
	 */
	boolean isInitialized = false;

	/**
	 * 正在初始化中标识
	 */
	boolean isInitialing = false;

	/**
	 * 初始化所有广告平台
	 */
	final void initAllAdPlatform() {
		// IS_DEMO is a false constant, so all three adapters are added. Each comes from its
		// getInstance with the current Activity, and initAd then runs on them in list order.
		ArrayList<JoyAdAdapter> adList = new ArrayList<JoyAdAdapter>();
		if (!IS_DEMO) {
			adList.add(JoyAdAdmob.getInstance(mActivityRef.get()));
		}
		if (!IS_DEMO) {
			adList.add(JoyAdPlayhaven.getInstance(mActivityRef.get()));
		}
		if (!IS_DEMO) {
			adList.add(JoyAdChartboost.getInstance(mActivityRef.get()));
		}

		for (JoyAdAdapter ad : adList) {
			ad.initAd();
		}
	}

	/**
	 * 自动弹出推广
	 * 
	 */
	private void showPrize() {

		// Only the exact string "true" schedules the popup. The position is read on the UI thread,
		// and a missing or non-numeric value keeps 3.
		final String promotion_auto_show = PropertyUtil.getProperty(
				mActivityRef.get(), "promotion_auto_show", "false");
		Log.i(TAG, "Auto load promotion:" + promotion_auto_show);
		if ("true".equals(promotion_auto_show)) {
			// 在主线程显示。
			mActivityRef.get().runOnUiThread(new Runnable() {

				@Override
				public void run() {
					final String promotion_position = PropertyUtil
							.getProperty(mActivityRef.get(),
									"promotion_position", "3");
					int position = 3;
					try {
						position = Integer.parseInt(promotion_position);
					} catch (Exception e) {
					}
					Promotion.getInstance(mActivityRef.get()).show(position);
				}
			});

		}

	}

	/**
	 * 释放所有广告
	 * 
	 */
	public void destroyAd() {
		// 释放所有广告
		JoyAdAdapter.releaseAd();
		// Resetting both flags lets a later initAd run the full initialisation again. Until then,
		// showAd or getProps would throw NullPointerException on the cleared reference.
		isInitialized = false;
		isInitialing = false;
		memoryAdType = null;
		if (mActivityRef != null) {
			mActivityRef.clear();
			mActivityRef = null;
		}
		Log.i(TAG, "destroy complete");
	}

	int rcoin = 0;

	public int getProps() {

		Log.i(TAG, "getProps()");

		// An ad is requested on every call, even when no coins are granted.
		showAd("gamemore");
		rcoin = 0;
		SharedPreferences sp = mActivityRef.get().getSharedPreferences(
				"joy_ad_config", Context.MODE_PRIVATE);
		// Example: with a grant at time t, a call at t+2 minutes returns 0. A call at t+3
		// minutes+1 ms saves the new time, reads the reward (default "500"), toasts it and returns
		// it. An empty value gives 1000. A non-numeric value throws NumberFormatException after
		// the timestamp is already saved.
		long l = sp.getLong("last_give_coins_time", 0);
		if (System.currentTimeMillis() - l > 3 * 60 * 1000) {
			sp.edit()
					.putLong("last_give_coins_time",
							System.currentTimeMillis()).commit();
			String propbs = PropertyUtil.getProperty(mActivityRef.get()
					.getApplicationContext(), "props_give_conis_number",
					"500");
			Log.e(TAG, "" + propbs);

			if (propbs == null || propbs.equals("")) {
				this.rcoin = 1000;
			} else {
				this.rcoin = Integer.parseInt(propbs);
			}
			final int coins = this.rcoin;
			mActivityRef.get().runOnUiThread(new Runnable() {

				@Override
				public void run() {

					Toast.makeText(mActivityRef.get(),
							"+" + coins + " COINS", Toast.LENGTH_LONG)
							.show();
				}
			});
		}

		return this.rcoin;
	}

	public int getSwitchTime() {

		return 10000;
	}

	public void showAd(String adPlaceholder) {
		// Records the last requested placeholder; destroyAd clears it.
		memoryAdType = adPlaceholder;
		AdDialog.getInstance(mActivityRef.get()).loadAd(
				new JoyAdListener(this, adPlaceholder));
	}

	public void initAd(Activity activity) {
		mActivityRef = new WeakReference<Activity>(activity);
		// The reference is replaced before this guard, so a repeat call switches the Activity used
		// later without reinitialising.
		if (isInitialing || isInitialized) {
			return;
		}
		isInitialing = true;
		initAllAdPlatform();
		showPrize();
		isInitialized = true;
		isInitialing = false;
	}

	public void resumeAd(Activity activity) {
		mActivityRef = new WeakReference<Activity>(activity);
	}

	/**
	 * The network check runs first and short-circuits, so the adapter check happens only when a
	 * connection is available.
	 */
	public boolean haveSupportAd() {

		// 有信号的前提
		return JoyCommonFunc.isNetworkAvailable(mActivityRef.get())
				&& JoyAdAdapter.haveSupportAd();

	}
}
