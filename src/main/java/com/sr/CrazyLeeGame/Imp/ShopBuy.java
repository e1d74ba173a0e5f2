package com.sr.CrazyLeeGame.Imp;

/**
 * isOk and coins are set by the billing callback once a purchase is paid.
 */
public class ShopBuy {
	public static boolean isOk;
	public static int coins;

	public static void dealBuy() {
		HeroARPG.coins += coins;
		if (HeroARPG.ms != null) {
			HeroARPG.ms.show("+" + coins);
		}
		isOk = false;
	}
}
