/*
 * Holds the image and text views of one gallery cell; GalleryAdapter fills it once per inflated
 * view and stores it in that view's tag.
 */
package com.lorveza.app012.Tiger;

import android.widget.ImageView;
import android.widget.TextView;

final class GalleryItemHolder {
	ImageView thumbnail;
	TextView titleText;
	TextView numberText;
	TextView timeText;
	TextView stepsText;
	TextView bestText;

	GalleryItemHolder() {
		super();
	}
}
