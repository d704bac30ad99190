/*
 * Feeds the full-size preview gallery with one page per position up to maxLevel. Each call to
 * getView builds a new LinearLayout around a centred ImageView and does not reuse convertView.
 * Positions below maxLevel load the full picture through BitmapLoader.load; any other position
 * gets the lock drawable.
 */
package com.lorveza.app012.Tiger;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.txzh.util.image.BitmapLoader;

final class PreviewAdapter extends BaseAdapter {
	final PicGallery gallery;
	private LayoutInflater inflater;
	private Context context;
	private int thumbSize;

	public PreviewAdapter(PicGallery gallery, Context context) {
		super();
		this.gallery = gallery;
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		final float density = context.getResources().getDisplayMetrics().density;
		// The same rounding as the gallery cells turns 90 dp into pixels, so density 2.0 gives
		// 180.
		thumbSize = (int) (90 * density + 0.5f);
	}

	@Override
	public final int getCount() {
		// The extra last page has index maxLevel, so it always shows the lock image.
		return gallery.progress.maxLevel + 1;
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The page fills the gallery in both directions, so one picture takes the whole view at a
		// time.
		Gallery.LayoutParams layoutParams = new Gallery.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);

		LinearLayout container = new LinearLayout(context);
		container.setLayoutParams(layoutParams);
		ImageView imageView = new ImageView(context);
		imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// CENTER_INSIDE shrinks a picture larger than the view to fit without cropping and leaves
		// a smaller one at its own size.
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		if (gallery.progress.maxLevel > position) {
			imageView.setImageBitmap(BitmapLoader.load(context,
					gallery.pictures.get(position).path));
		} else {
			imageView.setImageResource(R.drawable.image_locked);
		}
		container.addView(imageView);
		return container;
	}
}
