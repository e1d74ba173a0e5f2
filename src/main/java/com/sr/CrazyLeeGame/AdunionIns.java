/*
 * Wraps an ad SDK in one process-wide instance that GetInstance creates lazily with the first
 * Activity it gets. Construction initializes the main ad object with that Activity and creates the
 * banner object. Later calls reuse the instance whatever Activity they pass. Show, resume and
 * close calls do nothing unless the instance and the relevant ad object exist. DestroyAd tears
 * both down and clears every field, so the next GetInstance builds a new instance.
 */
package com.sr.CrazyLeeGame;

import android.app.Activity;

import com.zennoza.unions.JoyAd;
import com.zennoza.unions.JoyBannerAd;
import com.zennoza.unions.JoyBannerAdPosition;

public class AdunionIns 
{
	private static AdunionIns mInstanceAdunion = null;
	
	private JoyAd mAd = null;	
	private Activity mAdAct = null;
	private boolean mIsBannerInited = false;	
	private JoyBannerAd mBanner = null;
	private boolean mIsAdInit = false;
	private JoyBannerAdPosition mShowPosition = null;
	
	/**
	 * mIsAdInit is false on every new instance, so this block runs once per construction; the
	 * Activity kept here is the one later resume and banner calls use.
	 */
	private AdunionIns(Activity act)
	{
		if(!mIsAdInit)
		{
			mIsAdInit = true;
			if(null == mAd)
			{
				mAd = new JoyAd();
			}
			
			mAdAct = act;
			
			mAd.initAd(mAdAct);
			
			if(null == mBanner)
			{
				mBanner = new JoyBannerAd();
			}
		}
	 
	}
	 
	/**
	 * Once an instance exists the act argument is ignored, until DestroyAd resets mInstanceAdunion
	 * to null.
	 */
	public static AdunionIns GetInstance(Activity act)
	{
		if(null == mInstanceAdunion)
		{
			mInstanceAdunion =  new AdunionIns(act);
		}
		return mInstanceAdunion;
	}  
	 
	public void CloseBannerAd()
	{
		if(null != mBanner && null != mInstanceAdunion)
		{
			mBanner.closeBannerAd();
		}
	}
	  
	public int getSwitchTime()
	{
		if(null == mAd)
		{
			mAd = new JoyAd();
		}
		return mAd.getSwitchTime();
	}
	
	 
	public boolean  haveSupportAd() 
	{
		if(null == mAd)
		{
			mAd = new JoyAd();
		}
		return mAd.haveSupportAd();// 支持返回true，不支持返回false
		
	}
	public void DestroyAd()
	{
		if(null != mInstanceAdunion && null != mAd)
		{
			mAd.destroyAd();
		}
		if(null != mInstanceAdunion && null != mBanner)
		{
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
	public void InitAds()
	{
	}
	
	public void ResumeAd()
	{
		if(null != mInstanceAdunion && null != mAd)
		{
			mAd.resumeAd(mAdAct);
		}
	}
	public void ShowAds(String str)
	{
		if(null != mInstanceAdunion && null != mAd)
	 	{
			System.out.println("adpoint = " + mAd.getSwitchTime());
			
			mAd.showAd(str);
		}
	}
	public void ShowBannerAd(JoyBannerAdPosition showPosition)
	{
		// Kept in a field because the Runnable reads it later on the UI thread; the banner is
		// initialized only on the first call, so a different position passed later has no effect
		// until DestroyAd clears mIsBannerInited.
		mShowPosition = showPosition;
		// banner的初始化和显示在UI线程中进行
		mAdAct.runOnUiThread(new Runnable() 
		{
		    @Override
		    public void run() 
		    {
		    	if(!mIsBannerInited)
		    	{
		    		mBanner.initBannerAd(mAdAct, mShowPosition);
		    		mIsBannerInited = true;
		    	}
		    	if(null != mBanner && null != mInstanceAdunion)
				{
					mBanner.showBannerAd();
				}
		    }
		});
	}
	public void ShowBannerAd(JoyBannerAdPosition Position,String Url)
	{
		mBanner.initBannerAd(mAdAct, Position,Url);
		if(null != mBanner && null != mInstanceAdunion)
		{
			mBanner.showBannerAd();
		}
	}
 
}
