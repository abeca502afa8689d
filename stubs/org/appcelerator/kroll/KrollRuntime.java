// Stand-in for the framework runtime's JavaScript runtime. It runs no JavaScript: it keeps the
// runtime that init is handed and the last script it was given.
package org.appcelerator.kroll;

import android.content.Context;

public abstract class KrollRuntime {
	private static KrollRuntime instance;

	private String source;

	public static void init(Context context, KrollRuntime runtime) {
		instance = runtime;
	}

	public static KrollRuntime getInstance() {
		return instance;
	}

	public void runModule(String source, String filename) {
		this.source = source;
	}

	public String getSource() {
		return source;
	}
}
