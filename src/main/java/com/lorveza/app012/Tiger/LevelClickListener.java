/*
 * Handles taps on gallery items. A position that can be played opens PuzzleActivity with game type
 * 2 and the level number as extras. A locked position shows the locked-puzzle message instead.
 */
package com.lorveza.app012.Tiger;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

final class LevelClickListener implements AdapterView.OnItemClickListener {
	final PicGallery gallery;

	LevelClickListener(PicGallery gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public final void onItemClick(AdapterView<?> arg0, View arg1, int position,
			long arg3) {
		// Unlocked pictures plus the next one can be played: position <= maxLevel. Example:
		// maxLevel 3 opens positions 0 to 3.
		if (gallery.progress.maxLevel + 1 > position) {
			Intent intent = new Intent(gallery, PuzzleActivity.class);
			intent.putExtra("GameType", 2);
			// The puzzle screen counts levels from 1, so position 2 starts level 3.
			intent.putExtra("level", position + 1);
			gallery.startActivity(intent);
		} else {
			PicGallery.showMessage(gallery, gallery.getResources().getString(
					R.string.alert_puzzle_locked));
		}
	}
}
