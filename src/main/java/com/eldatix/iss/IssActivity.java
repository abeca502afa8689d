/*
 * Root activity that inherits all of its behaviour from TiRootActivity without changes.
 */
package com.eldatix.iss;

import org.appcelerator.titanium.TiRootActivity;

public final class IssActivity extends TiRootActivity {

}
