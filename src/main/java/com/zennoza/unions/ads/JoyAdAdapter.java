package com.zennoza.unions.ads;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An ad platform. Each adapter registers itself when constructed.
 */
public abstract class JoyAdAdapter {

	private static final List<JoyAdAdapter> ADAPTERS = new CopyOnWriteArrayList<JoyAdAdapter>();

	protected JoyAdAdapter() {
		ADAPTERS.add(this);
	}

	public abstract void initAd();

	public abstract void showAd();

	/** Whether an ad of the type is ready; a null type means any type. */
	public abstract boolean haveAd(String type);

	/** The first registered adapter with an ad of the type, or null. */
	public static JoyAdAdapter getSupportAd(String type) {
		for (JoyAdAdapter ad : ADAPTERS) {
			if (ad.haveAd(type)) {
				return ad;
			}
		}
		return null;
	}

	public static boolean haveSupportAd() {
		return getSupportAd(null) != null;
	}

	public static void releaseAd() {
		ADAPTERS.clear();
	}
}
