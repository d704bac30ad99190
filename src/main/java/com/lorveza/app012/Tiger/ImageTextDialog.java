/*
 * Shows a title-less dialog holding one image and one message, sized from the screen width. It
 * closes on a tap anywhere in its content or on cancel.
 */
package com.lorveza.app012.Tiger;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

public final class ImageTextDialog extends Dialog implements View.OnClickListener {

	private ImageView imageView;
	private TextView messageView;
	private Context context;

	public ImageTextDialog(Context context) {
		super(context);
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		DisplayMetrics dm = new DisplayMetrics();
		this.getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);

		// Width is 80% of the screen width in pixels and height is 48 px more, e.g. a 720 px wide
		// screen gives 576 by 624.
		int lWidth = (int) (dm.widthPixels * 0.8);
		int lHeight = lWidth + 48;

		ViewGroup.LayoutParams popParams = new ViewGroup.LayoutParams(lWidth, lHeight);

		View mainView = this.getLayoutInflater().inflate(R.layout.drawer_image_text, null);

		this.messageView = (TextView) mainView.findViewById(R.id.tv_content);
		this.imageView = (ImageView) mainView.findViewById(R.id.iv_drawerImage);
		
		// A tap anywhere in the content calls onClick, which dismisses the dialog.
		mainView.setOnClickListener(this);
		
		this.setContentView(mainView, popParams);
		this.setOnCancelListener(new DismissOnCancelListener(this));
	}

	public final void setImage(Bitmap bitmap) {
		this.imageView.setImageBitmap(bitmap);
	}

	public final void setMessage(String message) {
		this.messageView.setText(message);
	}

	@Override
	public final void onClick(View v) {
		
		this.dismiss();
	}
}
