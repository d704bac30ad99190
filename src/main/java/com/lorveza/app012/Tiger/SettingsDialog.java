/*
 * Builds the settings dialog that toggles sound and vibration and links to rating. The constructor
 * applies the transparent style, hides the title, sets the layout and lets an outside touch
 * cancel. onCreate, which runs when the dialog is first shown, wires each button to its listener
 * and picks the on or off icon from GameConfig. Every listener cancels the dialog after acting.
 */
package com.lorveza.app012.Tiger;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

/**
 * 游戏设置窗口
 *
 */
public final class SettingsDialog extends Dialog {
	private Context context;

	public SettingsDialog(Context context) {
		super(context, R.style.transparent_dialog);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		WindowManager.LayoutParams lay = this.getWindow().getAttributes();
		this.getWindow().setAttributes(lay);

		setContentView(R.layout.dialog_settings);
		setCanceledOnTouchOutside(true);
	}

	@Override
	protected final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_settings);

		ImageView soundButton = (ImageView) findViewById(R.id.btnSound);
		soundButton.setOnClickListener(new SoundToggleListener(this));

		// The icon shows the stored setting at creation; the toggle listeners close the dialog
		// instead of swapping icons.
		if (GameConfig.isSoundEnabled()) {
			soundButton.setImageResource(R.drawable.sound_on);
		} else {
			soundButton.setImageResource(R.drawable.sound_off);
		}

		ImageView vibrationButton = (ImageView) findViewById(R.id.btnVibration);
		vibrationButton.setOnClickListener(new VibrationToggleListener(this));

		if (GameConfig.isVibrationEnabled()) {
			vibrationButton.setImageResource(R.drawable.shock_on);
		} else {
			vibrationButton.setImageResource(R.drawable.shock_off);
		}

		ImageView rateButton = (ImageView) findViewById(R.id.btnRate);
		rateButton.setOnClickListener(new RateClickListener(this));
	}
}
