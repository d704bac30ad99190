/*
 * Shows the full-screen start menu. It sizes two stacked main buttons and a bottom row of four
 * smaller ones in proportion to the display, and gives every button a MenuClickListener. It sets
 * the reload button's enabled state and the sound and vibration icons from GameConfig. onCreate
 * does the layout and ad setup once, while onResume repeats only the button refresh, so setting
 * changes show when the menu returns. Back ends the whole process.
 */
package com.lorveza.app012.Tiger;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.txzh.AdManager.AdHub;
import com.txzh.AdManager.AdSite;
import com.txzh.puzzle.model.GameState;
import com.umeng.a.a_2;

public class CoverActivity extends Activity {
	private static String TAG = "CoverActivity";

	/**
	 * Index 1 is the reload button that refreshButtons enables or disables.
	 */
	private int[] topButtonIds = new int[] { R.id.BtnNewGame, R.id.BtnReload };

	private int[] bottomButtonIds = new int[] { R.id.BtnGallery,
			R.id.BtnDownload, R.id.BtnSound, R.id.BtnVibration };

	/**
	 * Reload is enabled only when the saved game reports savedCount above zero, and each toggle
	 * icon mirrors its current setting; runs on create and on every resume.
	 */
	final void refreshButtons() {
		GameState data = GameConfig.loadGame();
		ImageButton btn = (ImageButton) findViewById(topButtonIds[1]);
		if (data.savedCount > 0)
			btn.setEnabled(true);
		else
			btn.setEnabled(false);

		if (GameConfig.isVibrationEnabled())
			((ImageButton) findViewById(R.id.BtnVibration))
					.setImageResource(R.drawable.vibration_on);
		else
			((ImageButton) findViewById(R.id.BtnVibration))
					.setImageResource(R.drawable.vibration_off);

		if (GameConfig.isSoundEnabled())
			((ImageButton) findViewById(R.id.BtnSound))
					.setImageResource(R.drawable.sound_on);
		else
			((ImageButton) findViewById(R.id.BtnSound))
					.setImageResource(R.drawable.sound_off);

	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.cover);

		GameConfig.initialize(this);

		// 啟動程式
		a_2.c(this);
		a_2.a();

		refreshButtons();

		// 廣告
		AdHub.setContext(this);
		AdHub.setDebugMode(false);
		AdHub.updateOnlineAdConfig();
		if (GameConfig.isPromoActive()) {
			new AdHub(AdSite.Cover).ShowAd(this,
					(LinearLayout) findViewById(R.id.LayoutAds));
		}

		// 設定主按鈕大小
		DisplayMetrics metrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(metrics);
		// Main buttons are 32.7% of screen width with a 2.275 width-to-height ratio: on 480 by 800
		// they are 156 by 68, the gap is 17, and the first starts 384 down.
		int width = (int) (metrics.widthPixels * 0.327);
		int height = (int) (width / 2.275);
		int gap = (int) (height * 0.25);
		int top = (int) (metrics.heightPixels * 0.48);
		for (int i = 0; i < topButtonIds.length; i++) {
			ImageButton btn = (ImageButton) findViewById(topButtonIds[i]);
			RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) btn
					.getLayoutParams();
			lp.addRule(RelativeLayout.CENTER_HORIZONTAL);
			lp.width = width;
			lp.height = height;
			// Only the first button gets the absolute top offset; the next gets the smaller gap as
			// its top margin.
			if (i == 0)
				lp.topMargin = top;
			if (i != 0)
				lp.topMargin = gap;
			btn.setLayoutParams(lp);
			btn.setOnClickListener(new MenuClickListener(this));
		}

		// 設定底部按鈕
		int btnLayoutMargin = (int) (metrics.heightPixels * 60 / 800f);
		int width1 = (int) ((metrics.widthPixels / 480f) * 149);
		int height1 = (int) ((metrics.heightPixels / 800f) * 48);
		int width2 = (int) ((metrics.widthPixels / 480f) * 55);
		int height2 = (int) ((metrics.heightPixels / 800f) * 63);
		int leftMargin2 = (int) ((metrics.widthPixels / 480f) * 25);
		LinearLayout layout = (LinearLayout) findViewById(R.id.LayoutBottom);
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) layout
				.getLayoutParams();
		lp.topMargin = btnLayoutMargin;
		// The row's top margin is measured from the reload button it is anchored below.
		lp.addRule(RelativeLayout.BELOW, R.id.BtnReload);
		layout.setLayoutParams(lp);

		for (int i = 0; i < bottomButtonIds.length; i++) {
			ImageButton btn = (ImageButton) findViewById(bottomButtonIds[i]);
			// The first entry (gallery) takes the wide size with no margin; the others take the
			// smaller size plus a left gap.
			if (i == 0) {
				btn.setLayoutParams(new LinearLayout.LayoutParams(width1,
						height1));
			} else {
				LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(
						width2, height2);
				lp2.leftMargin = leftMargin2;
				btn.setLayoutParams(lp2);
			}
			btn.setOnClickListener(new MenuClickListener(this));

			// For the Samsung channel the gallery and download buttons become GONE, so the rest
			// close up without leaving gaps.
			if (GameConfig.isSamsungChannel()) {
				if (i == 0 || i == 1)
					btn.setVisibility(View.GONE);
			}
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		// Only the first event of a back press is handled, so held-key repeats fall to the default
		// handling; killing the app's own process ends every activity in it, not just this one.
		if ((keyCode == KeyEvent.KEYCODE_BACK)
				&& event.getRepeatCount() == 0) {
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			handled = true;
		} else {
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	@Override
	protected void onPause() {
		super.onPause();

		// 離開程式
		a_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		refreshButtons();

		// 啟動程式
		a_2.b(this);
	}
}
