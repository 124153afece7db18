// Stand-in for AndEngine GLES1's EaseStrongOut: fast start, slow end (quintic ease-out).
package org.anddev.andengine.util.modifier.ease;

public class EaseStrongOut {

	private static final EaseStrongOut INSTANCE = new EaseStrongOut();

	private EaseStrongOut() {
	}

	public static EaseStrongOut getInstance() {
		return INSTANCE;
	}

	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		final float remaining = 1 - pSecondsElapsed / pDuration;
		return 1 - remaining * remaining * remaining * remaining * remaining;
	}
}
