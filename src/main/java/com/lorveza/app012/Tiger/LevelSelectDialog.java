/*
 * Builds a level picker dialog that splits the levels into groups of ten, each titled by its
 * range, and shows them in an ExpandableListView through LevelListAdapter. A clicked view carries
 * its level number as its tag. onClick parses that tag, passes the number to the callback and
 * closes the dialog.
 */
package com.lorveza.app012.Tiger;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;

import java.util.List;
import java.util.Vector;

public final class LevelSelectDialog extends Dialog implements View.OnClickListener {
	private Context context;
	List<LevelGroup> levelGroups = new Vector<LevelGroup>();
	private ExpandableListView levelListView;
	
	private IndexSelectListener callback;
	
	public LevelSelectDialog(Context context, int levelCount, IndexSelectListener callback) {
		super(context);
		
		this.context = context;

		LayoutInflater factory = getLayoutInflater();
		View content = factory.inflate(R.layout.level, null);
		this.setContentView(content);
		
		this.callback = callback;
		
		// 每组 10 个关卡
		int groupCount = levelCount / 10;
		// Rounds up so that a partial last group still appears: 25 levels give 2 full groups plus
		// 1, which is 3 groups.
		if(levelCount % 10 != 0){
			groupCount++;
		}
    	for(int i=0; i< groupCount; i++){
    		LevelGroup group = new LevelGroup(this);
    		int start = i * 10 + 1;
    		int end = (i+1) * 10;
    		// Clamps the last group, so with 25 levels the third group runs 21-25 instead of
    		// 21-30.
    		if(end > levelCount){
    			end = levelCount;
    		}
    		List<String> levels = new Vector<String>();
    		for(int j = start; j <= end; j++){
    			levels.add("" + j);
    		}
    		
    		group.startLevel = start;
    		group.endLevel = end;
	    	group.title = "" + start + "-" + end;
	    	group.levels = levels;
	    	
	    	levelGroups.add(group);
    	}
    	
    	levelListView = (ExpandableListView) content.findViewById(R.id.levelListView);
    	levelListView.setAdapter(new LevelListAdapter(this, context));
	}
	
	@Override
	public final void onClick(View v) {
		// Clicks on views without a tag are ignored, and the dialog stays open.
		if(v.getTag() != null){
			callback.onSelected(Integer.parseInt(v.getTag().toString()));
			this.dismiss();
		}
	}
}
