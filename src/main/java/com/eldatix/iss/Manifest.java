/*
 * Holds the app's map-receive permission name as a compile-time constant.
 */
package com.eldatix.iss;

public final class Manifest {
	public static final class permission {
		public static final String MAPS_RECEIVE = "com.eldatix.iss.permission.MAPS_RECEIVE";
	}
}
