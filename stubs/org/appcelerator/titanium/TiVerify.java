// Stand-in for the framework runtime's asset decoder. It decodes nothing: it hands back the bytes
// of the range as they are.
package org.appcelerator.titanium;

import java.util.Arrays;

public final class TiVerify {
	public static byte[] filterDataInRange(byte[] bytes, int offset, int length) {
		return Arrays.copyOfRange(bytes, offset, offset + length);
	}
}
