/*
 * Holds one listed game in public fields. The constructor copies the package name, title and
 * description from its arguments, then fetches the image over HTTP with a client made for that one
 * request. The download blocks, so the constructor takes as long as the transfer.
 */
package com.syreno.tools;

import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

/**
 * One game of the More Games list. The image is downloaded in the constructor, so rows must be
 * built off the UI thread (MoreGames builds them in doInBackground).
 */
public class GameRowData {

	public String mPackageName;
	public String mTitle;
	public String mDetail;
	// null when the image cannot be downloaded or decoded.
	public Drawable mImage;

	public GameRowData(int id, String name, String packageName, String description, String imgPath) {
		mPackageName = packageName;
		mTitle = name;
		mDetail = description;
		mImage = loadImage(imgPath);
	}

	/**
	 * Downloads and decodes the image at url; any failure gives null.
	 */
	private static Drawable loadImage(String url) {
		HttpParams httpParameters = new BasicHttpParams();
		// 10000 ms limits only making the connection; no read timeout is set in these params.
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		try {
			HttpResponse response = httpclient.execute(new HttpGet(url));
			HttpEntity entity = response.getEntity();
			// Any status other than 200, or a response without a body, gives null without trying
			// to decode what was sent.
			if (response.getStatusLine().getStatusCode() != HttpStatus.SC_OK || entity == null) {
				return null;
			}
			InputStream instream = entity.getContent();
			try {
				// createFromStream returns null when the bytes cannot be decoded, which also
				// leaves mImage null.
				return Drawable.createFromStream(instream, url);
			} finally {
				// Closing in finally releases the stream even when decoding throws.
				instream.close();
			}
		} catch (IOException e) {
			// no image: the row is shown without it
		} catch (RuntimeException e) {
			// malformed or missing URL
		}
		// Reached after either catch, so every failure ends as a null image.
		return null;
	}
}
