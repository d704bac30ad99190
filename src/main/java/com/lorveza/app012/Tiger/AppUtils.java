/*
 * Static helpers that write share images to external storage, notify the media scanner, and open
 * or build store links for this app. Both save methods follow the same flow: decode a bitmap,
 * encode it to JPEG bytes in memory, write them under <external root>/puzzle_gw/<package name>/,
 * and return the absolute path. They return null when storage is not mounted or the write fails.
 * Store links pick their scheme from GameConfig.isSamsungChannel(), and activities are started
 * through AppContext.getContext().
 */
package com.lorveza.app012.Tiger;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import com.txzh.util.image.BitmapLoader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.UUID;

/**
 * 实用类
 * 
 */
public final class AppUtils {

	/**
	 * 保存assets/文件夹里的图片用于分享
	 * 
	 * @param completePath
	 *            文件相对于assets/文件夹的相对路径，必须包含文件扩展名
	 * 
	 * @param context
	 *            应用上下文
	 * @return 保存后的绝对路径。获取失败时返回null
	 */
	public static String saveAssetImage(String completePath, Context context) {

		Bitmap bitmap = BitmapLoader.load(context, completePath);

		// 得到扩展名
		String exEndName = completePath.substring(completePath.lastIndexOf("."));

		// 创建保存文件的文件名
		UUID filenameUUID = UUID.randomUUID();
		// The name is a fresh random UUID plus the extension taken from the last dot, dot
		// included, e.g. "appimages/cat.png" gives "<uuid>.png". completePath therefore needs a
		// dot or the substring above throws, and every call writes a new file.
		String filename = filenameUUID + exEndName;

		ByteArrayOutputStream bios = new ByteArrayOutputStream();
		// The image is encoded to JPEG at quality 100 in memory first, so nothing is written when
		// storage turns out to be unavailable.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bios);
		byte[] imageData = bios.toByteArray();

		// 获取SDCard目录
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File sdCardDir = Environment.getExternalStorageDirectory();// 获取根目录

			// 创建保存路径
			File bitmapDir = new File(sdCardDir.getAbsolutePath()
					+ File.separator + "puzzle_gw" + File.separator
					+ context.getPackageName() + File.separator);

			try {
				// 创建文件夹
				if (!bitmapDir.exists()) {
					bitmapDir.mkdirs();
				}

				File bitmapFile = new File(bitmapDir.getAbsolutePath()
						+ File.separator + filename);

				// 创建文件
				if (!bitmapFile.exists()) {
					try {
						// This only pre-creates the file; a failure here is just printed, and the
						// FileOutputStream below still tries to open the path.
						bitmapFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// 开始写文件
				try (FileOutputStream fos = new FileOutputStream(bitmapFile
						.getAbsoluteFile())) {
					fos.write(imageData, 0, imageData.length);
					// The path is returned from inside try-with-resources, so the stream is closed
					// before the caller receives it.
					return bitmapFile.getAbsoluteFile().toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 保存资源里的默认分享图片用于分享
	 * 
	 * @param context
	 *            应用上下文
	 * @return 保存后的绝对路径。获取失败时返回null
	 */
	public static String saveResourceImage(Context context) {

		// R.raw.share_default is decoded through BitmapFactory, so that raw resource must hold a
		// decodable image.
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), R.raw.share_default);
		
		ByteArrayOutputStream bios = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bios);
		byte[] imageData = bios.toByteArray();

		// The name is fixed to the resource entry name plus ".jpg", so repeated calls overwrite
		// the same file, because FileOutputStream truncates it.
		String filename = context.getResources().getResourceEntryName(
				R.raw.share_default)
				+ ".jpg";

		// 获取SDCard目录
		boolean sdCardExist = Environment.getExternalStorageState().equals(
				android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			File sdCardDir = Environment.getExternalStorageDirectory();// 获取根目录

			// 创建保存路径
			File bitmapDir = new File(sdCardDir.getAbsolutePath()
					+ File.separator + "puzzle_gw" + File.separator
					+ context.getPackageName() + File.separator);

			try {
				// 创建文件夹
				if (!bitmapDir.exists()) {
					bitmapDir.mkdirs();
				}

				File bitmapFile = new File(bitmapDir.getAbsolutePath()
						+ File.separator + filename);

				// 创建文件
				if (!bitmapFile.exists()) {
					try {
						bitmapFile.createNewFile();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}

				// 开始写文件
				try (FileOutputStream fos = new FileOutputStream(bitmapFile
						.getAbsoluteFile())) {
					fos.write(imageData, 0, imageData.length);
					return bitmapFile.getAbsoluteFile().toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * 打开评级窗口
	 */
	public static void rateApp() {
		// Opens the store page for this app's own package name.
		openMarketPage(AppContext.getContext().getPackageName());
	}

	/**
	 * 扫描文件，使图片能马上显示在图片库里，而不用重启
	 * 
	 * @param ctx
	 *            应用上下文
	 * @param filePath
	 *            文件绝对路径
	 */
	public static void scanMediaFile(Context ctx, String filePath) {
		Uri uri = Uri.parse("file://" + filePath);
		ctx.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				uri));
	}

	/**
	 * 打开Google Play或Samsung Apps上的指定应用页面
	 * 
	 * @param pkgName
	 *            要打开的应用包名
	 */
	public static void openMarketPage(String pkgName) {
		if (!GameConfig.isSamsungChannel()) {
			try {
				Uri uri = Uri.parse("market://details?id=" + pkgName);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				AppContext.getContext().startActivity(intent);
			} catch (Exception e) {
				Log.e("Utility", e.toString());
			}
		} else {
			try {
				Intent intent = new Intent();
				intent.setData(Uri.parse("samsungapps://ProductDetail/"
						+ pkgName));
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
						| Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
				AppContext.getContext().startActivity(intent);
			} catch (Exception e) {
				Log.e("Utility", e.toString());
			}
		}
	}

	/**
	 * 从文件加载图片
	 * 
	 * @param fileName
	 *            图片的绝对路径
	 * @return 加载出的图片
	 */
	public static Bitmap loadBitmap(String fileName) {
		Bitmap bitmap = null;
		// Returns null when the file cannot be opened (FileNotFoundException is an IOException) or
		// when decodeStream cannot decode it.
		try (FileInputStream in = new FileInputStream(fileName)) {
			bitmap = BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return bitmap;
	}

	/**
	 * 得到当前应用在应用市场的主页URL
	 * 
	 * @return 当前应用在应用市场的主页URL
	 */
	public static String getMarketUrl() {
		// Uses the same channel split as openMarketPage, but the default branch returns an https
		// web link so it can go into share text.
		if (!GameConfig.isSamsungChannel()) {
			return "https://market.android.com/details?id="
					+ AppContext.getContext().getPackageName();
		} else {
			return "samsungapps://ProductDetail/"
					+ AppContext.getContext().getPackageName();
		}
	}
}
