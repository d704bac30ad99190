/*
 * Handles the exit dialog's cancel button. It clears the activity's paused flag so TimerHandler
 * counts seconds again, then closes the dialog.
 */
package com.lorveza.app012.Tiger;

import android.content.DialogInterface;

final class DismissListener implements DialogInterface.OnClickListener {
    final PuzzleActivity activity;

    DismissListener(PuzzleActivity puzzleActivity) {
        this.activity = puzzleActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // 取消退出后继续计时
        this.activity.paused = false;
        dialogInterface.dismiss();
    }
}
