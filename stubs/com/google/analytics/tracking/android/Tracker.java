// Stand-in for the Google Analytics v2 Tracker: each tracked view is logged (tag "Tracker") instead of sent.
package com.google.analytics.tracking.android;

import android.util.Log;

public class Tracker {

	Tracker() {
	}

	// No network call: the view name is only logged.
	public void sendView(String appScreen) {
		Log.i("Tracker", appScreen);
	}
}
