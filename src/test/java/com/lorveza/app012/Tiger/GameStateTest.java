/*
 * Plain JUnit tests of GameState's record keeping and score formula, which need no Android host.
 */
package com.lorveza.app012.Tiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.txzh.game.model.LevelInfo;
import com.txzh.puzzle.model.GameState;

import org.junit.Test;

public class GameStateTest {
	@Test
	public void aRecordIsABestOnlyWhenItTakesFewerSteps() {
		GameState state = new GameState();
		assertNull(state.getLevelInfo(2));
		// Steps 30 and then 25 are bests. A second 25 only ties and 40 is worse, yet every call
		// still replaces the stored steps and seconds while the best stays at 25.
		assertTrue(state.isNewBest(2, 3, 30, 70));
		assertTrue(state.isNewBest(2, 3, 25, 80));
		assertFalse(state.isNewBest(2, 3, 25, 60));
		assertFalse(state.isNewBest(2, 3, 40, 50));
		LevelInfo record = state.getLevelInfo(2);
		assertEquals(3, record.getSize());
		assertEquals(40, record.getSteps());
		assertEquals(50, record.getSeconds());
		assertEquals(25, record.getBestSteps());
		assertEquals(1, state.savedCount);
		assertTrue(state.isNewBest(5, 3, 90, 90));
		assertEquals(2, state.savedCount);
	}

	@Test
	public void theScoreGrowsWithTheBoardAndFallsWithMovesAndTime() {
		int base = GameState.computeScore(4, 30, 100);
		assertTrue(GameState.computeScore(5, 30, 100) > base);
		assertTrue(GameState.computeScore(4, 31, 100) < base);
		assertTrue(GameState.computeScore(4, 30, 101) < base);
		// 3*1000 - 500*10 - 5000 is -7000, which computeScore raises to 0.
		assertEquals(0, GameState.computeScore(3, 500, 5000));
	}
}
