// Stand-in for what the ad network adapters share: no ad network here, so they never have an ad.
package com.zennoza.unions.ads;

abstract class NoAdAdapter extends JoyAdAdapter {

	@Override
	public void initAd() {
	}

	@Override
	public void showAd() {
	}

	@Override
	public boolean haveAd(String type) {
		return false;
	}
}
