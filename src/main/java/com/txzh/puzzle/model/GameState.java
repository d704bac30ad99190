package com.txzh.puzzle.model;

import com.txzh.game.model.LevelInfo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 游戏存档: the progress that GameConfig.saveGame writes to game.save and loadGame reads back.
 */
public final class GameState implements Serializable {
	private static final long serialVersionUID = 1L;

	/** The level being played, 1-based. */
	public int currentLevel = 1;

	/** The highest solved level; 0 until the first is solved. */
	public int maxLevel = 0;

	/** Steps and seconds of the old score.xml save, kept as read. */
	public int countStep = 0;
	public int countTime = 0;

	/** How many levels hold a record. */
	public int savedCount = 0;

	/** Each solved level's last record, by 1-based level. */
	private Map<Integer, LevelInfo> records = new HashMap<Integer, LevelInfo>();

	/**
	 * Stores the solved level's record and answers whether the steps beat that level's earlier
	 * best. A level's first record is always a best.
	 */
	public boolean isNewBest(int level, int size, int steps, int seconds) {
		LevelInfo last = records.get(level);
		boolean best = last == null || steps < last.getBestSteps();
		records.put(level, new LevelInfo(size, steps, seconds, best ? steps : last.getBestSteps()));
		savedCount = records.size();
		return best;
	}

	/**
	 * @return the level's record, or null before it is first solved
	 */
	public LevelInfo getLevelInfo(int level) {
		return records.get(level);
	}

	/**
	 * A thousand points for each row of the board, less ten for each move and one for each second,
	 * and never below 0.
	 */
	public static int computeScore(int rows, int moves, int seconds) {
		return Math.max(0, rows * 1000 - moves * 10 - seconds);
	}
}
