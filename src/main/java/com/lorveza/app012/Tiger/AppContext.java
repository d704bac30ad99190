/*
 * Holds one process-wide Context in a static field; getContext returns null until setContext has
 * run.
 */
package com.lorveza.app012.Tiger;

import android.content.Context;

public final class AppContext {
	private static Context context = null;

	public static Context getContext() {
		return context;
	}

	public static void setContext(Context context) {
		AppContext.context = context;
	}
}
