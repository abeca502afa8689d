/*
 * Empty subclass, so all styling behaviour comes unchanged from TiStylesheet.
 */
package com.eldatix.iss;

import org.appcelerator.titanium.TiStylesheet;

public final class ApplicationStylesheet extends TiStylesheet {
	
}
