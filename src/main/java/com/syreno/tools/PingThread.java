/*
 * Sends a single GET to a URL kept in a static field shared by all instances. SetUrl must be
 * called before a PingThread is built, because the constructor copies the URL. start then runs the
 * request on the new thread, and the caller never sees the response.
 */
package com.syreno.tools;

import android.content.Context;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Requests the URL set with SetUrl once, with a GET, on its own thread. The URL is read when the
 * thread is built, so a later SetUrl does not change a thread already made. Failures are ignored.
 */
public class PingThread extends Thread {

	/**
	 * Shared by every PingThread and null until SetUrl runs; a thread built while it is null fails
	 * inside run, where the catch absorbs it.
	 */
	private static String PingUrl = null;
	private final String mUrl;

	static public void SetUrl(String url) {
		PingUrl = url;
	}

	public PingThread(Context context) {
		mUrl = PingUrl;
	}

	@Override
	public void run() {
		HttpParams httpParameters = new BasicHttpParams();
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		try {
			HttpResponse response = httpclient.execute(new HttpGet(mUrl));
			// Consuming the entity reads the body through so the connection is released; the
			// status is never looked at, so any answer counts the same.
			EntityUtils.consume(response.getEntity());
		} catch (Exception e) {
			// the ping is best effort: failures are ignored
		}
	}
}
