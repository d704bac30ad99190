package com.txzh.puzzle.model;

/**
 * One picture of the game, as GameConfig.initialize reads it from assets/appimages and config.txt.
 */
public final class GalleryItem {
	/** The file name without its extension; config.txt gives titles by this name. */
	public String name;

	/** The title from config.txt, or null when the picture has none. */
	public String title;

	/** The path inside assets, such as "appimages/cat.png". */
	public String path;
}
