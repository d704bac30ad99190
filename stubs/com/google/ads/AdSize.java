/*
 * Stand-in for the AdMob banner's size (Google's ad service, not rebuilt here).
 */
package com.google.ads;

public enum AdSize {
	BANNER
}
