/*
 * Flips the stored vibration setting in GameConfig when clicked, then cancels the SettingsDialog
 * that created it.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

/**
 * 震动设置事件处理。
 * 
 */
final class VibrationToggleListener implements View.OnClickListener {
	final SettingsDialog dialog;

	VibrationToggleListener(SettingsDialog dialog) {
		this.dialog = dialog;
	}

	public final void onClick(View arg0) {
		GameConfig.setVibrationEnabled(!GameConfig.isVibrationEnabled());
		dialog.cancel();
	}
}
