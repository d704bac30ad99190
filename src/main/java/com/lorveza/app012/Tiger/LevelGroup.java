/*
 * Groups level labels under one title with start and end levels, owned by a LevelSelectDialog;
 * levels starts empty.
 */
package com.lorveza.app012.Tiger;

import java.util.List;
import java.util.Vector;

/**
 * 内部使用，保存分组的数据结构
 *
 */
public final class LevelGroup {
	public String title;
	public int startLevel;
	public int endLevel;
	final LevelSelectDialog owner;
	public List<String> levels;

	public LevelGroup(LevelSelectDialog owner) {
		this.owner = owner;
		this.levels = new Vector<String>();
	}
}
