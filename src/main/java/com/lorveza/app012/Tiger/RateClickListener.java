/*
 * Handles the rate button in SettingsDialog. Outside the "samsung" channel it opens a store search
 * for the developer name from GameConfig; otherwise it opens this app's page through
 * AppUtils.rateApp. The dialog is cancelled afterwards in both cases.
 */
package com.lorveza.app012.Tiger;

import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

/**
 * 启动网站平台评价器的事件。
 *
 */
final class RateClickListener implements View.OnClickListener {
	final SettingsDialog dialog;

	RateClickListener(SettingsDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View arg0) {
		if (!GameConfig.isSamsungChannel()) {
			Uri uri = Uri.parse(("market://search?q=pub:" + GameConfig.getDeveloperName()));
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			goToMarket.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
			// Without a store app nothing handles the link; that is logged, as in AppUtils.
			try {
				AppContext.getContext().startActivity(goToMarket);
			} catch (Exception e) {
				Log.e("RateClickListener", e.toString());
			}
		} else {
			AppUtils.rateApp();
		}
		this.dialog.cancel();
	}
}
