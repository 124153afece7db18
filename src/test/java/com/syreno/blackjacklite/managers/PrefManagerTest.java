/*
 * Checks PrefManager's defaults on a fresh Robolectric application, then its two toggles. A second
 * PrefManager reads the changed value back, which shows the change is stored and not only held in
 * memory.
 */
package com.syreno.blackjacklite.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrefManagerTest {

	/**
	 * Robolectric gives each test a new application, so these defaults are read from empty
	 * preferences.
	 */
	private final PrefManager pref = new PrefManager(RuntimeEnvironment.getApplication());

	@Test
	public void defaultsThenTogglesFlipTheStoredValue() {
		assertTrue(pref.getMusicPref());
		assertTrue(pref.getSoundsPref());
		assertEquals(4, pref.getNumDecksPref());
		assertEquals(10000L, pref.getTotMoneyPref());
		assertFalse(pref.getIsSavedGame());
		assertFalse(pref.getIsGameRestorable());
		assertEquals("", pref.getSavedGame());

		// The call returns true even though the stored value goes from true to false, so its
		// result is not the new value.
		assertTrue(pref.changeMusicPref());
		assertFalse(new PrefManager(RuntimeEnvironment.getApplication()).getMusicPref());
		// Toggling music leaves sounds untouched.
		assertTrue(pref.getSoundsPref());
		pref.changeSoundsPref();
		assertFalse(pref.getSoundsPref());
		pref.changeMusicPref();
		// A second toggle brings music back to true.
		assertTrue(pref.getMusicPref());
	}
}
