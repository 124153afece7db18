// Stand-in for the Google Play services AdView: a blank view that logs each ad request instead of loading an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class AdView extends View {

	public AdView(Context context) {
		super(context);
	}

	// Used when a layout inflates the view.
	public AdView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// No network call: the request is only logged (tag "AdView", message "loadAd").
	public void loadAd(AdRequest request) {
		Log.i("AdView", "loadAd");
	}
}
