/*
 * Reloads the level already being played when its view is clicked: PuzzleActivity.loadLevel gets
 * the same level number that the activity's progress already holds, so the level does not change.
 */
package com.lorveza.app012.Tiger;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

final class ReshuffleListener implements View.OnClickListener {
    final PuzzleActivity activity;

    ReshuffleListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Loads progress.currentLevel without changing it, with a right-to-left slide.
        activity.loadLevel(activity.progress.currentLevel, false,
                GradientDrawable.Orientation.RIGHT_LEFT);
    }

}
