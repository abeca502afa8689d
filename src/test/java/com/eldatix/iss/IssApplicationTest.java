/*
 * Checks the state IssApplication leaves after Robolectric creates it from the manifest: the app
 * info type and its values, the asset reader installed in KrollAssetHelper, the map module
 * registered with the V8 runtime, and the maps permission. Each test gets the application through
 * TiApplication.getInstance, which onCreate sets, so no test constructs the application itself.
 */
package com.eldatix.iss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.util.Arrays;
import java.util.List;

import org.appcelerator.kroll.KrollModule;
import org.appcelerator.kroll.KrollModuleInfo;
import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.runtime.v8.V8Runtime;
import org.appcelerator.kroll.util.KrollAssetHelper;
import org.appcelerator.titanium.ITiAppInfo;
import org.appcelerator.titanium.TiApplication;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import ti.map.MapBootstrap;

@RunWith(RobolectricTestRunner.class)
public class IssApplicationTest {
	@Test
	public void startSetsUpAppInfoRuntimeAssetsAndMapModule() {
		TiApplication app = TiApplication.getInstance();
		assertTrue(app instanceof IssApplication);
		assertTrue(app.getAppInfo() instanceof IssAppInfo);
		// KrollAssetHelper.readAsset calls the stored AssetCrypt directly, so it throws
		// NullPointerException if none was set; a result here also shows that one was installed.
		assertEquals(4944, KrollAssetHelper.readAsset("app.js").length());
		V8Runtime runtime = (V8Runtime) KrollRuntime.getInstance();
		assertSame(MapBootstrap.class, runtime.getExternalModules().get("ti.map"));
		List<KrollModuleInfo> modules = KrollModule.getCustomModuleInfoList();
		// The list is static and only appended to by addCustomModuleInfo, so the map info is
		// expected to be the most recently added entry.
		KrollModuleInfo map = modules.get(modules.size() - 1);
		assertEquals("map", map.name);
		assertEquals("ti.map", map.id);
		assertEquals("2.2.3", map.version);
	}

	@Test
	public void appInfoMatchesTheManifest() {
		TiApplication app = TiApplication.getInstance();
		ITiAppInfo info = app.getAppInfo();
		assertEquals(app.getPackageName(), info.getId());
		assertEquals(app.getApplicationInfo().loadLabel(app.getPackageManager()).toString(), info.getName());
		assertEquals("1.0.2", info.getVersion());
		assertEquals("production", info.getDeployType());
	}

	@Test
	public void mapsReceivePermissionIsDeclaredAndUsed() throws Exception {
		TiApplication app = TiApplication.getInstance();
		// Both Manifest classes must name the same permission string.
		assertEquals(Manifest.permission.MAPS_RECEIVE, ti.modules.titanium.ui.Manifest.permission.MAPS_RECEIVE);
		PackageManager pm = app.getPackageManager();
		assertEquals(app.getPackageName(), pm.getPermissionInfo(Manifest.permission.MAPS_RECEIVE, 0).packageName);
		PackageInfo pkg = pm.getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS);
		assertTrue(Arrays.asList(pkg.requestedPermissions).contains(Manifest.permission.MAPS_RECEIVE));
	}
}
