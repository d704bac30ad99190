package com.lorveza.app012.Tiger;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

final class ShareListener implements View.OnClickListener {
	final PuzzleActivity activity;

	ShareListener(PuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		// progress.currentLevel is 1-based; levels is indexed from 0.
		String imgName = this.activity.levels.get(this.activity.progress.currentLevel - 1).path;

		Intent shareIntent = new Intent(android.content.Intent.ACTION_SEND);
		// The declared type is JPEG, whatever file the path points to.
		shareIntent.setType("image/jpeg");

		// 应用名称
		shareIntent.putExtra(
				android.content.Intent.EXTRA_SUBJECT,
				AppContext
						.getContext()
						.getResources()
						.getString(R.string.share_subject)
						.replace(
								"{app_name}",
								AppContext
										.getContext()
										.getResources()
										.getString(R.string.app_name)));

		// 推广文字
		shareIntent.putExtra(
				android.content.Intent.EXTRA_TEXT,
				new StringBuilder(AppContext
						.getContext()
						.getResources()
						.getString(R.string.content_share)
						.replace(
								"{app_name}",
								AppContext
										.getContext()
										.getResources()
										.getString(R.string.app_name)))
						.append(".Download:").append(AppUtils.getMarketUrl())
						.toString());

		// 推广图片
		String path = AppUtils.saveAssetImage(imgName, AppContext.getContext());
		// Null means the picture could not be saved, so there is nothing to share.
		if (path == null) {
			PuzzleActivity.showMessage(activity, activity.getString(R.string.save_fail));
			return;
		}
		Uri uri = Uri
				.parse(new StringBuilder("file://")
						.append(path).toString());
		shareIntent.putExtra(android.content.Intent.EXTRA_STREAM, uri);

		// The chooser lets the user pick the receiving app each time instead of going to a default
		// one.
		AppContext.getContext().startActivity(
				Intent.createChooser(shareIntent, AppContext.getContext()
						.getString(R.string.app_name)));
	}
}
