/*
 * Stand-in for the ad hub's ad places (an outside ad service, not rebuilt here).
 */
package com.txzh.AdManager;

public enum AdSite {
	Cover, Puzzle, Gallery
}
