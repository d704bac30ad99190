/*
 * Robolectric tests of the puzzle screen, driven through Play. Play.puzzle opens a level with its
 * clock task cancelled, so time moves only when a test calls tickTask.run or sets elapsedSeconds.
 * Play.moveOneHome and Play.solve make moves by real drags on the board. The tests follow a game
 * from dealing and moving to solving, the result panel and saved progress, and also cover the
 * toolbar, hints, level picker, pause dialog, back-key exit dialog and volume keys. Play.samsung
 * switches the channel before a test opens its screen, and the static promoted-app list in AdHub
 * is cleared after each test.
 */
package com.lorveza.app012.Tiger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Vibrator;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.ads.AdView;
import com.txzh.AdManager.AdHub;
import com.txzh.AdManager.AppItem;
import com.txzh.puzzle.model.GameState;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
public class PuzzleActivityTest {
	private PuzzleActivity game;

	@After
	public void noPromotedApps() {
		// The promoted-app list outlives a test, so an entry left from one test would change the
		// next test's exit dialog.
		AdHub.getExtendAppList().clear();
	}

	private String text(int id) {
		return ((TextView) game.findViewById(id)).getText().toString();
	}

	private static void tap(View view) {
		view.performClick();
		// Idling after each tap lets posted work finish before the assertions run, such as a
		// dialog closing or a new level loading.
		Play.idle();
	}

	private void click(int id) {
		tap(game.findViewById(id));
	}

	private Intent started() {
		return shadowOf(Play.app()).getNextStartedActivity();
	}

	private AlertDialog back() {
		game.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void playCutsTheLevelPictureAndCountsMovesAndTime() {
		game = Play.puzzle(1);
		PuzzleBoard board = game.jigsawView.getPuzzle();
		assertEquals(3, board.getRows());
		assertEquals(3, board.getCols());
		assertFalse(board.isSolved());
		assertEquals("1/12", text(R.id.btnNumber));

		Play.moveOneHome(game);
		// A shuffle can leave a single piece out of place, and then one move solves the board. In
		// that case Next deals the same level again until the move leaves the board unsolved.
		while (board.isSolved()) { // rarely one move solves it: deal again
			click(R.id.ibNext);
			board = game.jigsawView.getPuzzle();
			Play.moveOneHome(game);
		}
		// moveOneHome drags one misplaced piece to its own cell, so exactly one move is counted.
		assertEquals(1, board.getMoveCount());
		assertEquals("1", text(R.id.txtLevelNumber));
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.move));
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.tap));
		// When the settings allow, a move plays both the move and tap sounds and vibrates for 30
		// ms.
		assertEquals(30, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());

		// With the clock task cancelled, 65 manual runs stand for 65 seconds, which shows as 1:05.
		for (int i = 0; i < 65; i++)
			game.tickTask.run();
		Play.idle();
		assertEquals("1:05", text(R.id.timer));
	}

	@Test
	public void movesAreSilentAndStillWhenTheSettingsSaySo() {
		GameConfig.initialize(Play.app());
		GameConfig.setSoundEnabled(false);
		GameConfig.setVibrationEnabled(false);
		game = Play.puzzle(1);
		Play.moveOneHome(game);
		assertFalse(shadowOf(game.soundPool).wasResourcePlayed(R.raw.move));
		assertFalse(shadowOf(game.soundPool).wasResourcePlayed(R.raw.tap));
		assertEquals(0, shadowOf((Vibrator) game.getSystemService(Context.VIBRATOR_SERVICE)).getMilliseconds());
	}

	@Test
	public void solvingShowsTheResultAndSavesProgress() {
		game = Play.puzzle(1);
		// Setting the seconds directly gives a known time for both the score and the saved record.
		game.elapsedSeconds = 65;
		Play.solve(game);
		int moves = game.jigsawView.getPuzzle().getMoveCount();
		assertEquals(View.VISIBLE, game.hintPanel.getVisibility());
		// The expected score uses the same formula with level 1's 3-row board.
		assertEquals("Score:" + GameState.computeScore(3, moves, 65), text(R.id.tvScore));
		assertEquals("Moves:" + moves, text(R.id.tvSteps));
		assertEquals("Time:1:05", text(R.id.tvTime));
		assertEquals("New best score!", text(R.id.tvBestScoreLabel));
		assertEquals("Yellow Sun", text(R.id.tvLevelCaption));
		assertTrue(shadowOf(game.soundPool).wasResourcePlayed(R.raw.complete));

		GameState saved = GameConfig.loadGame();
		assertEquals(1, saved.maxLevel);
		assertEquals(1, saved.savedCount);
		assertEquals(moves, saved.getLevelInfo(1).getSteps());
		assertEquals(65, saved.getLevelInfo(1).getSeconds());
		// Solving level 1 saves maxLevel 1 and one record, and it opens no rate prompt.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void aPictureWithoutTitleHidesTheCaption() {
		game = Play.puzzle(5);
		Play.solve(game);
		assertEquals(View.GONE, game.findViewById(R.id.tvLevelCaption).getVisibility());
	}

	@Test
	public void hintShowsThePictureThreeTimesPerLevel() {
		game = Play.puzzle(1);
		for (int i = 1; i <= 3; i++) {
			click(R.id.ibHint);
			Dialog hint = ShadowDialog.getLatestDialog();
			assertTrue(hint.isShowing());
			// The dialog counts hints as 1/3, 2/3 and 3/3.
			assertEquals(i + "/3", ((TextView) hint.findViewById(R.id.tv_content)).getText().toString());
			assertNotNull(((ImageView) hint.findViewById(R.id.iv_drawerImage)).getDrawable());
			hint.dismiss();
		}
		click(R.id.ibHint);
		// The fourth tap opens no new dialog, so the latest dialog is still the third one, already
		// dismissed.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Only 3 hints per level.", ShadowToast.getTextOfLatestToast());

		// Reloading the level with Next resets the hint count, so the hint opens again.
		click(R.id.ibNext);
		click(R.id.ibHint);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void previousStopsAtTheFirstLevel() {
		game = Play.puzzle(2);
		click(R.id.ibPrev);
		assertEquals(1, game.progress.currentLevel);
		assertEquals("1/12", text(R.id.btnNumber));
		// At level 1, Prev leaves the level unchanged and only shows a toast.
		click(R.id.ibPrev);
		assertEquals(1, game.progress.currentLevel);
		assertEquals("This is already the first level.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void toolbarNextDealsANewBoardOfTheSameLevel() {
		game = Play.puzzle(3);
		PuzzleBoard before = game.jigsawView.getPuzzle();
		click(R.id.ibNext);
		// A new board object replaces the old one while the level stays at 3.
		assertNotSame(before, game.jigsawView.getPuzzle());
		assertEquals(3, game.progress.currentLevel);
	}

	@Test
	public void levelPickerGroupsByTenAndLocksUnsolvedLevels() {
		// maxLevel 3 opens levels up to 3. The level buttons are found by tags that hold the level
		// numbers as strings.
		Play.save(3);
		game = Play.puzzle(1);
		click(R.id.btnNumber);
		Dialog picker = ShadowDialog.getLatestDialog();
		ExpandableListView list = (ExpandableListView) picker.findViewById(R.id.levelListView);
		assertEquals(2, list.getExpandableListAdapter().getGroupCount());
		// Twelve levels give the groups 1-10 and 11-12.
		assertEquals("11-12", ((LevelGroup) list.getExpandableListAdapter().getGroup(1)).title);

		list.expandGroup(0);
		Play.idle();
		tap(list.findViewWithTag("4"));
		// Level 4 is beyond the open levels, so it is refused and the current level stays 1.
		assertEquals("This level is not open yet.", ShadowToast.getTextOfLatestToast());
		assertEquals(1, game.progress.currentLevel);
		tap(list.findViewWithTag("3"));
		Play.idle();
		assertFalse(picker.isShowing());
		// Picking level 3 closes the picker and loads that level.
		assertEquals(3, game.progress.currentLevel);
		assertEquals("3/12", text(R.id.btnNumber));
	}

	@Test
	public void resultPanelNextGoesOnAndWrapsToTheFirstLevel() {
		game = Play.puzzle(11);
		Play.solve(game);
		click(R.id.btnNext);
		assertEquals(12, game.progress.currentLevel);
		assertEquals(View.GONE, game.hintPanel.getVisibility());
		// Level 12 is the last of the twelve levels, so Next wraps back to level 1.
		click(R.id.btnNext);
		assertEquals(1, game.progress.currentLevel);
		assertEquals("1/12", text(R.id.btnNumber));
	}

	@Test
	public void pauseOpensTheSettingsAndCancellingResumes() {
		game = Play.puzzle(1);
		// Pause stops the game and opens the settings dialog. Each setting button applies its
		// change and closes the dialog, and closing the dialog resumes play.
		click(R.id.btnPause);
		assertTrue(game.paused);
		Dialog settings = ShadowDialog.getLatestDialog();
		assertEquals(R.drawable.sound_on, Play.drawableId(settings.findViewById(R.id.btnSound)));
		tap(settings.findViewById(R.id.btnSound));
		assertFalse(GameConfig.isSoundEnabled());
		assertFalse(settings.isShowing());
		assertFalse(game.paused);

		click(R.id.btnPause);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnVibration));
		assertFalse(GameConfig.isVibrationEnabled());

		click(R.id.btnPause);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRate));
		// Outside the Play.samsung channel, Rate opens a store search for the developer name from
		// GameConfig.
		assertEquals(Uri.parse("market://search?q=pub:Sample Publisher"), started().getData());
		assertFalse(game.paused);

		// With checkActivities on, Robolectric throws when nothing can handle an intent. The rate
		// button must still close the dialog and resume the game.
		shadowOf(Play.app()).checkActivities(true);
		click(R.id.btnPause);
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRate));
		assertFalse(game.paused);
	}

	@Test
	public void samsungPauseHoldsTheBoardAndRatesThisApp() {
		Play.samsung();
		game = Play.puzzle(1);
		click(R.id.btnPause);
		Play.moveOneHome(game);
		// While paused on this channel, drags do not move pieces, so the move count stays 0.
		assertEquals(0, game.jigsawView.getPuzzle().getMoveCount());
		tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnRate));
		// On this channel, Rate opens the app's own page in that store instead of the developer
		// search.
		assertEquals(Uri.parse("samsungapps://ProductDetail/com.lorveza.app012.Tiger"), started().getData());
	}

	@Test
	public void resultPanelSharesSavesAndSetsTheWallpaper() {
		// Sharing and saving both write the picture to external storage, so the storage must be
		// mounted.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		game = Play.puzzle(2);
		Play.solve(game);

		click(R.id.btnShare);
		// As on the cover, the started intent is a chooser that wraps the share intent.
		Intent share = started().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("Jigsaw Puzzle", share.getStringExtra(Intent.EXTRA_SUBJECT));
		assertTrue(new File(((Uri) share.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).exists());

		click(R.id.btnSave);
		String message = ShadowToast.getTextOfLatestToast();
		assertTrue(message.startsWith("Picture saved to "));
		assertTrue(new File(message.substring("Picture saved to ".length())).exists());

		click(R.id.btnWallpaper);
		assertEquals("The picture is now your wallpaper.", ShadowToast.getTextOfLatestToast());
		assertNotNull(shadowOf(WallpaperManager.getInstance(game)).getBitmap(WallpaperManager.FLAG_SYSTEM));

		// With the storage removed, the same save fails and shows a toast.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		click(R.id.btnSave);
		assertEquals("The picture could not be saved.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void panelToggleCollapsesAndExpandsTheResult() {
		game = Play.puzzle(1);
		Play.solve(game);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) game.hintPanel.getLayoutParams();
		click(R.id.menuToggle);
		assertEquals("up", game.menuButton.getTag());
		// Collapsing moves the panel down by its own height less the toggle's height, so only the
		// toggle stays in view. The tag records up or down.
		assertEquals(-game.hintPanel.getHeight() + game.menuButton.getHeight(), params.bottomMargin);
		assertTrue(params.bottomMargin < 0);
		assertEquals(R.drawable.top_v, Play.drawableId(game.menuButton));
		click(R.id.menuToggle);
		assertEquals("down", game.menuButton.getTag());
		assertEquals(0, params.bottomMargin);
	}

	@Test
	public void backAsksToRateAndOkSavesAndCloses() {
		game = Play.puzzle(2);
		AlertDialog exit = back();
		assertTrue(game.paused);
		assertEquals("Leave the game? If you like it, please rate it.", shadowOf(exit).getMessage());
		// Back pauses the game and opens the exit dialog. Neutral opens the app's store page, and
		// negative resumes the game.
		tap(exit.getButton(DialogInterface.BUTTON_NEUTRAL));
		assertEquals(Uri.parse("market://details?id=com.lorveza.app012.Tiger"), started().getData());

		tap(exit.getButton(DialogInterface.BUTTON_NEGATIVE));
		assertFalse(game.paused);

		tap(back().getButton(DialogInterface.BUTTON_POSITIVE));
		assertTrue(game.isFinishing());
		// OK finishes the activity, but progress is written on stop. Before pause and stop the
		// saved level is still the default 1, and after them it is 2.
		assertEquals(1, GameConfig.loadGame().currentLevel);
		Play.host.pause().stop();
		assertEquals(2, GameConfig.loadGame().currentLevel);
		Play.host.destroy();
		// Destroy cancels the timer, so scheduling a new TickTask on it throws.
		assertThrows(IllegalStateException.class, () -> game.timer.schedule(new TickTask(game), 1000));
	}

	@Test
	public void backOffersAPromotedAppOrJustQuitsOnSamsung() throws Exception {
		AppItem app = new AppItem();
		app.PackageName = "com.example.other";
		File icon = new File(Play.app().getCacheDir(), "icon.png");
		try (FileOutputStream out = new FileOutputStream(icon)) {
			Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		app.FileName = icon.getPath();
		// The target URL has spaces around it, and the parsed Uri shows them trimmed before the
		// URL is opened.
		app.TargetUrl = " https://example.com/other ";
		AdHub.getExtendAppList().add(app);
		game = Play.puzzle(1);
		AlertDialog exit = back();
		// With a promoted app present, the message drops the rating request and neutral opens that
		// app's target URL.
		assertEquals("Leave the game?", shadowOf(exit).getMessage());
		tap(exit.getButton(DialogInterface.BUTTON_NEUTRAL));
		assertEquals(Uri.parse("https://example.com/other"), started().getData());

		AdHub.getExtendAppList().clear();
		Play.samsung();
		exit = back();
		assertEquals("Leave the game?", shadowOf(exit).getMessage());
		// On that channel the neutral button is hidden, even with no promoted app.
		assertEquals(View.GONE, exit.getButton(DialogInterface.BUTTON_NEUTRAL).getVisibility());
	}

	@Test
	public void toolbarMenuReturnsToTheMenu() {
		game = Play.puzzle(1);
		click(R.id.btnMenu);
		assertTrue(game.isFinishing());
	}

	@Test
	public void volumeKeysChangeTheEffectsVolume() {
		game = Play.puzzle(1);
		AudioManager audio = (AudioManager) game.getSystemService(Context.AUDIO_SERVICE);
		audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
		// The volume key is consumed, and game.volume follows the music stream.
		assertTrue(game.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
		assertEquals(6, game.volume);
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		game.onKeyDown(KeyEvent.KEYCODE_VOLUME_DOWN, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
		// Each key press moves the stream by one step: 5 up to 6, then down twice to 4.
		assertEquals(4, game.volume);
		assertEquals(4, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
	}

	@Test
	public void theBannerShowsWhenNoAdHubOrder() {
		game = Play.puzzle(1);
		// When AdHub has nothing to show, the first child of the ad container is the banner.
		assertTrue(((android.view.ViewGroup) game.findViewById(R.id.adContainer)).getChildAt(0) instanceof AdView);
	}
}
