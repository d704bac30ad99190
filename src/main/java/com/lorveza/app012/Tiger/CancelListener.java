/*
 * Resumes the level clock when the exit dialog is cancelled by clearing the activity's paused
 * flag, which TimerHandler checks on each tick.
 */
package com.lorveza.app012.Tiger;

import android.content.DialogInterface;

final class CancelListener implements DialogInterface.OnCancelListener {
    final PuzzleActivity activity;

    CancelListener(PuzzleActivity puzzleActivity) {
        this.activity = puzzleActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        this.activity.paused = false;
    }
}
