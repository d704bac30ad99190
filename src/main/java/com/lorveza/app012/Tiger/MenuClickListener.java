/*
 * Routes clicks on the cover screen's buttons by view id. The buttons start a new game, open the
 * picture gallery, toggle sound or vibration in GameConfig, open the store page, or share the
 * default image with a store link. The sound and vibration toggles then call refreshButtons on the
 * activity so the buttons show the new setting.
 */
package com.lorveza.app012.Tiger;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

/**
 * 播放菜单的事件
 * 
 */
final class MenuClickListener implements View.OnClickListener {
	final CoverActivity activity;

	MenuClickListener(CoverActivity activity) {
		this.activity = activity;
	}

	public final void onClick(View v) {
		switch (v.getId()) {
		case R.id.BtnNewGame: {
			Intent startGame = new Intent(activity, PuzzleActivity.class);
			startGame.putExtra("GameType", 1);
			activity.startActivity(startGame);
		}
			break;
		case R.id.BtnReload: {
			Intent selectPic = new Intent(activity, PicGallery.class);
			activity.startActivity(selectPic);
		}
			break;
		case R.id.BtnSound:
			GameConfig.setSoundEnabled(!GameConfig.isSoundEnabled());
			this.activity.refreshButtons();
			break;
		case R.id.BtnVibration:
			GameConfig.setVibrationEnabled(!GameConfig.isVibrationEnabled());
			this.activity.refreshButtons();
			break;
		case R.id.BtnDownload:
			AppUtils.rateApp();
			break;
		case R.id.BtnGallery: {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("image/jpeg");
			// 获取图片的绝对路径
			String url = AppUtils.saveResourceImage(AppContext.getContext());
			// Null means the picture could not be saved, so there is nothing to share.
			if (url == null) {
				Toast.makeText(activity, R.string.save_fail, Toast.LENGTH_SHORT).show();
				// This break leaves the whole switch, so no share intent is started.
				break;
			}
			// Both texts fill the {app_name} placeholder with the app name, and the message also
			// ends with the store URL from getMarketUrl.
			i.putExtra(
					Intent.EXTRA_SUBJECT,
					AppContext
							.getContext()
							.getResources()
							.getString(R.string.game_intro_share_title).replace("{app_name}",
									AppContext.getContext().getResources().getString(R.string.app_name)));

			i.putExtra(
					Intent.EXTRA_TEXT,
					AppContext
							.getContext()
							.getResources()
							.getString(R.string.game_intro_share_message).replace("{app_name}",
									AppContext.getContext().getResources().getString(R.string.app_name)) + ".Download:" + AppUtils.getMarketUrl());
			i.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://" + url));
			activity.startActivity(
					Intent.createChooser(i,
							AppContext.getContext().getString(R.string.app_name)));
		}
			break;
		default:
			break;
		}
	}
}
