/*
 * Collapses or opens the puzzle screen's hint panel, using the menu button's tag as the state. A
 * null or "down" tag collapses the panel and sets the tag to "up"; an "up" tag opens it again and
 * sets "down".
 */
package com.lorveza.app012.Tiger;

import android.view.View;
import android.widget.RelativeLayout;

final class PanelToggleListener implements View.OnClickListener {
	final PuzzleActivity activity;

	PanelToggleListener(PuzzleActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		if (this.activity.menuButton.getTag() == null || this.activity.menuButton.getTag().toString().equals("down")) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.hintPanel.getLayoutParams();
			// A negative bottom margin pushes the panel below the edge, leaving only the menu
			// button's height showing. A 300-pixel panel with a 60-pixel button gets a margin of
			// -240.
			layoutParams.bottomMargin = -this.activity.hintPanel.getHeight() + this.activity.menuButton.getHeight();
			this.activity.menuButton.setTag("up");
			this.activity.menuButton.setImageResource(R.drawable.top_v);
			// The edited params are set back so the panel is laid out again with the new margin.
			this.activity.hintPanel.setLayoutParams(layoutParams);
			// 设置图标最顶层
			this.activity.findViewById(R.id.infoLayout).bringToFront();
		} else if (this.activity.menuButton.getTag().toString().equals("up")) {
			RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this.activity.hintPanel.getLayoutParams();
			// A zero margin brings the whole panel back into view.
			layoutParams.bottomMargin = 0;
			this.activity.menuButton.setTag("down");
			this.activity.menuButton.setImageResource(R.drawable.bottom_v);
			this.activity.hintPanel.setLayoutParams(layoutParams);
		}
	}
}
