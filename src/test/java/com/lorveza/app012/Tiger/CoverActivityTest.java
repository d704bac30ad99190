/*
 * Robolectric tests of the start screen that the launcher opens. They check which buttons show and
 * which are enabled, how the sound and vibration buttons flip both the setting and their icon, and
 * which screen or store page each button starts. start builds a fresh CoverActivity from the
 * package's launch intent, so any save or setting written before it is read while the screen is
 * created. click returns the next activity that the app asked to start. Play.samsung changes the
 * channel metadata before start, and that changes which buttons the screen shows.
 */
package com.lorveza.app012.Tiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowProcess;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class CoverActivityTest {
	private CoverActivity cover;

	/**
	 * Building from the real launch intent also checks that the manifest makes CoverActivity the
	 * launcher entry.
	 */
	private CoverActivity start() {
		Intent launch = Play.app().getPackageManager().getLaunchIntentForPackage(Play.app().getPackageName());
		assertEquals(CoverActivity.class.getName(), launch.getComponent().getClassName());
		cover = Robolectric.buildActivity(CoverActivity.class, launch).setup().get();
		return cover;
	}

	private ImageButton button(int id) {
		return (ImageButton) cover.findViewById(id);
	}

	private Intent click(int id) {
		button(id).performClick();
		// Robolectric records the started intent on the application's shadow instead of opening
		// it, so each button is checked by the intent it sends.
		return shadowOf(Play.app()).getNextStartedActivity();
	}

	@Test
	public void startShowsTheCoverWithReloadOnlyForASavedGame() {
		start();
		for (int id : new int[] { R.id.BtnNewGame, R.id.BtnReload, R.id.BtnGallery, R.id.BtnDownload,
				R.id.BtnSound, R.id.BtnVibration })
			assertEquals(View.VISIBLE, button(id).getVisibility());
		// With no save written yet, Reload is shown but cannot be pressed.
		assertFalse(button(R.id.BtnReload).isEnabled());
		assertEquals(R.drawable.sound_on, Play.drawableId(button(R.id.BtnSound)));
		assertEquals(R.drawable.vibration_on, Play.drawableId(button(R.id.BtnVibration)));

		// The save and the sound setting are written before a second start, which shows that the
		// cover reads both when it is created.
		Play.save(1, 1);
		GameConfig.setSoundEnabled(false);
		start();
		assertTrue(button(R.id.BtnReload).isEnabled());
		assertEquals(R.drawable.sound_off, Play.drawableId(button(R.id.BtnSound)));
	}

	@Test
	public void soundAndVibrationFlipTheSettingAndTheIcon() {
		start();
		button(R.id.BtnSound).performClick();
		assertFalse(GameConfig.isSoundEnabled());
		assertEquals(R.drawable.sound_off, Play.drawableId(button(R.id.BtnSound)));
		button(R.id.BtnVibration).performClick();
		assertFalse(GameConfig.isVibrationEnabled());
		assertEquals(R.drawable.vibration_off, Play.drawableId(button(R.id.BtnVibration)));
		// A second tap turns the setting back on, so each tap toggles it rather than setting a
		// fixed value.
		button(R.id.BtnSound).performClick();
		assertTrue(GameConfig.isSoundEnabled());
	}

	@Test
	public void newGameOpensThePuzzle() {
		start();
		assertEquals(PuzzleActivity.class.getName(), click(R.id.BtnNewGame).getComponent().getClassName());
	}

	@Test
	public void reloadOpensTheGallery() {
		Play.save(1, 1);
		start();
		assertEquals(PicGallery.class.getName(), click(R.id.BtnReload).getComponent().getClassName());
	}

	@Test
	public void downloadOpensTheStorePage() {
		start();
		Intent store = click(R.id.BtnDownload);
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(Uri.parse("market://details?id=com.lorveza.app012.Tiger"), store.getData());
	}

	@Test
	public void galleryButtonSharesTheDefaultPicture() {
		// Sharing needs mounted external storage, because the default picture is written there as
		// a file before it is shared.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		start();
		Intent chooser = click(R.id.BtnGallery);
		// The started intent is a chooser, and the ACTION_SEND intent it wraps is carried in
		// EXTRA_INTENT.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Play Jigsaw Puzzle", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Try Jigsaw Puzzle, a jigsaw puzzle game.Download:"
				+ "https://market.android.com/details?id=com.lorveza.app012.Tiger",
				share.getStringExtra(Intent.EXTRA_TEXT));
		Uri picture = share.getParcelableExtra(Intent.EXTRA_STREAM);
		assertTrue(picture.getPath().endsWith("/puzzle_gw/com.lorveza.app012.Tiger/share_default.jpg"));
		// The shared file must exist and hold data, not just have the right path.
		assertTrue(new File(picture.getPath()).length() > 0);
	}

	@Test
	public void backLeavesTheApp() {
		start();
		// On the cover, back both finishes the activity and kills the app's own process, which
		// ShadowProcess records.
		cover.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(cover.isFinishing());
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void samsungChannelHidesGalleryAndDownloadAndUsesItsStore() {
		// The channel has to be set before start, because the cover chooses button visibility
		// while it is created. performClick still runs the download button's listener even though
		// the button is gone.
		Play.samsung();
		start();
		assertEquals(View.GONE, button(R.id.BtnGallery).getVisibility());
		assertEquals(View.GONE, button(R.id.BtnDownload).getVisibility());
		assertEquals(Uri.parse("samsungapps://ProductDetail/com.lorveza.app012.Tiger"), click(R.id.BtnDownload).getData());
	}
}
