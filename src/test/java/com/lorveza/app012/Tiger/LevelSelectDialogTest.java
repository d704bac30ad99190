/*
 * Checks how LevelSelectDialog splits a level count into groups of ten. 25 levels give three
 * groups, the last titled 21-25 with five levels; 20 levels give exactly two groups and 0 give
 * none. The listener is null because nothing is clicked.
 */
package com.lorveza.app012.Tiger;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LevelSelectDialogTest {
	private LevelSelectDialog picker(int levelCount) {
		return new LevelSelectDialog(Play.app(), levelCount, null);
	}

	@Test
	public void levelsAreGroupedByTenWithAShortLastGroup() {
		LevelSelectDialog dialog = picker(25);
		assertEquals(3, dialog.levelGroups.size());
		assertEquals("21-25", dialog.levelGroups.get(2).title);
		assertEquals(5, dialog.levelGroups.get(2).levels.size());
		assertEquals("11", dialog.levelGroups.get(1).levels.get(0));
		assertEquals(2, picker(20).levelGroups.size());
		assertEquals(0, picker(0).levelGroups.size());
	}
}
