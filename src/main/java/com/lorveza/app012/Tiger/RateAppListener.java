package com.lorveza.app012.Tiger;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

final class RateAppListener implements DialogInterface.OnClickListener {
	final PuzzleActivity activity;

	RateAppListener(PuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Any failure to start the store page, such as no app handling the link, is ignored, so
		// the prompt is still recorded.
		try {
			Uri uri = Uri.parse(new StringBuilder("market://details?id=")
					.append(activity.getPackageName()).toString());
			Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(rateIntent);
		} catch (Exception e) {
		}
		GameConfig.markRateShown(activity.progress.currentLevel);
	}
}
