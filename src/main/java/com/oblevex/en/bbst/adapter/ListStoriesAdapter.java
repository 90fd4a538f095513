/*
 * Shows each story string as one plain text row, using the platform's single-line list item
 * layout.
 */
package com.oblevex.en.bbst.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

public class ListStoriesAdapter extends ArrayAdapter<String> {
	public ListStoriesAdapter(Context context, String[] stories) {
		super(context, android.R.layout.simple_list_item_1, stories);
	}
}
