// Stand-in for the framework runtime's application class, written from the app's calls: it keeps
// the app info and the stylesheet that the app sets and runs none of the runtime's start-up work.
package org.appcelerator.titanium;

import android.app.Application;

public abstract class TiApplication extends Application {
	private static TiApplication instance;

	protected ITiAppInfo appInfo;
	protected TiStylesheet stylesheet;

	public static TiApplication getInstance() {
		return instance;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		instance = this;
	}

	public ITiAppInfo getAppInfo() {
		return appInfo;
	}

	public void postAppInfo() {
	}

	public void postOnCreate() {
	}

	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
