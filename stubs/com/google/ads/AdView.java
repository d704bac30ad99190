/*
 * Stand-in for the AdMob banner (Google's ad service, not rebuilt here): an empty view that takes
 * the banner's place in the ad bar and loads nothing.
 */
package com.google.ads;

import android.app.Activity;
import android.view.View;

public class AdView extends View {
	public AdView(Activity activity, AdSize size, String adUnitId) {
		super(activity);
	}

	/** Takes no room, as no ad shows. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(0, 0);
	}

	/** Loads no ad. */
	public void loadAd(AdRequest request) {
	}
}
