package com.lorveza.app012.Tiger;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.txzh.game.model.Piece;
import com.txzh.puzzle.model.GameState;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * What the tests do as a user or as the host: open screens, drag on the board, set up a save.
 */
final class Play {
	static Application app() {
		return RuntimeEnvironment.getApplication();
	}

	/** Runs what is due on the main thread, layout and the result panel's delay included. */
	static void idle() {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	/** The host's handle on the last puzzle screen opened. */
	static ActivityController<PuzzleActivity> host;

	/** Opens the puzzle screen as the gallery does; its clock then ticks only when a test says. */
	static PuzzleActivity puzzle(int level) {
		GameConfig.initialize(app());
		Intent intent = new Intent(app(), PuzzleActivity.class).putExtra("level", level);
		host = Robolectric.buildActivity(PuzzleActivity.class, intent).setup();
		PuzzleActivity activity = host.get();
		idle();
		activity.tickTask.cancel();
		return activity;
	}

	/** Writes a save with this highest solved level and a record for each given level. */
	static GameState save(int maxLevel, int... recorded) {
		GameConfig.initialize(app());
		GameState state = new GameState();
		state.maxLevel = maxLevel;
		for (int level : recorded)
			state.isNewBest(level, 3, 20, 65);
		GameConfig.saveGame(state);
		return state;
	}

	static void samsung() {
		shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName())
				.applicationInfo.metaData.putString("UMENG_CHANNEL", "Samsung");
	}

	static int drawableId(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}

	/** Drags with a finger from the centre of one cell to the centre of another. */
	static void drag(PuzzleActivity activity, int fromRow, int fromCol, int toRow, int toCol) {
		JigsawView view = activity.jigsawView;
		// The host draws the board, which gives it its cell size.
		view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)));
		PuzzleBoard board = view.getPuzzle();
		float cellW = view.getWidth() / (float) board.getCols();
		float cellH = view.getHeight() / (float) board.getRows();
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, (fromCol + .5f) * cellW, (fromRow + .5f) * cellH, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, (toCol + .5f) * cellW, (toRow + .5f) * cellH, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, (toCol + .5f) * cellW, (toRow + .5f) * cellH, 0));
	}

	/** One move that the board accepts: the first misplaced cell's piece is dragged home. */
	static void moveOneHome(PuzzleActivity activity) {
		Piece[][] pieces = activity.jigsawView.getPuzzle().getPieces();
		for (int r = 0; r < pieces.length; r++)
			for (int c = 0; c < pieces[r].length; c++)
				if (!pieces[r][c].equals(new Piece(r, c))) {
					drag(activity, r, c, pieces[r][c].getRow(), pieces[r][c].getCol());
					return;
				}
	}

	static void solve(PuzzleActivity activity) {
		while (!activity.jigsawView.getPuzzle().isSolved())
			moveOneHome(activity);
		idle();
	}
}
