/*
 * Handles the exit dialog's OK button by closing the dialog and finishing PuzzleActivity.
 * Finishing leads to the activity's onStop, which is where progress is written through GameConfig.
 */
package com.lorveza.app012.Tiger;

import android.content.DialogInterface;

import java.io.File;

final class ExitConfirmListener implements DialogInterface.OnClickListener {
    final PuzzleActivity activity;

    ExitConfirmListener(PuzzleActivity puzzleActivity) {
        this.activity = puzzleActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();

        File cacheDir = activity.getCacheDir();
        if (cacheDir != null) {
            cacheDir.isDirectory();
        }
        this.activity.finish();
    }
}
