/*
 * Opens the level picker for the configured level count. Each pick goes through LevelPickListener,
 * which checks it against the saved progress before loading.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

final class LevelSelectListener implements View.OnClickListener {
    final PuzzleActivity activity;

    LevelSelectListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LevelSelectDialog dialog = new LevelSelectDialog(activity,
                GameConfig.getLevelCount(), new LevelPickListener(this));
        dialog.setTitle(activity.getResources()
                .getString(R.string.pick_level));
        dialog.show();
    }
}
