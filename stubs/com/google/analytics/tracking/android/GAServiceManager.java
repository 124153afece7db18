// Stand-in for the Google Analytics v2 GAServiceManager: one shared manager that keeps the dispatch period; nothing is sent.
package com.google.analytics.tracking.android;

public class GAServiceManager {

	private static GAServiceManager sInstance;

	private int mDispatchPeriod;

	private GAServiceManager() {
	}

	public static synchronized GAServiceManager getInstance() {
		if (sInstance == null) {
			sInstance = new GAServiceManager();
		}
		return sInstance;
	}

	// Seconds between dispatches; kept only, since the stand-in has nothing to dispatch.
	public synchronized void setDispatchPeriod(int dispatchPeriodInSeconds) {
		mDispatchPeriod = dispatchPeriodInSeconds;
	}
}
