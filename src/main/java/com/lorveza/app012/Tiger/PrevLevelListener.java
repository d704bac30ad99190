/*
 * Steps back one level and loads it with a left-to-right slide. On level 1 it does not wrap,
 * unlike NextLevelListener; it shows a bottom toast instead.
 */
package com.lorveza.app012.Tiger;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

final class PrevLevelListener implements View.OnClickListener {
    final PuzzleActivity activity;

    PrevLevelListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        if (activity.progress.currentLevel > 1) {
            // The level is decremented before loadLevel, which resets the counters and loads the
            // picture for whatever level it is given.
            activity.progress.currentLevel--;
            activity.loadLevel(activity.progress.currentLevel, false,
                    GradientDrawable.Orientation.LEFT_RIGHT);
        } else {
            String message = activity.getResources().getString(
                    R.string.already_first_level);
            Toast t = Toast.makeText(activity, message,
                    Toast.LENGTH_SHORT);
            t.setGravity(Gravity.BOTTOM, 0, 0);
            t.show();
        }
    }
}
