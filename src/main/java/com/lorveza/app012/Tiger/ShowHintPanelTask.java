/*
 * Posted with a 300 ms delay by PuzzleStateListener.onSolved. It makes the activity's result panel
 * visible, reaching the panel through the listener's activity field.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

final class ShowHintPanelTask implements Runnable {
    final PuzzleStateListener panelOwner;

    ShowHintPanelTask(PuzzleStateListener puzzleStateListener) {
        this.panelOwner = puzzleStateListener;
    }

    @Override
    public final void run() {
        panelOwner.activity.hintPanel.setVisibility(View.VISIBLE);
    }
}
