package com.txzh.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;

/**
 * 读取assets/文件夹里的图片
 */
public final class BitmapLoader {
	/** Thumbnails keep one pixel in six each way. */
	private static final int THUMB_SAMPLE = 6;

	/**
	 * @return the file names in the assets folder, or none when it cannot be read
	 */
	public static String[] list(Context context, String folder) {
		try {
			return context.getAssets().list(folder);
		} catch (IOException e) {
			Log.e("BitmapLoader", "when listing " + folder, e);
			return new String[0];
		}
	}

	/**
	 * @return the whole picture at the assets path, or null when it cannot be read
	 */
	public static Bitmap load(Context context, String assetPath) {
		return decode(context, assetPath, 1);
	}

	/**
	 * @return a smaller copy of the picture, for thumbnails
	 */
	public static Bitmap decodeSampled(Context context, String assetPath) {
		return decode(context, assetPath, THUMB_SAMPLE);
	}

	private static Bitmap decode(Context context, String assetPath, int sampleSize) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		try {
			InputStream in = context.getAssets().open(assetPath);
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			Log.e("BitmapLoader", "when reading " + assetPath, e);
			return null;
		}
	}
}
