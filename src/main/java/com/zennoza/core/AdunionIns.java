/*
 * Keeps one process-wide wrapper around a JoyAd engine. The wrapper is created on the first
 * GetInstance call, using the Activity passed then; later calls return the same object and ignore
 * their argument. The constructor initialises the engine with that Activity and creates a banner
 * object. getProps, getSwitchTime and haveSupportAd forward to the engine, and the last two create
 * one if none exists.
 */
package com.zennoza.core;

import android.app.Activity;

import com.zennoza.promote.prize.JoyPrizeCallback;
import com.zennoza.unions.JoyAd;
import com.zennoza.unions.JoyBannerAd;
import com.zennoza.unions.JoyBannerAdPosition;

public class AdunionIns {
	Activity mAdAct = null;
	boolean mIsBannerInited = false;
	JoyBannerAd mBanner = null;
	private boolean mIsAdInit = false;
	JoyBannerAdPosition mShowPosition = JoyBannerAdPosition.POS_LEFT_TOP;
	boolean mInitBanner = false;
	
	static AdunionIns instance;
	
	private AdunionIns(Activity act){
	    //TODO: Activity can be a memory leak
		if (!mIsAdInit){
			mIsAdInit = true;
			if (joyAd == null)
				joyAd = new JoyAd();
			mAdAct = act;
			joyAd.initAd(mAdAct);
			if (mBanner == null)
				mBanner = new JoyBannerAd();
		}
	}
	
	public static AdunionIns GetInstance(Activity act){
		if (instance == null){
			instance = new AdunionIns(act);
		}
		return instance;
	}
	public void InitAds(){
	}

	public void ShowAds(String type){
	}
	
	/**
	 * Only "gaincoins" reaches the engine, which may also show an ad and grant coins; any other
	 * type returns 0. A null type throws NullPointerException because equals is called on it.
	 */
	public int getProps(String type){
		if (type.equals("gaincoins"))
			return joyAd == null ? 0 : joyAd.getProps();
		return 0;
	}
	
	public void DestroyAd(){
	}
	
	public void ResumeAd(){
	}
	
	public void ShowPrize(int position, JoyPrizeCallback cb, boolean isFromLoading){
	}
	
	public void ClosePrize(){
	}
	
	public void ShowBannerAd(JoyBannerAdPosition pos){
	}

	public void CloseBannerAd(){
	}
	
	private JoyAd joyAd;
	public int getSwitchTime(){
		if (joyAd == null)
			joyAd = new JoyAd();
		return joyAd.getSwitchTime();
	}

    public boolean haveSupportAd() {

		if (joyAd == null) {
			joyAd = new JoyAd();
		}

		return joyAd.haveSupportAd();
    }

}
