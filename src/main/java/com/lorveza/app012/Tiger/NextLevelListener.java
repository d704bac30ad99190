/*
 * Advances to the next level and loads it with a right-to-left slide. It wraps from the last
 * configured level back to 1, so with 50 levels, level 50 is followed by level 1.
 */
package com.lorveza.app012.Tiger;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

final class NextLevelListener implements View.OnClickListener {
	final PuzzleActivity activity;

	NextLevelListener(PuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (activity.progress.currentLevel < GameConfig.getLevelCount()) {
			++activity.progress.currentLevel;
		} else {
			activity.progress.currentLevel = 1;
		}
		activity.loadLevel(activity.progress.currentLevel, false, GradientDrawable.Orientation.RIGHT_LEFT);
	}
}
