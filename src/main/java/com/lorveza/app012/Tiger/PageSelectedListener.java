/*
 * Tracks the page selected in the preview gallery. Each selection writes the position into the
 * tags of the previous and next buttons. The buttons are shown only while an unlocked picture is
 * selected.
 */
package com.lorveza.app012.Tiger;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;

final class PageSelectedListener implements AdapterView.OnItemSelectedListener {
	final PicGallery gallery;
	private final ImageButton previousButton;
	private final ImageButton nextButton;

	PageSelectedListener(PicGallery gallery, final ImageButton prev,
			final ImageButton next) {
		super();
		this.gallery = gallery;
		previousButton = prev;
		nextButton = next;
	}

	@Override
	public final void onItemSelected(AdapterView<?> arg0, View arg1,
			int position, long arg3) {
		// Keeping the position in the tags lets a click handler on either button read the current
		// picture index from the view it receives.
		previousButton.setTag(position);
		nextButton.setTag(position);
		// The buttons show only for unlocked pictures, meaning an index below maxLevel.
		if (gallery.progress.maxLevel > position) {
			previousButton.setVisibility(View.VISIBLE);
			nextButton.setVisibility(View.VISIBLE);
		} else {
			// GONE, unlike INVISIBLE, also removes the buttons from the layout, so they take no
			// space.
			previousButton.setVisibility(View.GONE);
			nextButton.setVisibility(View.GONE);
		}
	}

	@Override
	public final void onNothingSelected(AdapterView<?> arg0) {
	}
}
