/*
 * On each tick, posts empty message 0 to the activity's timerHandler, so the handler's own thread
 * does the work instead of the timer thread.
 */
package com.lorveza.app012.Tiger;

import java.util.TimerTask;

final class TickTask extends TimerTask {
	final PuzzleActivity activity;

	TickTask(PuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void run() {
		activity.timerHandler.sendEmptyMessage(0);
	}
}
