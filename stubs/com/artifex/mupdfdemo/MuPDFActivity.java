/* Stand-in for the MuPDF viewer (a renderer): shows the document's path and its size on disk. */
package com.artifex.mupdfdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import java.io.File;

public class MuPDFActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String path = getIntent().getData().getPath();
		TextView text = new TextView(this);
		text.setText(path + "\n" + new File(path).length() + " bytes");
		setContentView(text);
	}
}
