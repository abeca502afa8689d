package ti.modules.titanium.ui;

public final class Manifest {
	public static final class permission {
		/**
		 * Repeats com.eldatix.iss.Manifest's value; editing one leaves the other unchanged.
		 */
		public static final String MAPS_RECEIVE = "com.eldatix.iss.permission.MAPS_RECEIVE";
	}
}
