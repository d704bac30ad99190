/*
 * Opens SettingsDialog as a pause menu and sets the activity's paused flag. When
 * GameConfig.isSamsungChannel() is true, it also pauses the jigsaw view; PauseCancelListener
 * undoes both on cancel.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

final class PauseClickListener implements View.OnClickListener {
	final PuzzleActivity activity;

	PauseClickListener(PuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		SettingsDialog dialog = new SettingsDialog(this.activity);
		dialog.setOnCancelListener(new PauseCancelListener(this));
		dialog.show();
		this.activity.paused = true;
		if (GameConfig.isSamsungChannel()) {
			if (this.activity.jigsawView != null) {
				this.activity.jigsawView.pause();
			}
		}
	}
}
