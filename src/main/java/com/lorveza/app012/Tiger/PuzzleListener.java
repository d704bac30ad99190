package com.lorveza.app012.Tiger;

/**
 * Callbacks for solved state, step count, progress value and reset.
 */
public interface PuzzleListener {
	public void onStateChanged(boolean isSolved);

	public void onStepChanged(int step);

	public void onProgress(int value);

	public void onReset();
}
