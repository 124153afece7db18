/*
 * Checks two activities under Robolectric. Help must build its text layout from the help_commands
 * and help_rules string arrays. RankActivity must point its WebView at the hall-of-fame page and
 * request an ad. A direct HTTP fetch then checks that the page address answers with HTML.
 */
package com.syreno.blackjacklite.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syreno.blackjacklite.R;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import webservice.GameWebService;

@RunWith(RobolectricTestRunner.class)
public class ActivitiesTest {

	@Test
	public void helpListsChaptersAboveTheLastChild() {
		// setup() takes the activity through create, start and resume, so the layout is inflated
		// before findViewById.
		Help help = Robolectric.buildActivity(Help.class).setup().get();
		String[] cmds = help.getResources().getStringArray(R.array.help_commands);
		String[] rules = help.getResources().getStringArray(R.array.help_rules);
		LinearLayout ll = (LinearLayout) help.findViewById(R.id.text_ll);
		// Each command row is followed by its rule row, and one row comes last. For example, 3
		// commands give 7 children. rules is read at every index of cmds, so it needs at least as
		// many entries.
		assertEquals(2 * cmds.length + 1, ll.getChildCount());
		for (int i = 0; i < cmds.length; i++) {
			assertEquals(cmds[i], ((TextView) ll.getChildAt(2 * i)).getText().toString());
			assertEquals(rules[i], ((TextView) ll.getChildAt(2 * i + 1)).getText().toString());
		}
		TextView last = (TextView) ll.getChildAt(ll.getChildCount() - 1);
		// The closing row shows the app name and not a help entry.
		assertEquals(help.getString(R.string.app_name), last.getText().toString());
	}

	@Test
	public void rankingLoadsHallOfFamePageWithAnAd() throws Exception {
		// Called before the activity is built. The direct connection further down fetches the same
		// address the WebView was given.
		GameWebService.start();
		String url = "http://services.example/hall_of_fame/view/app";
		RankActivity rank = Robolectric.buildActivity(RankActivity.class).setup().get();
		WebView web = (WebView) rank.findViewById(R.id.rank_web_view);
		// Robolectric's WebView only records the URL and fetches nothing, so the page itself is
		// checked by the connection below.
		assertEquals(url, shadowOf(web).getLastLoadedUrl());
		// The AdView in the layout writes tag "AdView", message "loadAd" from loadAd, so this
		// proves the activity asked for an ad.
		assertTrue(ShadowLog.getLogsForTag("AdView").stream().anyMatch(l -> l.msg.equals("loadAd")));

		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		assertEquals(200, c.getResponseCode());
		assertTrue(c.getContentType().startsWith("text/html"));
		try (InputStream in = c.getInputStream()) {
			assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("<html>"));
		}
	}
}
