package com.lorveza.app012.Tiger;

import android.view.View;

final class ToolbarClickListener implements View.OnClickListener {
    final PuzzleActivity activity;

    ToolbarClickListener(PuzzleActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // Back to the menu the game was opened from; onStop saves the progress.
        activity.finish();
    }
}
