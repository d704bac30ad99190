/*
 * Static game configuration: board size per level, ad and channel values, user preferences, the
 * level list, rating prompts and save-game persistence. initialize must run first. It stores the
 * context in AppContext, opens the "user_settings" preferences that the sound, vibration and mode
 * accessors use, and fills the level list and count from config.txt titles and the files under
 * appimages. loadGame moves progress from an older "score" preferences file into the serialized
 * game.save through saveGame, then reads game.save and clamps the level to the count set by
 * initialize.
 */
package com.lorveza.app012.Tiger;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.util.Log;

import com.txzh.puzzle.model.GalleryItem;
import com.txzh.puzzle.model.GameState;
import com.txzh.util.image.BitmapLoader;

import com.umeng.a.a_2;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * 游戏配置、游戏设置的读取
 */
public final class GameConfig {

	private static List<GalleryItem> levelList = new Vector<GalleryItem>();
	private static SharedPreferences prefs = null;
	private static SharedPreferences.Editor prefsEditor = null;
	/**
	 * This stays 1 until initialize runs, and loadGame clamps saved levels against it.
	 */
	private static int levelCount = 1;

	/**
	 * Lower bounds of the level ranges; entry i starts the range for board size 3 + i.
	 */
	public static final int[] levelThresholds = { 1, 21, 51, 81, 10000 };

	public static int getBoardSize(int level) {
		// Finds the range holding level: levels 1 to 20 give 3, 21 to 50 give 4, 51 to 80 give 5,
		// and 81 to 9999 give 6.
		for (int i = 0; i < (levelThresholds.length - 1); i++) {
			if ((level >= levelThresholds[i]) && (level < levelThresholds[i + 1])) {
				return 3 + i;
			}
		}

		return levelThresholds[0];
	}

	/**
	 * @return 返回广告的种类，一般为admob
	 */
	private static String getAdType() {
		String admobType;
		try {
			// Reads the "adtype" value through a_2.a. If it is null or empty, or the call throws,
			// a fallback is used, and each fallback equals "admob" ignoring case.
			admobType = a_2.a(
					AppContext.getContext(), "adtype");
			if (admobType == null || "".equals(admobType)) {
				if ("admob".equals("")) {

					admobType = "Admob";
				} else {
					admobType = "admob";
				}
			}
		} catch (Exception e) {
			admobType = "Admob";
			e.printStackTrace();
		}
		return admobType;
	}

	/**
	 * @return 当前是否使用admob广告
	 */
	public static boolean useAdmob() {
		return getAdType().equalsIgnoreCase("admob");
	}

	/**
	 * @return 广告ID
	 */
	public static String getAdmobId() {
		String admobId;
		try {
			// Null, empty or failing lookups give the placeholder id string, so this never returns
			// null.
			admobId = a_2.a(
					AppContext.getContext(), "admobId");
			if (admobId == null || admobId.equals("")) {
				admobId = "YOUR_ADMOB_PUBLISHER_ID";
			}
		} catch (Exception e) {
			admobId = "YOUR_ADMOB_PUBLISHER_ID";
			e.printStackTrace();
		}

		return admobId;
	}

	/**
	 * 商城的开发者名称
	 * 
	 * @return 开发者名称在商城中的写法
	 */
	public static String getDeveloperName() {
		String developerName = "Sample Publisher";
		try {
			// RateClickListener uses this as the publisher search term; null, empty or failing
			// lookups fall back to "Sample Publisher".
			developerName = a_2.a(
					AppContext.getContext(), "DevName");
			if (developerName == null || "".equals(developerName)) {

				developerName = "Sample Publisher";
			}
		} catch (Exception e) {
			developerName = "Sample Publisher";
			e.printStackTrace();
		}
		return developerName;
	}

	/**
	 * 当前channel
	 * 
	 * @return 当前channel
	 */
	private static String getChannel() {
		String result = "androidmarket";
		try {
			// Reads the UMENG_CHANNEL manifest meta-data, lowercased and trimmed. If the meta-data
			// or that key is missing, the resulting exception yields "androidmarket".
			result = AppContext
					.getContext()
					.getPackageManager()
					.getApplicationInfo(AppContext.getContext().getPackageName(),
							PackageManager.GET_META_DATA).metaData
					.getString("UMENG_CHANNEL").toLowerCase().trim();
		} catch (Exception e) {
			result = "androidmarket";
		}

		return result;
	}

	/**
	 * @return 当前channel是否为samsung
	 */
	public static boolean isSamsungChannel() {
		return getChannel().equalsIgnoreCase("samsung");
	}

	public static boolean isPromoActive() {
		// Outside the "samsung" channel this always returns true. Inside it, both dates are
		// fixed-width yyyy-MM-dd strings, so string order matches date order, and the result is
		// true from the start day on.
		if (isSamsungChannel() == true) {
			Date date = new Date();
			String promoDate = "2013-04-25";
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
			String nTime = sdf.format(date);
			return promoDate.compareTo(nTime) <= 0;
		}

		return true;
	}

	public static void initialize(Context context) {
		AppContext.setContext(context);
		// The settings accessors below dereference prefs and prefsEditor, which are set only here.
		prefs = AppContext.getContext().getSharedPreferences("user_settings",
				Context.MODE_PRIVATE);
		prefsEditor = prefs.edit();

		// 获取级别名称
		Map<String, String> levelTitles = new HashMap<String, String>();

		try {
			AssetManager assets = AppContext.getContext().getAssets();
			InputStream fs = assets.open("config.txt", AssetManager.ACCESS_UNKNOWN);

			BufferedReader reader = new BufferedReader(new InputStreamReader(fs));
			String line = "";
			do {
				line = reader.readLine();
				if (line == null)
					break;
				if (line.trim().equals(""))
					continue;

				// Column 1 is the level name and column 2 its title, e.g. "x\tcat\tCat" maps cat
				// to Cat. A missing file, or a line with fewer than three tab columns, throws into
				// the catch below, which ends parsing and keeps the titles read so far.
				String[] lineData = line.split("\t");
				levelTitles.put(lineData[1], lineData[2]);
			} while (true);
			reader.close();
			fs.close();
		} catch (Exception e) {
			// ignore exception
		}

		// 获取图片列表

		List<GalleryItem> names = new Vector<GalleryItem>();
		String path = "appimages";
		String[] files = BitmapLoader.list(AppContext.getContext(), "appimages");
		for (String file : files) {
			// The level name is the file name without its extension, e.g. "cat.jpg" becomes "cat",
			// and it is matched against config.txt column 1. A name without a dot makes substring
			// throw out of initialize, and names with no title keep a null title.
			String levelName = file.substring(0, file.lastIndexOf("."));

			GalleryItem item = new GalleryItem();
			item.name = levelName;
			item.title = levelTitles.containsKey(item.name) ? levelTitles
					.get(item.name) : null;
			item.path = path + "/" + file;
			names.add(item);
		}
		// The list is built in a local and then swapped in whole, and the level count follows its
		// size.
		levelList = names;
		levelCount = names.size();
	}

	public static boolean shouldShowRate(int currentLevel) {
		SharedPreferences rateSp = AppContext.getContext()
				.getSharedPreferences("rate", Context.MODE_PRIVATE);
		if (rateSp.getBoolean("israte", false)) {
			return false;
		}

		int lastDisplayLevel = rateSp.getInt("lastdisplaylevel", 0);
		// Returns true only when no rating was recorded and the player is exactly at level 31, 41
		// or 51; level 40, for example, gives false.
		if (lastDisplayLevel == 0
				&& (currentLevel == 31 || currentLevel == 41 || currentLevel == 51)) {
			return true;
		} else {
			return false;
		}
	}

	public static void markRateShown(int level) {
		SharedPreferences rateSp = AppContext.getContext()
				.getSharedPreferences("rate", Context.MODE_PRIVATE);
		// Each put is committed separately; once israte is true, shouldShowRate returns false from
		// then on.
		rateSp.edit().putInt("lastdisplaylevel", level).commit();
		rateSp.edit().putBoolean("israte", true).commit();
	}

	public static GameState loadGame() {
		// If the old "score" preferences XML is present, its values are copied into game.save.
		boolean isOldFileExist = new File("/data/data/"
				+ AppContext.getContext().getPackageName()
				+ "/shared_prefs", "score.xml").exists();
		if (isOldFileExist)
		{
			// 读取旧的配置文件
			GameState loadedState = new GameState();
			SharedPreferences configSp = AppContext.getContext()
					.getSharedPreferences("score",
							Context.MODE_PRIVATE);
			// Missing keys default to level 1 with zero steps, zero time and zero finished level.
			int level = configSp.getInt("level", 1);
			int countStep = configSp.getInt("countStep", 0);
			int countTime = configSp.getInt("countTime", 0);
			int finishLevel = configSp.getInt("finishLevel", 0);
			loadedState.countStep = countStep;
			loadedState.countTime = countTime;
			loadedState.currentLevel = level;
			loadedState.maxLevel = finishLevel;
			
			//保存到新的存档中
			saveGame(loadedState);
			
			//删除旧的配置文件
			File oldFile = new File("/data/data/"
					+ AppContext.getContext().getPackageName()
					+ "/shared_prefs", "score.xml");
			if (oldFile.exists())
			{
				// Deleting score.xml keeps the copy from running again on later loads.
				oldFile.delete();
			}			
		}
		
		// 从存档中读取进度
		GameState loadedState = new GameState();
		File file = AppContext.getContext().getFileStreamPath(
				"game.save");

		if (file.exists()) {
			try (FileInputStream fis = new FileInputStream(file);
					ObjectInputStream ois = new ObjectInputStream(fis)) {
				// game.save holds a Java-serialized GameState, so the GameState class must stay
				// compatible with files already saved. A level above the count is clamped, e.g.
				// saved level 120 with 100 levels becomes 100.
				loadedState = (GameState) ois.readObject();

				if (loadedState.currentLevel > GameConfig.getLevelCount()) {
					loadedState.currentLevel = GameConfig.getLevelCount();
				}
			} catch (Exception ioe) {
				// Any read or cast failure deletes the save file and returns a fresh GameState.
				Log.e("GameConfig", "when try to resume game", ioe);
				file.delete();
				loadedState = new GameState();
			}
		}

		return loadedState;
	}

	public static void saveGame(GameState state) {
		File file = AppContext.getContext().getFileStreamPath(
				"game.save");

		try {
			if (!file.exists()) {
				file.createNewFile();
			}

			// FileOutputStream truncates any previous save before the object is written; on an
			// IOException the file is deleted so loadGame does not read a partial save.
			try (FileOutputStream fos = new FileOutputStream(file);
					ObjectOutputStream oos = new ObjectOutputStream(fos)) {
				oos.writeObject(state);

				oos.flush();
			}
		} catch (IOException e) {
			Log.e("GameConfig", "when try to save game status", e);
			file.delete();
		}
	}

	public static boolean isSoundEnabled() {
		// Sound and vibration default to on when never set; mode defaults to 0.
		return prefs.getBoolean("IsSound", true);
	}

	public static void setSoundEnabled(boolean enabled) {
		prefsEditor.putBoolean("IsSound", enabled);
		prefsEditor.commit();
	}

	public static boolean isVibrationEnabled() {
		return prefs.getBoolean("IsVibration", true);
	}

	public static void setVibrationEnabled(boolean enabled) {
		prefsEditor.putBoolean("IsVibration", enabled);
		prefsEditor.commit();
	}

	public static int getMode() {
		return prefs.getInt("mode", 0);
	}

	public static void setMode(int mode) {
		prefsEditor.putInt("mode", mode);
		prefsEditor.commit();
	}

	/**
	 * 获得游戏所有的图片。返回的对象中包含了每张图片的文件名、路径、名称等各种属性。
	 *
	 */
	public static List<GalleryItem> getLevels() {
		return levelList;
	}

	public static final int getLevelCount() {
		return levelCount;
	}
}
