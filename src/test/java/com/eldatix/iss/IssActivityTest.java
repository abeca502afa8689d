/*
 * Confirms that the manifest's launcher entry resolves to IssActivity, and that launching it hands
 * the main script to the runtime, whose getSource returns the last script passed to runModule.
 */
package com.eldatix.iss;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.content.pm.ResolveInfo;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IssActivityTest {
	@Test
	public void launchHandsAppJsToTheRuntime() {
		TiApplication app = TiApplication.getInstance();
		Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
		ResolveInfo launcher = app.getPackageManager().resolveActivity(main, 0);
		assertEquals(IssActivity.class.getName(), launcher.activityInfo.name);

		Robolectric.buildActivity(IssActivity.class, main).setup();
		// 4944 is the same length that KrollAssetHelper.readAsset("app.js") returns in
		// IssApplicationTest.
		assertEquals(4944, KrollRuntime.getInstance().getSource().length());
	}
}
