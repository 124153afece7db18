// Stand-in for AndEngine GLES1's SoundManager: the added sounds and the master volume that a change passes on to each of them.
package org.anddev.andengine.audio.sound;

import java.util.ArrayList;

public class SoundManager {

	protected final ArrayList<Sound> mAudioEntities = new ArrayList<Sound>();
	protected float mMasterVolume = 1;

	public void add(final Sound pSound) {
		this.mAudioEntities.add(pSound);
	}

	public float getMasterVolume() {
		return this.mMasterVolume;
	}

	public void setMasterVolume(final float pMasterVolume) {
		this.mMasterVolume = pMasterVolume;
		for(final Sound sound : this.mAudioEntities) {
			// Replaces each sound's own volume, where AndEngine scales it by the master volume.
			sound.setVolume(pMasterVolume);
		}
	}
}
