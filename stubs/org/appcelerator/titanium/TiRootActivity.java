// Stand-in for the framework runtime's root activity: at launch it does the host's part, checking
// the app's modules and handing the app's main script, read through KrollAssetHelper, to the runtime.
package org.appcelerator.titanium;

import android.app.Activity;
import android.os.Bundle;

import org.appcelerator.kroll.KrollRuntime;
import org.appcelerator.kroll.util.KrollAssetHelper;

public class TiRootActivity extends Activity {
	private static final String MAIN_SCRIPT = "app.js";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		((TiApplication) getApplication()).verifyCustomModules(this);
		KrollRuntime.getInstance().runModule(KrollAssetHelper.readAsset(MAIN_SCRIPT), MAIN_SCRIPT);
	}
}
