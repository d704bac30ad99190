/*
 * Click handler that closes the picture gallery screen by finishing the PicGallery activity it was
 * built with.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final PicGallery gallery;

	CloseClickListener(PicGallery gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public final void onClick(View view) {
		gallery.finish();
	}
}
