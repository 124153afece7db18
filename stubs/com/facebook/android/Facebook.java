// Stand-in for the old Facebook SDK Facebook: a local sign-in that logs the user in at once and keeps the wall posts in memory; no network, but a request on the main thread fails as a network call there does.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;
import android.os.NetworkOnMainThreadException;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Facebook {

	public interface DialogListener {

		public void onComplete(Bundle values);

		public void onFacebookError(FacebookError e);

		public void onError(DialogError e);

		public void onCancel();
	}

	private static final String FEED = "me/feed";

	private final String mAppId;
	private final String mUserId;
	private String mAccessToken = null;
	private final List<JSONObject> mFeed = new ArrayList<JSONObject>();

	public Facebook(String appId) {
		mAppId = appId;
		mUserId = String.valueOf(Math.abs(UUID.randomUUID().getMostSignificantBits() % 1000000000L));
	}

	/**
	 * Completes at once as a signed-in user: the listener gets a Bundle holding the access token.
	 */
	public void authorize(Activity activity, String[] permissions, int activityCode, DialogListener listener) {
		// The activity, permissions and request code are ignored and no dialog shows. The SDK
		// opens a login dialog with them and can end in onCancel or onError.
		synchronized (this) {
			mAccessToken = mAppId + "|" + UUID.randomUUID().toString();
		}
		Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		values.putString("expires_in", "0");
		listener.onComplete(values);
	}

	public String request(String graphPath) {
		return request(graphPath, new Bundle(), "GET");
	}

	/**
	 * Answers as the Graph API would, in JSON: a GET on me/feed lists the posts kept so far, a POST
	 * keeps the post (its parameters) and answers its id. Before authorize every request answers an
	 * error; on the main thread it throws.
	 */
	public synchronized String request(String graphPath, Bundle params, String method) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			throw new NetworkOnMainThreadException();
		}
		try {
			if (mAccessToken == null) {
				return error("OAuthException", "An active access token must be used to query information about the current user.");
			}
			if (!FEED.equals(graphPath)) {
				return error("GraphMethodException", "Unsupported request: " + graphPath);
			}
			if ("POST".equalsIgnoreCase(method)) {
				JSONObject post = new JSONObject();
				for (String key : params.keySet()) {
					post.put(key, String.valueOf(params.get(key)));
				}
				String id = mUserId + "_" + (mFeed.size() + 1);
				post.put("id", id);
				mFeed.add(0, post);
				return new JSONObject().put("id", id).toString();
			}
			if (method == null || "GET".equalsIgnoreCase(method)) {
				JSONArray data = new JSONArray();
				for (JSONObject post : mFeed) {
					data.put(post);
				}
				return new JSONObject().put("data", data).toString();
			}
			return error("GraphMethodException", "Unsupported method: " + method);
		} catch (JSONException e) {
			return null;
		}
	}

	private static String error(String type, String message) throws JSONException {
		JSONObject error = new JSONObject();
		error.put("message", message);
		error.put("type", type);
		return new JSONObject().put("error", error).toString();
	}
}
