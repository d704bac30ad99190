/*
 * Supplies the gallery's cells, one for each entry in gallery.pictures. A cell view is inflated
 * once, and its child views are cached in a GalleryItemHolder kept in the view's tag, so a
 * recycled view skips the findViewById lookups. Positions below progress.maxLevel count as
 * unlocked: they show a decoded thumbnail and the saved statistics from progress.getLevelInfo. All
 * other positions show the lock image with dash placeholders.
 */
package com.lorveza.app012.Tiger;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.txzh.game.model.LevelInfo;
import com.txzh.util.image.BitmapLoader;

final class GalleryAdapter extends BaseAdapter {
	final PicGallery gallery;
	private LayoutInflater inflater;
	private Context context;
	private int thumbSize;

	public GalleryAdapter(PicGallery gallery, Context context) {
		super();
		this.gallery = gallery;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		final float density = context.getResources().getDisplayMetrics().density;
		// Converts 90 density-independent pixels to pixels, adding 0.5 so the truncating cast
		// rounds to nearest; at density 1.5 this gives 135.
		thumbSize = (int) (90 * density + 0.5f);
	}

	@Override
	public final int getCount() {
		return gallery.pictures.size();
	}

	@Override
	public final Object getItem(int position) {
		// getItem and getItemId carry no data, so callers work by position alone.
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		GalleryItemHolder holder;
		// A null convertView means there is no view to recycle, so a new one is inflated and its
		// holder built. Otherwise the holder saved in the tag is reused.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.gallery_item, null);
			holder = new GalleryItemHolder();
			holder.thumbnail = (ImageView) convertView
					.findViewById(R.id.previewImage);
			holder.titleText = (TextView) convertView
					.findViewById(R.id.previewTitle);
			holder.numberText = (TextView) convertView
					.findViewById(R.id.previewNum);
			holder.timeText = (TextView) convertView
					.findViewById(R.id.previewTime);
			holder.stepsText = (TextView) convertView
					.findViewById(R.id.previewSteps);
			holder.bestText = (TextView) convertView
					.findViewById(R.id.previewBest);
			convertView.setTag(holder);
		} else {
			holder = (GalleryItemHolder) convertView.getTag();
		}

		// The shown number counts from 1, so position 0 displays 1.
		holder.numberText.setText(new StringBuilder().append(position + 1)
				.toString());
		// Only positions below maxLevel are unlocked. With maxLevel 3, positions 0 to 2 get
		// thumbnails, and position 3 onward shows the lock image.
		if (gallery.progress.maxLevel > position) {
			Bitmap bitmap = BitmapLoader.decodeSampled(context,
					gallery.pictures.get(position).path);
			holder.thumbnail.setImageBitmap(bitmap);
			// Level numbers count from 1, hence position + 1. A null record sends all four text
			// fields to the dash placeholders below.
			LevelInfo stage = gallery.progress.getLevelInfo(position + 1);
			if (stage != null) {
				holder.stepsText.setText(new StringBuilder().append(
						gallery.getString(R.string.steps)).append(":")
						.append(stage.getSteps()).toString());

				// 图片文件自带标题
				if (gallery.pictures.get(position).title != null) {
					holder.titleText
							.setText(gallery.pictures.get(position).title);
				} else {
					// With no title, the label shows the board size after the levels string, so
					// size 4 gives ":4x4".
					holder.titleText.setText(new StringBuilder().append(
							gallery.getString(R.string.zhong_levels)).append(
							":").append(stage.getSize()).append("x")
							.append(stage.getSize()).toString());
				}
				// Splits the stored seconds into minutes and zero-padded seconds; 125 seconds
				// becomes 2:05.
				int minutes = stage.getSeconds() / 60;
				int seconds = stage.getSeconds() % 60;
				holder.timeText.setText(new StringBuilder()
						.append(gallery.getString(R.string.time)).append(":")
						.append(String.format("%d:%02d", minutes, seconds))
						.toString());
				holder.bestText.setText(new StringBuilder()
						.append(gallery.getString(R.string.best)).append(":")
						.append(stage.getBestSteps()).toString());
			} else {
				holder.stepsText.setText(new StringBuilder().append(
						gallery.getString(R.string.steps)).append(": -")
						.toString());
				holder.titleText.setText(new StringBuilder().append(
						gallery.getString(R.string.zhong_levels)).append(": -")
						.toString());
				holder.timeText.setText(new StringBuilder().append(
						gallery.getString(R.string.time)).append(": -")
						.toString());
				holder.bestText.setText(new StringBuilder().append(
						gallery.getString(R.string.best)).append(": -")
						.toString());
			}
		} else {
			holder.thumbnail.setImageResource(R.drawable.image_locked);
			holder.stepsText.setText(new StringBuilder().append(
					gallery.getString(R.string.steps)).append(": -").toString());
			holder.titleText.setText(new StringBuilder().append(
					gallery.getString(R.string.zhong_levels)).append(": -")
					.toString());
			holder.timeText.setText(new StringBuilder().append(
					gallery.getString(R.string.time)).append(": -").toString());
			holder.bestText.setText(new StringBuilder().append(
					gallery.getString(R.string.best)).append(": -").toString());
		}
		return convertView;
	}
}
