/*
 * Shows the picture list in one of two layouts chosen by viewMode: 0 gives a ListView backed by
 * GalleryAdapter, any other value a Gallery backed by PreviewAdapter with wallpaper and save
 * buttons. showView rebuilds the screen and reloads saved progress on create and again on each
 * resume. viewMode is read from GameConfig in onCreate and written back in onPause. Both layouts
 * send item clicks to LevelClickListener, and a banner is added while a promotion is active.
 */
package com.lorveza.app012.Tiger;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdSize;
import com.google.ads.AdView;
import com.txzh.AdManager.AdHub;
import com.txzh.AdManager.AdSite;
import com.txzh.puzzle.model.GalleryItem;
import com.txzh.puzzle.model.GameState;
import com.umeng.a.a_2;

import java.util.List;

public class PicGallery extends Activity {
	List<GalleryItem> pictures;
	GameState progress;
	/**
	 * Stays on the list layout until onCreate loads the saved mode.
	 */
	int viewMode = 0;

	final void showView() {
		progress = GameConfig.loadGame();
		if (viewMode == 0) {
			// 檢視1
			this.setContentView(R.layout.gallery);
			bindButtons();
			// 連接圖片群組
			ListView gallery = (ListView) findViewById(R.id.galleryView);
			gallery.setAdapter(new GalleryAdapter(this, this));
			gallery.setOnItemClickListener(new LevelClickListener(this));
		} else {
			// 檢視2
			this.setContentView(R.layout.gallery2);
			bindButtons();
			Gallery gallery = (Gallery) findViewById(R.id.galleryView);
			gallery.setAdapter(new PreviewAdapter(this, this));
			ImageButton wallpaper = (ImageButton) findViewById(R.id.btnGallerySetWallpaper);
			// Both action buttons start tagged 0 and are handed, with the gallery's selection
			// events, to PageSelectedListener.
			wallpaper.setTag(0);
			wallpaper.setOnClickListener(new WallpaperClickListener(this));
			ImageButton saveto = (ImageButton) findViewById(R.id.btnGallerySaveto);
			saveto.setTag(0);
			saveto.setOnClickListener(new SaveToSdcardListener(this));
			// 選取狀態改變事件
			gallery.setOnItemSelectedListener(new PageSelectedListener(this,
					wallpaper, saveto));
			gallery.setOnItemClickListener(new LevelClickListener(this));
		}

		// 廣告
		if (GameConfig.isPromoActive()) {
			// Gallery廣告
			LinearLayout adLayout = (LinearLayout) findViewById(R.id.LayoutAds);

			// With no AdHub order for the gallery site, an AdMob banner appears only if GameConfig
			// allows AdMob, otherwise none; with an order, AdHub fills the same layout.
			if (AdHub.getAdSiteOrder(AdSite.Gallery) == null) {
				// AdHub沒有設定廣告

				if (GameConfig.useAdmob()) {
					// Admob廣告
					AdView adview = new AdView(this, AdSize.BANNER, GameConfig
							.getAdmobId());
					adLayout.addView(adview);
					AdRequest request = new AdRequest();
					adview.loadAd(request);
				}
			} else {
				// AdHub廣告
				AdHub adWall = new AdHub(AdSite.Gallery);
				adWall.ShowAd(this, (LinearLayout) findViewById(R.id.LayoutAds));
			}
		}
	}

	// 置中顯示短暫提示訊息
	static void showMessage(Context context, String message) {
		// Static, so callers need only a Context rather than this activity.
		Toast toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		toast.setGravity(android.view.Gravity.CENTER, 0, 0);
		toast.show();
	}

	/**
	 * Must run after every setContentView, since each layout inflates fresh close and mode buttons
	 * with no listeners; the mode icon is btn_view_mode1 only when viewMode is 1.
	 */
	private void bindButtons() {
		// 關閉按鈕
		ImageButton close = (ImageButton) findViewById(R.id.btnClose);
		close.setOnClickListener(new CloseClickListener(this));
		// 檢視模式按鈕
		ImageButton mode = (ImageButton) findViewById(R.id.btnViewMode);
		if (viewMode == 1)
			mode.setImageResource(R.drawable.btn_view_mode1);
		else
			mode.setImageResource(R.drawable.btn_view_mode2);
		mode.setOnClickListener(new ToggleViewListener(this));
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		// 取得圖片資訊
		pictures = GameConfig.getLevels();

		// 設定瀏覽模式
		viewMode = GameConfig.getMode();

		// 載入檢視
		showView();
	}

	@Override
	protected void onPause() {
		super.onPause();

		// 儲存瀏覽設定
		GameConfig.setMode(viewMode);

		// 離開程式
		a_2.a(this);
	}

	@Override
	public void onResume() {
		super.onResume();

		// 更新檢視
		showView();

		// 啟動程式
		a_2.b(this);
	}
}
