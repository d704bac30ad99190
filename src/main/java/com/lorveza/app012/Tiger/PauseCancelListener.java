/*
 * Runs when the pause dialog is cancelled: it clears the activity's paused flag and, only when
 * GameConfig.isSamsungChannel() is true, resumes an existing jigsaw view.
 */
package com.lorveza.app012.Tiger;

import android.content.DialogInterface;

final class PauseCancelListener implements DialogInterface.OnCancelListener {
	final PauseClickListener parent;

	PauseCancelListener(PauseClickListener parent) {
		super();
		this.parent = parent;
	}

	@Override
	public final void onCancel(DialogInterface dialog) {
		this.parent.activity.paused = false;
		if (GameConfig.isSamsungChannel()) {
			if (this.parent.activity.jigsawView != null) {
				this.parent.activity.jigsawView.resume();
			}
		}
	}
}
