/*
 * Checks the MoreGames list activity against the games service. The activity must load the
 * catalogue for a calling package and list only the other games that have a description, each with
 * its title, detail and icon. A tap must record a ping and open the store page for that game. When
 * no list can be had, the activity must show an error dialog whose Close button finishes it. Work
 * finishes off the main thread, so waitFor pumps the main looper until a condition holds.
 */
package com.syreno.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import webservice.GameWebService;

@RunWith(RobolectricTestRunner.class)
public class MoreGamesTest {

	/**
	 * The caller's own package. It must not appear in the list and it is the first part of every
	 * ping path.
	 */
	private static final String CALLER = "com.syreno.blackjacklite";

	@Before
	public void setUp() throws Exception {
		GameWebService.start();
	}

	private static MoreGames start(String packageName) {
		// The packageName extra tells MoreGames which game is asking.
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreGames.class).putExtra("packageName", packageName);
		return Robolectric.buildActivity(MoreGames.class, intent).setup().get();
	}

	/**
	 * Polls the condition every 20 ms for up to 20 seconds. Between polls it runs main-looper
	 * tasks, so results posted by background work can land.
	 */
	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
	}

	/**
	 * Reads the ping count for this caller and target. The read itself counts as a ping, which the
	 * final check has to allow for.
	 */
	private static int pings(String to) throws Exception {
		try (InputStream in = new URL("http://services.games.example/ping_more_games/" + CALLER + "/" + to).openStream()) {
			return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getInt("pings");
		}
	}

	@Test
	public void listsOtherGamesAndATapPingsAndOpensTheStore() throws Exception {
		MoreGames games = start(CALLER);
		ListView list = games.getListView();
		// The adapter appears only after the catalogue has loaded, so the test waits until it
		// holds rows.
		waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
		ListAdapter adapter = list.getAdapter();
		// The catalogue's game with no description is left out.
		assertEquals(3, adapter.getCount());
		for (int i = 0; i < adapter.getCount(); i++) {
			GameRowData game = (GameRowData) adapter.getItem(i);
			// The caller's own game is filtered out.
			assertNotEquals(CALLER, game.mPackageName);
			// Neighbouring rows never share a package, so no game is listed twice in a row.
			if (i > 0) assertNotEquals(((GameRowData) adapter.getItem(i - 1)).mPackageName, game.mPackageName);
			// A null convertView makes the adapter inflate a fresh row to inspect.
			View row = adapter.getView(i, null, list);
			assertEquals(game.mTitle, ((TextView) row.findViewById(R.id.title)).getText().toString());
			assertEquals(game.mDetail, ((TextView) row.findViewById(R.id.detail)).getText().toString());
			assertTrue(game.mTitle.length() > 0 && game.mDetail.length() > 0);
			// Each row shows an icon.
			assertNotNull(((ImageView) row.findViewById(R.id.img)).getDrawable());
		}

		int last = adapter.getCount() - 1;
		String to = ((GameRowData) adapter.getItem(last)).mPackageName;
		int before = pings(to);
		// Runs the list's item-click listener as a tap on the last row would.
		list.performItemClick(adapter.getView(last, null, list), last, adapter.getItemId(last));
		// Robolectric records the started intent instead of launching anything.
		Intent store = shadowOf(games.getApplication()).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		// The store page names the tapped game's package.
		assertEquals("market://details?id=" + to, store.getDataString());
		// The ping goes out on its own PingThread. Joining every such thread, for up to 20 seconds
		// each, lets the count below include it. Joining a thread that has already ended returns
		// at once.
		for (Thread t : Thread.getAllStackTraces().keySet()) {
			if (t instanceof PingThread) t.join(20000);
		}
		// One ping from the tap, one from this check.
		assertEquals(before + 2, pings(to));
	}

	@Test
	public void noListShowsCloseDialogThatFinishes() throws Exception {
		// With this caller the list cannot be loaded, so the error dialog is expected.
		MoreGames games = start("no/such/caller");
		waitFor(() -> {
			AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
			// String.valueOf turns a missing message into "null" instead of throwing, so the poll
			// keeps going.
			return d != null && "Unable to access the list of games".equals(String.valueOf(shadowOf(d).getMessage()));
		});
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the work the click posted to the main thread.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("Close", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		// The button reads Close, and pressing it finishes the activity.
		assertTrue(games.isFinishing());
	}
}
