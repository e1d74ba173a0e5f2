/*
 * Keeps one shared ad object and one banner object behind a lazily created singleton. GetInstance
 * builds the singleton on its first call, and the constructor runs initAd against the given
 * Activity. Banner display is posted to the UI thread. DestroyAd releases both objects and clears
 * the singleton, so the next GetInstance starts over with a fresh Activity.
 */
package com.sr.game.CrazyLee;

import android.app.Activity;

import com.zennoza.unions.JoyAd;
import com.zennoza.unions.JoyBannerAd;
import com.zennoza.unions.JoyBannerAdPosition;

public class AdunionIns {
	private static AdunionIns mInstanceAdunion = null;

	private JoyAd mAd = null;
	private Activity mAdAct = null;
	private boolean mIsBannerInited = false;
	private JoyBannerAd mBanner = null;
	private boolean mIsAdInit = false;

	private JoyBannerAdPosition mShowPosition = null;

	private AdunionIns(Activity mAct) {
		if (!mIsAdInit) {
			mIsAdInit = true;

			if (null == mAd) {
				mAd = new JoyAd();
			}

			mAdAct = mAct;
			mAd.initAd(mAdAct);

			if (null == mBanner) {
				mBanner = new JoyBannerAd();
			}
		}
	}

	/**
	 * The Activity argument is used only when no instance exists yet; later calls ignore it.
	 */
	public static AdunionIns GetInstance(Activity mAct) {
		if (null == mInstanceAdunion)
			mInstanceAdunion = new AdunionIns(mAct);
		return mInstanceAdunion;
	}

	public void InitAds() {
	}

	/**
	 * The banner is initialized only on the first run after construction or DestroyAd, so a later
	 * position is stored but not passed to initBannerAd.
	 */
	public void ShowBannerAd(final JoyBannerAdPosition pos) {
		mShowPosition = pos;
		mAdAct.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				if (!mIsBannerInited) {
					mBanner.initBannerAd(mAdAct, mShowPosition);
					mIsBannerInited = true;
				}
				if (null != mBanner && null != mInstanceAdunion)
					mBanner.showBannerAd();
			}
		});

	}

	/**
	 * Initializes the banner on every call and runs on the caller's thread; mIsBannerInited is
	 * left unchanged.
	 */
	public void ShowBannerAd(JoyBannerAdPosition pos, String bannerpoint) {
		mBanner.initBannerAd(mAdAct, pos, bannerpoint);
		if (null != mBanner && null != mInstanceAdunion)
			mBanner.showBannerAd();
	}

	public void CloseBannerAd() {
		if (null != mBanner && null != mInstanceAdunion)
			mBanner.closeBannerAd();
	}

	public void ShowAds(final String adpoint) {
		if (null != mInstanceAdunion && null != mAd) {
			System.out.println("adpoint = " + mAd.getSwitchTime());
			mAd.showAd(adpoint);
		}
	}

	public void ResumeAd() {
		if (null != mInstanceAdunion && null != mAd) {
			mAd.resumeAd(mAdAct);
		}
	}

	public void DestroyAd() {
		if (null != mInstanceAdunion && null != mAd) {
			mAd.destroyAd();
		}

		if (null != mInstanceAdunion && null != mBanner) {
			mBanner.destroyBannerAd();
		}
		mInstanceAdunion = null;
		mAdAct = null;
		mIsBannerInited = false;
		mShowPosition = null;
		mBanner = null;
		mAd = null;
		mIsAdInit = false;
	}

	/**
	 * Creates a bare ad object when none exists, for example after DestroyAd, without calling
	 * initAd on it.
	 */
	public boolean haveSupportAd() {
		if(null == mAd)
		{
			mAd = new JoyAd();
		}
		return mAd.haveSupportAd();
	}

	public int getSwitchTime() {
		if(null == mAd)
		{
			mAd = new JoyAd();
		}
		return mAd.getSwitchTime();
	}

}
