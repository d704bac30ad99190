/*
 * Turns JigsawView events into feedback. A pick-up plays the move sound. Each state change plays
 * the tap sound and, when it is a move, also gives a short vibration. Each step updates the move
 * display. onSolved raises maxLevel, computes and shows the score, marks a new best, fills the
 * level caption, saves progress, and reveals the result panel after 300 ms with the menu button
 * set to its "down" state; on levels chosen by GameConfig it also asks for a rating.
 */
package com.lorveza.app012.Tiger;

import android.app.AlertDialog;
import android.media.AudioManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.txzh.puzzle.model.GameState;

final class PuzzleStateListener implements PuzzleListener {
	final PuzzleActivity activity;

	PuzzleStateListener(PuzzleActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onPickUp() {
		// Sound plays only in the normal ringer mode. Vibration is allowed in any mode but silent.
		if (GameConfig.isSoundEnabled()
				&& activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
		    activity.soundPool.play(activity.moveSoundId,activity.volume,
                    activity.volume, 1, 0, 1.0f);
	}

    @Override
    public final void onStateChanged(boolean move) {
        // The 30 ms buzz is only for real moves and is skipped in silent mode. The tap sound below
        // plays for every state change, move or not, but only in normal ringer mode.
        if (GameConfig.isVibrationEnabled()
                && activity.audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT
                && move) {
            activity.vibrator.vibrate(30);
        }
        if (GameConfig.isSoundEnabled()
                && activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL) {
            activity.soundPool.play(activity.tapSoundId,activity.volume,
                    activity.volume, 1, 0, 1.0f);
        }
    }

	@Override
	public final void onSolved(int moves) {
	// 步数
		activity.showMoveCount(moves);
		if (GameConfig.isVibrationEnabled()
				&& activity.audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
			activity.vibrator.vibrate(100);
		if (GameConfig.isSoundEnabled()
				&& activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
		    activity.soundPool.play(activity.completeSoundId,activity.volume,
                    activity.volume, 1, 0, 1.0f);

        // maxLevel only rises. Solving level 5 with maxLevel 3 sets it to 5; solving level 2
        // leaves it at 3.
        if (activity.progress.currentLevel >= activity.progress.maxLevel) {
            activity.progress.maxLevel = activity.progress.currentLevel;
        }

        // The score depends on board rows, moves and elapsed seconds. The formula is in
        // GameState.
        int score =GameState.computeScore(
                activity.jigsawView.getPuzzle().getRows(), moves,
                activity.elapsedSeconds);
		// The score text is the localized label, a colon and the number, for example label:120.
		TextView scoreLabel = (TextView) activity.findViewById(R.id.tvScore);
		String scorePrompt = activity.getResources().getString(R.string.score);
		scoreLabel.setText(scorePrompt + ":" + score);

		TextView bestScoreLabel = (TextView) activity.findViewById(R.id.tvBestScoreLabel);

		// The label switches to "new best" when GameState reports a best for this level and
		// board size.
		if (activity.progress.isNewBest(
                activity.progress.currentLevel,
                activity.jigsawView.getPuzzle().getRows(),
                moves, activity.elapsedSeconds)) {
               bestScoreLabel.setText(R.string.new_best_score);
        } else {
                bestScoreLabel.setText(R.string.score);
        }

		TextView levelCaptionView = (TextView) activity.findViewById(R.id.tvLevelCaption);
		// The caption comes from the level's gallery entry. A null title hides the view completely
		// instead of leaving an empty line.
		if (activity.levels.get(
                activity.progress.currentLevel - 1).title != null) {
			levelCaptionView.setText(activity.levels.get(
                    activity.progress.currentLevel - 1).title);
			levelCaptionView.setVisibility(View.VISIBLE);
		} else {
			levelCaptionView.setText("");
			levelCaptionView.setVisibility(View.GONE);
		}
		// 保存存档
		GameConfig.saveGame(activity.progress);
		if (GameConfig.isVibrationEnabled()
				&& activity.audioManager.getRingerMode() != AudioManager.RINGER_MODE_SILENT)
			activity.vibrator.vibrate(100);
		if (GameConfig.isSoundEnabled()
				&& activity.audioManager.getRingerMode() == AudioManager.RINGER_MODE_NORMAL)
        activity.soundPool.play(activity.completeSoundId,activity.volume,
                activity.volume, 1, 0, 1.0f);

        // The panel is raised at once but only made visible 300 ms later by ShowHintPanelTask,
        // since loadLevel hid it.
        activity.hintPanel.bringToFront();
		activity.hintPanel.postDelayed(new ShowHintPanelTask(this), 300);

		TextView movesTextView = (TextView) activity.findViewById(R.id.tvSteps);
        String message = activity.getString(R.string.movesLabel);
		movesTextView.setText(message+":"+ moves);

		TextView timeTextView = (TextView) activity.findViewById(R.id.tvTime);
		// Elapsed time is shown as minutes and two-digit seconds: 125 s gives 2 and 5, shown as
		// label:2:05.
		int min = activity.elapsedSeconds / 60;
		int sec = activity.elapsedSeconds % 60;

        message = activity.getString(R.string.timeLabel);
		timeTextView.setText(String.format("%s:%d:%02d", message, min, sec));

		// The panel's bottom margin is set to 0 together with the menu button's "down" tag and up
		// icon. The changed params take effect through setLayoutParams below.
		RelativeLayout.LayoutParams params = (android.widget.RelativeLayout.LayoutParams) activity.hintPanel
				.getLayoutParams();
		params.bottomMargin = 0;

		activity.menuButton.setTag("down");
		activity.menuButton.setImageResource(R.drawable.up);

		activity.hintPanel
				.setLayoutParams(params);
        // topBar is raised after the panel so it stays drawn above it.
        activity.findViewById(R.id.topBar).bringToFront();

		// GameConfig decides per level whether the rate dialog appears. OK goes to RateAppListener
		// and cancel goes to RateDismissListener.
		if (GameConfig.shouldShowRate(activity.progress.currentLevel)) {
			AlertDialog.Builder builder = new AlertDialog.Builder(
					activity);
			builder.setIcon(R.drawable.ic_icon);
			builder.setTitle("Rate this game?");
			builder.setMessage("Thank you for playing this game, you are willing to give me rate?");
			builder.setPositiveButton(android.R.string.ok,
					new RateAppListener(activity));
			builder.setNegativeButton(android.R.string.cancel,
					new RateDismissListener(activity));
			AlertDialog dlg = builder.create();
			dlg.show();
		}
	}

	@Override
	public final void onStepChanged(int step) {
        // The running step count goes into the same text view used by onSolved.
        activity.showMoveCount(step);
	}
}
