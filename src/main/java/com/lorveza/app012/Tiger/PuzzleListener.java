package com.lorveza.app012.Tiger;

/**
 * Callbacks for a dropped group (moved or not), step count, the solved board and a picked-up group.
 */
public interface PuzzleListener {
	public void onStateChanged(boolean moved);

	public void onStepChanged(int step);

	public void onSolved(int moves);

	public void onPickUp();
}
