/*
 * Receives the index picked in LevelSelectDialog. An index past progress.maxLevel or past the
 * configured level count is refused with a bottom toast; any other index becomes the current level
 * and is loaded with a slide.
 */
package com.lorveza.app012.Tiger;

import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.Toast;

final class LevelPickListener implements IndexSelectListener {
    final LevelSelectListener parent;

    LevelPickListener(LevelSelectListener parent) {
        this.parent = parent;
    }

    @Override
    public final void onSelected(int index) {
        if (index > this.parent.activity.progress.maxLevel
                || index > GameConfig.getLevelCount()) {
            String message = this.parent.activity.getResources().getString(
                    R.string.level_not_open);
            Toast toast = Toast.makeText(this.parent.activity, message,
                    Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.BOTTOM, 0, 0);
            toast.show();
        } else {
            // The slide follows the jump. Moving forward, for example from 3 to 7, uses RIGHT_LEFT
            // like the next button; an equal or lower index slides LEFT_RIGHT.
            GradientDrawable.Orientation direction = GradientDrawable.Orientation.LEFT_RIGHT;
            if (this.parent.activity.progress.currentLevel < index)
                direction = GradientDrawable.Orientation.RIGHT_LEFT;

            this.parent.activity.progress.currentLevel = index;
            parent.activity.loadLevel(parent.activity.progress.currentLevel,
                    false, direction);
        }
    }
}
