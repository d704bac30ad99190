/*
 * Flips the stored sound setting in GameConfig when clicked, then cancels the SettingsDialog that
 * created it.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

/**
 * 声音设置更改事件处理。
 *
 */
final class SoundToggleListener implements View.OnClickListener {
	final SettingsDialog dialog;

	SoundToggleListener(SettingsDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View arg0) {
		GameConfig.setSoundEnabled(!GameConfig.isSoundEnabled());
		dialog.cancel();
	}
}
