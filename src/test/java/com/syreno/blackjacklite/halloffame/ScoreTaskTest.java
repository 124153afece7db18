/*
 * Drives ScoreTask end to end and reads the AlertDialog it leaves behind. A sent score must report
 * its rank and turn the share button off. Without a network, the task must show a connection error
 * and leave the button on. send() bridges the task's asynchronous run and the test by pumping the
 * main looper until a new dialog appears.
 */
package com.syreno.blackjacklite.halloffame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.syreno.blackjacklite.extension.TableBtn;
import com.syreno.blackjacklite.mediator.IGameSceneDirector;
import com.syreno.blackjacklite.mediator.IWidget;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import webservice.GameWebService;

@RunWith(RobolectricTestRunner.class)
public class ScoreTaskTest {

	private Activity activity;
	private TableBtn share;

	@Before
	public void setUp() throws Exception {
		GameWebService.start();
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// The director's callbacks do nothing, so the test observes only the button's own active
		// state.
		share = new TableBtn(0, 0, new TiledTextureRegion(90, 150, 1, 3), new IGameSceneDirector() {
			public void widgetChanged(IWidget w) { }
			public void createWidgets() { }
		});
	}

	/** Sends a score and waits for the dialog it shows; returns its message. */
	private String send(long value) throws InterruptedException {
		// Remembering the dialog already on record makes the loop wait for a new one, not one left
		// by an earlier send.
		AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
		new ScoreTask("Tester", value, activity, share).execute();
		// Gives the task 20 seconds, checked on every pass, so a hung request fails the test
		// instead of blocking it.
		long end = System.currentTimeMillis() + 20000;
		while (ShadowAlertDialog.getLatestAlertDialog() == before) {
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Runs tasks posted to the main thread, where the dialog is shown. The sleep lets the
			// background work move on between passes.
			shadowOf(Looper.getMainLooper()).idle();
			Thread.sleep(20);
		}
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void sentScoreShowsItsRankAndDisablesShare() throws Exception {
		// Far above any game score, so the ranks do not depend on other tests.
		assertEquals("Score sent! You are 1\u00b0 in ranking.You are in the top 10", send(1000000000000L));
		// A successful send turns the share button off.
		assertFalse(share.isActive());
		// The second, lower score sits behind the first, so it ranks 2. Only the start of the
		// message is compared.
		assertTrue(send(999999999999L).startsWith("Score sent! You are 2\u00b0 in ranking."));
	}

	@Test
	public void offlineShowsConnectionErrorAndKeepsShare() throws Exception {
		// With no active network info, the connectivity check reports no connection. The expected
		// error shows that the task consults it before sending.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		assertEquals("Error sending score. Check your connection settings.", send(5000));
		// After a failed send, the button stays active.
		assertTrue(share.isActive());
	}
}
