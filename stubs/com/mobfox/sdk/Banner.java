/* Stand-in for the MobFox ad SDK's banner (an ad service): no network, a placeholder strip. */
package com.mobfox.sdk;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

public class Banner extends TextView {
	public Banner(Context context) {
		super(context);
	}

	/** The stand-in serves no ads, so the inventory hash is not used. */
	public void setInventoryHash(String hash) {
	}

	public void load() {
		setText("Ad");
		setTextColor(Color.WHITE);
		setBackgroundColor(Color.DKGRAY);
	}
}
