/*
 * Copies a zip stored in the app's assets into a folder on disk and recreates its directory tree.
 * Construct it with the asset name, target folder and context, then call unzip.
 */
package com.oblevex.en.bbst.util;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class Unzip {
	private String mZipName;
	private String mDestFolder;
	private Context mContext;

	public Unzip(String zipName, String destFolder, Context context) {
		mZipName = zipName;
		mDestFolder = destFolder;
		mContext = context;
	}

	/** Writes each entry of the asset zip under the folder; an error is only logged. */
	public void unzip() {
		try (ZipInputStream zin = new ZipInputStream(mContext.getAssets().open(mZipName))) {
			byte[] buffer = new byte[8192];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File f = new File(mDestFolder, entry.getName());
				if (entry.isDirectory()) {
					f.mkdirs();
					continue;
				}
				// An entry can come without its own directory entry before it, so the parent
				// folders are made before the file is opened.
				f.getParentFile().mkdirs();
				try (OutputStream out = new FileOutputStream(f)) {
					int n;
					// The zip stream's read ends at the end of the current entry, so each pass of
					// this loop copies exactly one file.
					while ((n = zin.read(buffer)) > 0) {
						out.write(buffer, 0, n);
					}
				}
			}
		} catch (IOException e) {
			Log.e("Unzip", "Cannot unzip " + mZipName, e);
		}
	}
}
