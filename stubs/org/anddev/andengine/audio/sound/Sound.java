// Stand-in for AndEngine GLES1's Sound: no audio device; it holds its volume and whether it was released.
package org.anddev.andengine.audio.sound;

public class Sound {

	private float mVolume = 1;
	private boolean mReleased;

	public float getVolume() {
		return this.mVolume;
	}

	public void setVolume(final float pVolume) {
		this.mVolume = pVolume;
	}

	public boolean isReleased() {
		return this.mReleased;
	}

	public void release() {
		this.mReleased = true;
	}
}
