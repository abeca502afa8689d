/*
 * Checks AssetCryptImpl.readAsset on its own, without the application: listed names return text of
 * a fixed length, and any other name returns null.
 */
package com.eldatix.iss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AssetCryptImplTest {
	private final AssetCryptImpl crypt = new AssetCryptImpl();

	@Test
	public void knownNamesGiveTheirSlice() {
		assertEquals(112, crypt.readAsset("alloy/CFG.js").length());
		assertEquals(64, crypt.readAsset("_app_props_.json").length());
	}

	@Test
	public void unknownOrSlashedNamesGiveNull() {
		assertNull(crypt.readAsset("missing.js"));
		// Lookup goes by exact name, so a leading slash makes a different name that is not listed.
		assertNull(crypt.readAsset("/app.js"));
	}
}
