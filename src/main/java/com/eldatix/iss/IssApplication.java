/*
 * Starts the Titanium application by registering its metadata, an asset crypt helper and a V8
 * runtime that knows the ti.map module. It then sets the stylesheet and records the map module's
 * info. Custom module verification is an empty override, so it does nothing.
 */
package com.eldatix.iss;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.TiApplication;
import org.appcelerator.titanium.TiRootActivity;

import ti.map.MapBootstrap;

public final class IssApplication extends TiApplication {
	private static final String TAG = "IssApplication";

	@Override
	public void onCreate() {
		super.onCreate();

		// appInfo has to be assigned before postAppInfo publishes it.
		appInfo = new IssAppInfo(this);
		postAppInfo();
		KrollAssetHelper.setAssetCrypt(new AssetCryptImpl());
		V8Runtime v8Runtime = new V8Runtime();
		// The external module is added to the runtime before KrollRuntime.init takes that runtime
		// over.
		v8Runtime.addExternalModule("ti.map", MapBootstrap.class);
		KrollRuntime.init(this, v8Runtime);

		this.stylesheet = new ApplicationStylesheet();

		postOnCreate();

		KrollModuleInfo moduleInfo = new KrollModuleInfo("map", "ti.map", "f0d8fd44-86d2-4730-b67d-bd454577aeee","2.2.3", "External version of Map module to support new Google Map v2 sdk", "Jane Doe", "Apache Public License v2", "Copyright (c) 2013 by Appcelerator, Inc.");
		KrollModule.addCustomModuleInfo(moduleInfo);
	}

	@Override
	public void verifyCustomModules(TiRootActivity rootActivity) {
	}
}
