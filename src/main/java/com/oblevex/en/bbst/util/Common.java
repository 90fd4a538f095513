/*
 * Shared name of the hidden storage folder that holds unpacked story files.
 */
package com.oblevex.en.bbst.util;

public class Common {

	static public final String FOLDERS = ".com.oblevex.sp.bbst";
}
