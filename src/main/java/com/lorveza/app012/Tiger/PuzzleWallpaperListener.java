/*
 * Sets the current level's picture as the device wallpaper, then confirms with a message. The
 * picture is loaded from the path in activity.levels through BitmapLoader.load and passed to the
 * deprecated Context.setWallpaper. An IOException is printed, and no message is shown.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

import com.txzh.util.image.BitmapLoader;

import java.io.IOException;

final class PuzzleWallpaperListener implements View.OnClickListener {
	final PuzzleActivity activity;

	PuzzleWallpaperListener(PuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("deprecation")
	public final void onClick(View view) {
		try {
			// progress.currentLevel is 1-based; levels is indexed from 0.
			activity.getApplicationContext().setWallpaper(
					BitmapLoader.load(activity,
							this.activity.levels.get(this.activity.progress.currentLevel - 1).path));
			PuzzleActivity.showMessage(this.activity,
					this.activity.getString(R.string.wallpaper_set));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
