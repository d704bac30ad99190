/*
 * Flips gallery.viewMode between 0 and 1 on each click, then calls showView to redraw in that
 * mode.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

final class ToggleViewListener implements View.OnClickListener {
	final PicGallery gallery;

	ToggleViewListener(PicGallery gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public final void onClick(View view) {
		gallery.viewMode = (gallery.viewMode + 1) % 2;
		gallery.showView();
	}
}
