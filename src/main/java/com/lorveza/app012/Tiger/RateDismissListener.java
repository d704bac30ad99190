/*
 * Decline button of the rating dialog: it dismisses the dialog and records the prompt as shown for
 * the current level, without opening the store.
 */
package com.lorveza.app012.Tiger;

import android.content.DialogInterface;

final class RateDismissListener implements DialogInterface.OnClickListener {
	final PuzzleActivity activity;

	RateDismissListener(PuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		GameConfig.markRateShown(activity.progress.currentLevel);
	}
}
