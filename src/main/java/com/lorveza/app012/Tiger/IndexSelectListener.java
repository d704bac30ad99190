/*
 * Callback that receives the index of an item the user selected.
 */
package com.lorveza.app012.Tiger;

public interface IndexSelectListener {
	void onSelected(int selectedIndex);
}
