/*
 * Runs as a JUnit test but acts as a start command. It prints the application class, app info,
 * runtime, external modules and module infos, then launches the launcher activity and prints the
 * length of the script the runtime received.
 */
package com.eldatix.iss;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: Robolectric, the host, creates the application from the manifest;
 * this launches the manifest's launcher activity as the launcher would and prints what started.
 */
@RunWith(RobolectricTestRunner.class)
public class IssStart {
	@Test
	public void start() throws Exception {
		TiApplication app = TiApplication.getInstance();
		ITiAppInfo info = app.getAppInfo();
		System.out.println("Started " + app.getClass().getName() + ": " + info.getName() + " " + info.getVersion()
				+ " (" + info.getDeployType() + ")");
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		System.out.println("Runtime " + runtime.getClass().getName() + ", external modules " + runtime.getExternalModules());
		// Prints every module info added so far, in the order it was added.
		for (KrollModuleInfo module : KrollModule.getCustomModuleInfoList()) {
			System.out.println("Module info " + module.name + " / " + module.id + " " + module.version);
		}

		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		// The class comes from the resolved launcher name, so whatever the manifest marks as
		// launcher is started; Class.forName throws if the name cannot be loaded, and asSubclass
		// throws ClassCastException if it is not an Activity.
		Activity activity = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main)
				.setup().get();
		System.out.println("Launched " + activity.getClass().getName() + ", app.js loaded: "
				+ runtime.getSource().length() + " chars");
	}
}
