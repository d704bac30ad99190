/*
 * Robolectric tests of the picture gallery in its list mode and its page mode. open writes a save
 * with two solved levels and a record for level 1 only, builds the activity, and then runs the
 * main looper. The list shows every picture; it opens unlocked ones through PuzzleActivity and
 * turns locked ones down with a toast. The chosen page mode is stored through GameConfig when the
 * activity pauses, and the next open uses it.
 */
package com.lorveza.app012.Tiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class PicGalleryTest {
	private ActivityController<PicGallery> host;
	private PicGallery gallery;

	/** Two levels solved, with a record for level 1 only. */
	private void open() {
		Play.save(2, 1);
		host = Robolectric.buildActivity(PicGallery.class).setup();
		gallery = host.get();
		// Layout runs on the main looper, so the list rows exist as child views only after this
		// call.
		Play.idle();
	}

	private String text(View row, int id) {
		return ((TextView) row.findViewById(id)).getText().toString();
	}

	@Test
	public void listShowsEveryPictureAndPlaysTheUnlockedOnes() {
		open();
		ListView list = (ListView) gallery.findViewById(R.id.galleryView);
		assertEquals(12, list.getAdapter().getCount());
		View solved = list.getChildAt(0);
		assertEquals("1", text(solved, R.id.previewNum));
		assertEquals("Yellow Sun", text(solved, R.id.previewTitle));
		// Level 1 holds Play.save's record of 20 steps and 65 seconds, and 65 seconds shows as
		// 1:05.
		assertEquals("Steps:20", text(solved, R.id.previewSteps));
		assertEquals("Time:1:05", text(solved, R.id.previewTime));
		assertEquals("Best:20", text(solved, R.id.previewBest));
		// Level 2 is solved but has no record, so its row shows a board dash where level 1 shows a
		// title.
		assertEquals("Board: -", text(list.getChildAt(1), R.id.previewTitle));
		// Row index 3 is level 4, one past the next level after maxLevel 2, so it shows the locked
		// image.
		assertEquals(R.drawable.image_locked, Play.drawableId((ImageView) list.getChildAt(3).findViewById(R.id.previewImage)));
		assertTrue(((ViewGroup) gallery.findViewById(R.id.LayoutAds)).getChildAt(0) instanceof AdView);

		list.performItemClick(list.getChildAt(2), 2, 0);
		Intent play = shadowOf(gallery).getNextStartedActivity();
		assertEquals(PuzzleActivity.class.getName(), play.getComponent().getClassName());
		// Row index 2 is level 3, the next level after the highest solved one, so it opens. The
		// level extra is 1-based.
		assertEquals(3, play.getIntExtra("level", 0));
		list.performItemClick(list.getChildAt(3), 3, 0);
		assertEquals("This picture is locked. Solve the pictures before it first.", ShadowToast.getTextOfLatestToast());

		gallery.findViewById(R.id.btnClose).performClick();
		assertTrue(gallery.isFinishing());
	}

	@Test
	public void pageModeIsRememberedAndSavesOrSetsUnlockedPictures() {
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		open();
		gallery.findViewById(R.id.btnViewMode).performClick();
		// Pausing is what stores the mode, so the second open starts in page mode 1.
		host.pause();
		assertEquals(1, GameConfig.getMode());
		open();
		Gallery pages = (Gallery) gallery.findViewById(R.id.galleryView);
		// The pages hold three pictures, one for each of the three open levels.
		assertEquals(3, pages.getAdapter().getCount());
		View wallpaper = gallery.findViewById(R.id.btnGallerySetWallpaper);
		View save = gallery.findViewById(R.id.btnGallerySaveto);

		wallpaper.performClick();
		assertEquals("The picture is now your wallpaper.", ShadowToast.getTextOfLatestToast());
		assertNotNull(shadowOf(WallpaperManager.getInstance(gallery)).getBitmap(WallpaperManager.FLAG_SYSTEM));
		save.performClick();
		String message = ShadowToast.getTextOfLatestToast();
		// The toast ends with the path of the saved file, and the test checks that the file is on
		// disk.
		assertTrue(new File(message.substring("Picture saved to ".length())).exists());

		pages.setSelection(2);
		Play.idle();
		// The third page is open but not yet solved, so both buttons are hidden. Going back to the
		// second page shows save again, tagged with that position.
		assertEquals(View.GONE, wallpaper.getVisibility());
		assertEquals(View.GONE, save.getVisibility());
		pages.setSelection(1);
		Play.idle();
		assertEquals(View.VISIBLE, save.getVisibility());
		assertEquals(1, save.getTag());
	}
}
