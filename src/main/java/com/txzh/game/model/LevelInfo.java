package com.txzh.game.model;

import java.io.Serializable;

/**
 * One solved level's record, kept in the saved game and shown in the gallery.
 */
public final class LevelInfo implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int size;
	private final int steps;
	private final int seconds;
	private final int bestSteps;

	public LevelInfo(int size, int steps, int seconds, int bestSteps) {
		this.size = size;
		this.steps = steps;
		this.seconds = seconds;
		this.bestSteps = bestSteps;
	}

	/** Rows (and columns) of the board. */
	public int getSize() {
		return size;
	}

	public int getSteps() {
		return steps;
	}

	public int getSeconds() {
		return seconds;
	}

	/** The fewest steps the level has been solved in. */
	public int getBestSteps() {
		return bestSteps;
	}
}
