/*
 * Tests GameConfig against the test app's assets, config.txt and private files. They cover the
 * picture list and titles, the round trip of the save file, recovery from a broken save, the
 * one-time import of the old score preferences, board size by level, the rate prompt, and the
 * channel and ad defaults. initialize runs before each test, so the level list that the other
 * calls rely on is loaded.
 */
package com.lorveza.app012.Tiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.txzh.puzzle.model.GalleryItem;
import com.txzh.puzzle.model.GameState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameConfigTest {
	@Before
	public void initialize() {
		GameConfig.initialize(Play.app());
	}

	@Test
	public void picturesComeFromAssetsWithTitlesFromConfig() {
		List<GalleryItem> levels = GameConfig.getLevels();
		assertEquals(12, GameConfig.getLevelCount());
		assertEquals("01_sun", levels.get(0).name);
		assertEquals("appimages/01_sun.png", levels.get(0).path);
		assertEquals("Yellow Sun", levels.get(0).title);
		// The fifth picture has no entry in config.txt, so its title stays null.
		assertNull(levels.get(4).title);
	}

	@Test
	public void theSavedGameIsReadBackWithItsLevelClamped() {
		// Play.save gives level 2 a 20-step record. currentLevel 40 comes back as 12, the number
		// of levels, while maxLevel and the records pass through unchanged.
		GameState state = Play.save(3, 1, 2);
		state.currentLevel = 40;
		GameConfig.saveGame(state);
		GameState loaded = GameConfig.loadGame();
		assertEquals(12, loaded.currentLevel);
		assertEquals(3, loaded.maxLevel);
		assertEquals(2, loaded.savedCount);
		assertEquals(20, loaded.getLevelInfo(2).getBestSteps());
	}

	@Test
	public void aBrokenSaveIsDroppedForANewGame() throws Exception {
		// game.save is the file in the app's private files that loadGame reads.
		File file = Play.app().getFileStreamPath("game.save");
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write("not a game".getBytes());
		}
		GameState loaded = GameConfig.loadGame();
		// An unreadable save is deleted, and loadGame returns a new GameState with its default
		// values.
		assertFalse(file.exists());
		assertEquals(1, loaded.currentLevel);
		assertEquals(0, loaded.maxLevel);
	}

	@Test
	public void anOldScoreFileIsMigratedOnce() throws Exception {
		Play.app().getSharedPreferences("score", Context.MODE_PRIVATE).edit().putInt("level", 4)
				.putInt("finishLevel", 3).putInt("countStep", 17).putInt("countTime", 90).commit();
		// loadGame knows the old file by its place on a device.
		File old = new File("/data/data/" + Play.app().getPackageName() + "/shared_prefs", "score.xml");
		old.getParentFile().mkdirs();
		// createNewFile returns false when the file already exists, so either result means the
		// file is there.
		assertTrue(old.createNewFile() || old.exists());
		try {
			GameState migrated = GameConfig.loadGame();
			assertFalse(old.exists());
			assertEquals(4, migrated.currentLevel);
			assertEquals(3, migrated.maxLevel);
			assertEquals(17, migrated.countStep);
			assertEquals(90, migrated.countTime);
		} finally {
			// The old file is outside the app's normal folders, so it is removed even when an
			// assertion fails.
			old.delete();
		}
	}

	@Test
	public void stagesGrowTheBoardEveryFewLevels() {
		// Each pair is a level and its expected rows. The size steps up at levels 21, 51 and 81,
		// and levels outside 1 to 9999 give 1.
		int[][] levelAndSize = { { 1, 3 }, { 20, 3 }, { 21, 4 }, { 50, 4 }, { 51, 5 }, { 80, 5 }, { 81, 6 },
				{ 9999, 6 }, { 0, 1 }, { 10000, 1 } };
		for (int[] pair : levelAndSize)
			assertEquals("level " + pair[0], pair[1], GameConfig.getBoardSize(pair[0]));
	}

	@Test
	public void theRatePromptComesOnceAtLevel31Or41Or51() {
		assertFalse(GameConfig.shouldShowRate(30));
		assertTrue(GameConfig.shouldShowRate(31));
		assertTrue(GameConfig.shouldShowRate(41));
		assertTrue(GameConfig.shouldShowRate(51));
		// Marking one of the three prompt levels as shown also stops the prompt at the other two.
		GameConfig.markRateShown(31);
		assertFalse(GameConfig.shouldShowRate(41));
	}

	@Test
	public void channelAndAdSettingsFallBackToDefaults() {
		assertFalse(GameConfig.isSamsungChannel());
		assertTrue(GameConfig.useAdmob());
		assertEquals("Sample Publisher", GameConfig.getDeveloperName());
		// After the channel is switched, the promo is active as well.
		Play.samsung();
		assertTrue(GameConfig.isSamsungChannel());
		assertTrue(GameConfig.isPromoActive());
	}
}
