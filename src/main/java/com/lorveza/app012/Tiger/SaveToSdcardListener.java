/*
 * Saves the gallery picture whose index is stored in the clicked view's tag through
 * AppUtils.saveAssetImage, then shows either the failure message or the saved path.
 */
package com.lorveza.app012.Tiger;

import android.view.View;

final class SaveToSdcardListener implements View.OnClickListener {
	final PicGallery gallery;

	SaveToSdcardListener(PicGallery gallery) {
		super();
		this.gallery = gallery;
	}

	@Override
	public final void onClick(View view) {
		// The tag must hold a decimal index into gallery.pictures; a missing tag or a non-number
		// throws here.
		int position = Integer.parseInt(view.getTag().toString());
		String path = AppUtils.saveAssetImage(
				gallery.pictures.get(position).path, gallery);
		if (path == null) {
			PicGallery.showMessage(gallery, gallery.getResources().getString(
					R.string.save_fail));
		} else {
			AppUtils.scanMediaFile(gallery, path);
			PicGallery.showMessage(
					gallery,
					gallery.getResources()
							.getString(R.string.saved_to_sdcard)
							.replace("{sdcardfn}", path));
		}
	}
}
