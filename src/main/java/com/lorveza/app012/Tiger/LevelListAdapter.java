/*
 * Feeds an expandable list from the owning LevelSelectDialog's levelGroups. Each LevelGroup
 * becomes a header row showing its title, and each string in its levels list becomes a child row.
 * Child rows are built in code from the level_prev text and carry their level string as the view
 * tag, and their clicks go straight to the owner, which serves as their click listener.
 */
package com.lorveza.app012.Tiger;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 内部使用，为LevelSelectDialog提供导航的数据。
 *
 */
final class LevelListAdapter extends BaseExpandableListAdapter {

	final LevelSelectDialog owner;
	private Context context;

	public LevelListAdapter(LevelSelectDialog owner, Context context) {
		this.owner = owner;
		this.context = context;
	}

	public final Object getChild(int groupPosition, int childPosition) {
		return owner.levelGroups.get(groupPosition).levels.get(childPosition);
	}

	public final long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	public final View getChildView(int groupPosition, int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		// A fresh row is built on every call and convertView is not reused; 64 is a raw pixel
		// height.
		AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT, 64);
		RelativeLayout row = new RelativeLayout(this.context);
		row.setLayoutParams(lp);

		TextView textView = new TextView(this.context);
		textView.setTextSize(20);
		textView.setLayoutParams(lp);
		textView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
		textView.setPadding(36, 0, 0, 0);

		String desc = this.context.getResources().getString(R.string.level_prev);
		// Fills the {Level} placeholder in level_prev with the child's level string, e.g. "12".
		desc = desc.replace("{Level}", "" + this.owner.levelGroups.get(groupPosition).levels.get(childPosition));
		textView.setText(desc);

		// The tag carries the level string to the owner's onClick, which receives this row as its
		// view.
		row.setTag(this.owner.levelGroups.get(groupPosition).levels.get(childPosition));
		row.setOnClickListener(this.owner);

		row.addView(textView);
		return row;
	}

	public final int getChildrenCount(int groupPosition) {
		return owner.levelGroups.get(groupPosition).levels.size();
	}

	public final Object getGroup(int groupPosition) {
		return owner.levelGroups.get(groupPosition);
	}

	public final int getGroupCount() {
		return owner.levelGroups.size();
	}

	public final long getGroupId(int groupPosition) {
		return groupPosition;
	}

	public final View getGroupView(int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent) {
		// Header views are reused; only the title and the background are reset, white when
		// expanded and gray when collapsed.
		if (convertView == null) {
			convertView = owner.getLayoutInflater().inflate(
					R.layout.nav_game_level_group, null);
		}

		RelativeLayout relativeLayout = (RelativeLayout) convertView
				.findViewById(R.id.rl_root);
		TextView textView = (TextView) convertView.findViewById(R.id.tv_groupName);
		textView.setText(owner.levelGroups.get(groupPosition).title);

		if (isExpanded) {
			relativeLayout.setBackgroundColor(Color.WHITE);
		} else {
			relativeLayout.setBackgroundColor(Color.GRAY);
		}
		return convertView;
	}

	/**
	 * Ids are plain positions, so they are not stable across changes to levelGroups.
	 */
	public final boolean hasStableIds() {
		return false;
	}

	public final boolean isChildSelectable(int groupPosition,
			int childPosition) {
		// Returns false for every child; clicks reach the owner through the OnClickListener set on
		// each row in getChildView.
		return false;
	}
}
