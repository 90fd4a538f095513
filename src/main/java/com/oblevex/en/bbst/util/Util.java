/*
 * Gives the external storage root path with a trailing slash appended.
 */
package com.oblevex.en.bbst.util;

import android.os.Environment;

public class Util {
	public static String getSDCardPath() {
		return Environment.getExternalStorageDirectory().getAbsolutePath() + "/";
	}
}
