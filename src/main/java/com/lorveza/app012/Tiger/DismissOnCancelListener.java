/*
 * Dismisses the ImageTextDialog given at construction when it is cancelled, ignoring the
 * DialogInterface argument passed to onCancel.
 */
package com.lorveza.app012.Tiger;

import android.content.DialogInterface;

/**
 * 对话框被取消时将其关闭。
 *
 */
final class DismissOnCancelListener implements DialogInterface.OnCancelListener {
	final ImageTextDialog dialog;

	DismissOnCancelListener(ImageTextDialog dialog) {
		this.dialog = dialog;
	}

	public final void onCancel(DialogInterface dialog) {
		this.dialog.dismiss();
	}
}
