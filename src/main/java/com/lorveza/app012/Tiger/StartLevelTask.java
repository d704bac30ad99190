/*
 * Loads the saved current level as a first load, so only the incoming right-to-left slide plays.
 * PuzzleActivity.onCreate posts it so that it runs after layout.
 */
package com.lorveza.app012.Tiger;

import android.graphics.drawable.GradientDrawable;

final class StartLevelTask implements Runnable {
    final PuzzleActivity activity;

    StartLevelTask(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.loadLevel(activity.progress.currentLevel, true,
                GradientDrawable.Orientation.RIGHT_LEFT);
    }
}
