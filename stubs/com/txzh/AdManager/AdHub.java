/*
 * Stand-in for the ad hub (an outside ad service, not rebuilt here). There is no online
 * configuration: no place has an ad order, ads show nothing, and the promoted apps are a list
 * that starts empty.
 */
package com.txzh.AdManager;

import android.app.Activity;
import android.content.Context;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class AdHub {
	private static final List<AppItem> extendApps = new ArrayList<AppItem>();

	public AdHub(AdSite site) {
	}

	public static void setContext(Context context) {
	}

	public static void setDebugMode(boolean debug) {
	}

	/** No online configuration to fetch. */
	public static void updateOnlineAdConfig() {
	}

	/** @return the place's ad order; null, as none is configured */
	public static String getAdSiteOrder(AdSite site) {
		return null;
	}

	/** @return the promoted apps */
	public static List<AppItem> getExtendAppList() {
		return extendApps;
	}

	/** Shows no ad. */
	public void ShowAd(Activity activity, LinearLayout layout) {
	}
}
