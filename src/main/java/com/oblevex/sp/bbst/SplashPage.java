/*
 * Shows a splash screen and unpacks the bundled resource.zip into the story folder when that
 * folder looks incomplete, then opens the story list. Both paths end with message 0 sent to
 * mHandler, which starts ListStories and closes this screen.
 */
package com.oblevex.sp.bbst;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.oblevex.en.bbst.util.Common;
import com.oblevex.en.bbst.util.Unzip;
import com.oblevex.en.bbst.util.Util;

import java.io.File;

public class SplashPage extends Activity {

	/**
	 * Created on the main thread, so handleMessage runs there even when the unzip thread posts to
	 * it.
	 */
	private Handler mHandler = new Handler() {

		public void handleMessage(Message mess) {
			switch (mess.what) {
			case 0:
				Intent i = new Intent(SplashPage.this, ListStories.class);
				startActivity(i);
	        	finish();
				break;
			}
		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.splash_layout);

		if (checkShouldReUnzip()) {
			unzipResource();
		} else {
			// The files are already present, so this only holds the splash for two seconds.
			mHandler.sendEmptyMessageDelayed(0, 2000);
		}
	}

	private void unzipResource() {
		Thread thr = new Thread() {
			@Override
			public void run() {
				
				File f = new File(Util.getSDCardPath() + Common.FOLDERS);
				
				if (!f.exists() || !f.isDirectory()) {
					f.mkdir();
				} 

				Unzip zip = new Unzip("resource.zip", f.getAbsolutePath(),
						SplashPage.this);
				zip.unzip();

				mHandler.sendEmptyMessage(0);
			}
		};
		thr.start();
	}

	private boolean checkShouldReUnzip() {
		File f = new File(Util.getSDCardPath() + Common.FOLDERS );
		
		if (f.listFiles() != null) {
			int length = f.listFiles().length;
			File last = new File( f.getAbsolutePath() + "/60"); 
			File first = new File( f.getAbsolutePath() + "/01"); 
			
			// More than 30 entries plus both 01 and 60 count as complete; for example, 45 entries
			// without 60 force another unzip.
			if (  length > 30  &&  last.exists() && first.exists() ) {
				return false;
			} else {
				return true;
			}
		} else {
			return true;
		}
	}
}
