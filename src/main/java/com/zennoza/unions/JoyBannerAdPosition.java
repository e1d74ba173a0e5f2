/*
 * Corner where a banner ad sits: top left or top right.
 */
package com.zennoza.unions;

public enum JoyBannerAdPosition {
	POS_LEFT_TOP, POS_RIGHT_TOP
}
