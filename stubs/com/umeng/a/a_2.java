/*
 * Stand-in for the Umeng analytics and online-settings client, which can't be had here. There is
 * no settings server and nothing to report to: settings answer null, so GameConfig keeps its own
 * defaults, and the session calls do nothing.
 */
package com.umeng.a;

import android.content.Context;

public final class a_2 {
	/** An online setting; with no settings server, none is set. */
	public static String a(Context context, String key) {
		return null;
	}

	/** The app starts. */
	public static void c(Context context) {
	}

	/** The session starts. */
	public static void a() {
	}

	/** A screen resumes. */
	public static void b(Context context) {
	}

	/** A screen pauses. */
	public static void a(Context context) {
	}
}
