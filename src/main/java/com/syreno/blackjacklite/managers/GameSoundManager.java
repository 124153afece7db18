/*
 * Sound manager that sets each added sound to the master volume and can release a sound and stop
 * tracking it.
 */
package com.syreno.blackjacklite.managers;

import org.anddev.andengine.audio.sound.Sound;
import org.anddev.andengine.audio.sound.SoundManager;

public class GameSoundManager extends SoundManager {

	public GameSoundManager() { }
	
	@Override
	public void add(Sound pSound) {
		super.add(pSound);
		pSound.setVolume(getMasterVolume());
	}
	
	public void release(Sound pSound) {
		pSound.release();
		mAudioEntities.remove(pSound);
	}
	
	@Override
	public void setMasterVolume(float pMasterVolume) {
		// With no sounds tracked, only the stored volume changes, and add() then applies it to
		// later sounds.
		if(this.mAudioEntities.size() > 0) {
			super.setMasterVolume(pMasterVolume);
		} else {
			this.mMasterVolume = pMasterVolume;
		}
	}
}
