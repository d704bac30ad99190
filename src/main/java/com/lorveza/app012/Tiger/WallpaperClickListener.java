/*
 * Sets the gallery picture whose index is in the clicked view's tag as the device wallpaper,
 * loaded through BitmapLoader.load. An IOException is printed, and the confirmation message is
 * skipped.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

import com.txzh.util.image.BitmapLoader;

import java.io.IOException;

final class WallpaperClickListener implements View.OnClickListener {
	final PicGallery gallery;

	WallpaperClickListener(PicGallery gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public final void onClick(View view) {
		// The tag must parse as an integer index into gallery.pictures.
		int position = Integer.parseInt(view.getTag().toString());
		try {
			gallery.getApplicationContext().setWallpaper(
					BitmapLoader.load(gallery,
							gallery.pictures.get(position).path));
			PicGallery.showMessage(gallery,
					gallery.getString(R.string.wallpaper_set));
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
