/*
 * A plain JUnit test with no Android runtime. It checks that GameSoundManager passes its master
 * volume to every added sound, including at the moment of adding. It also checks that a sound
 * released through the manager stops following later changes.
 */
package com.syreno.blackjacklite.managers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.anddev.andengine.audio.sound.Sound;
import org.junit.Test;

public class GameSoundManagerTest {

	@Test
	public void addedSoundsFollowMasterVolumeUntilReleased() {
		GameSoundManager manager = new GameSoundManager();
		manager.setMasterVolume(0.3f);
		assertEquals(0.3f, manager.getMasterVolume(), 0);

		Sound a = new Sound();
		Sound b = new Sound();
		manager.add(a);
		manager.add(b);
		// A sound takes the master volume as soon as it is added, 0.3 here, not its own starting
		// 1.
		assertEquals(0.3f, a.getVolume(), 0);

		manager.setMasterVolume(0.7f);
		assertEquals(0.7f, a.getVolume(), 0);
		assertEquals(0.7f, b.getVolume(), 0);

		// Releasing through the manager both marks the sound released and drops it from master
		// updates. So at 0.1 the released sound stays at 0.7.
		manager.release(a);
		assertTrue(a.isReleased());
		manager.setMasterVolume(0.1f);
		assertEquals(0.7f, a.getVolume(), 0);
		assertEquals(0.1f, b.getVolume(), 0);
	}
}
