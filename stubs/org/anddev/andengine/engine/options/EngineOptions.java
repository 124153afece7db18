// Stand-in for AndEngine GLES1's EngineOptions: the camera and whether touches wait for the update loop; render options are no-ops.
package org.anddev.andengine.engine.options;

import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {

	public enum ScreenOrientation {
		LANDSCAPE, PORTRAIT
	}

	private final Camera mCamera;
	private final TouchOptions mTouchOptions = new TouchOptions();
	private final RenderOptions mRenderOptions = new RenderOptions();

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final Camera pCamera) {
		// Only the camera is kept, and fullscreen, orientation and resolution policy are dropped,
		// while AndEngine keeps them to set up the engine and the render surface.
		this.mCamera = pCamera;
	}

	/** Sounds are stand-ins that need no audio set-up. */
	public EngineOptions setNeedsSound(final boolean pNeedsSound) {
		return this;
	}

	public Camera getCamera() {
		return this.mCamera;
	}

	public TouchOptions getTouchOptions() {
		return this.mTouchOptions;
	}

	public RenderOptions getRenderOptions() {
		return this.mRenderOptions;
	}

	public static class TouchOptions {
		private boolean mRunOnUpdateThread;

		public TouchOptions setRunOnUpdateThread(final boolean pRunOnUpdateThread) {
			this.mRunOnUpdateThread = pRunOnUpdateThread;
			return this;
		}

		public boolean isRunOnUpdateThread() {
			return this.mRunOnUpdateThread;
		}
	}

	/** Nothing is rendered, so the extensions have nothing to switch off. */
	public static class RenderOptions {
		public RenderOptions disableExtensionDrawTexture() {
			return this;
		}

		public RenderOptions disableExtensionVertexBufferObjects() {
			return this;
		}
	}
}
