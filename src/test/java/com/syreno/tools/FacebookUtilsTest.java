/*
 * Logs in through FacebookUtils and checks that the login ends in exactly one wall post with the
 * given message and app name. The SDK here signs in at once and keeps posts in memory. The post is
 * made off the main thread, so the test polls the feed until it appears.
 */
package com.syreno.tools;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.concurrent.CompletableFuture;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FacebookUtilsTest {

	@Test
	public void loginEndsInAWallPost() throws Exception {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FacebookUtils fb = new FacebookUtils("1234", "BlackJack Lite", "http://services.example/app",
				"http://services.example/icon.png", activity, activity);
		// Called on the main thread, as the login's callback is; the post goes out on its own.
		fb.facebookLogin("I won 500 chips", "Blackjack against the dealer", 3);
		JSONArray feed = new JSONArray();
		// Up to 100 tries 50 ms apart, about five seconds. The loop stops as soon as the feed
		// holds a post.
		for (int i = 0; i < 100 && feed.length() == 0; i++) {
			Thread.sleep(50);
			// A request made on the main thread throws, so the feed is read on the common pool,
			// and get() waits for the answer.
			feed = new JSONObject(CompletableFuture.supplyAsync(() -> fb.getmFacebook().request("me/feed")).get()).getJSONArray("data");
		}
		assertEquals(1, feed.length());
		assertEquals("I won 500 chips", feed.getJSONObject(0).getString("message"));
		// The app name given to the constructor is what the post carries as its "name".
		assertEquals("BlackJack Lite", feed.getJSONObject(0).getString("name"));
	}
}
