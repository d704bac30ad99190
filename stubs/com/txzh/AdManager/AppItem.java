/*
 * Stand-in for one app that the ad hub promotes (an outside ad service, not rebuilt here).
 */
package com.txzh.AdManager;

public class AppItem {
	public String PackageName;
	/** Absolute path of the app's icon file. */
	public String FileName;
	public String TargetUrl;
}
