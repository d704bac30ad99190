/*
 * Saves the current level's picture through AppUtils.saveAssetImage, treats a null path as
 * failure, and otherwise reports where the file went.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

final class SaveImageListener implements View.OnClickListener {
	final PuzzleActivity activity;

	SaveImageListener(PuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// progress.currentLevel is 1-based; levels is indexed from 0.
		String path = AppUtils.saveAssetImage(this.activity.levels
				.get(this.activity.progress.currentLevel - 1).path, this.activity);
		if (path == null) {
			PuzzleActivity.showMessage(this.activity, this.activity
					.getResources().getString(R.string.save_fail));
		} else {
			// A saved file goes to AppUtils.scanMediaFile before the message, whose {sdcardfn}
			// placeholder is replaced with the saved path.
			AppUtils.scanMediaFile(AppContext.getContext(), path);
			PuzzleActivity.showMessage(
					this.activity,
					this.activity
							.getResources()
							.getString(R.string.saved_to_sdcard)
							.replace("{sdcardfn}", path));
		}
	}
}
