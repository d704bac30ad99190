package com.lorveza.app012.Tiger;

import android.content.DialogInterface;

final class DismissListener2 implements DialogInterface.OnClickListener {
	final PuzzleActivity activity;

	DismissListener2(PuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// Declining marks the rate prompt shown for this level, the same as accepting.
		GameConfig.markRateShown(activity.progress.currentLevel);
	}
}
