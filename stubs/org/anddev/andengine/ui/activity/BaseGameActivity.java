// Stand-in for AndEngine GLES1's BaseGameActivity: loads the game on the first resume with window focus and runs the engine while resumed.
package org.anddev.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.scene.Scene;

public abstract class BaseGameActivity extends Activity {

	protected Engine mEngine;
	private boolean mGameLoaded;
	private boolean mHasWindowFocus;

	public abstract Engine onLoadEngine();

	public abstract void onLoadResources();

	public abstract Scene onLoadScene();

	public abstract void onLoadComplete();

	protected abstract void onSetContentView();

	@Override
	protected void onCreate(final Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		this.mEngine = this.onLoadEngine();
		this.onSetContentView();
	}

	public Engine getEngine() {
		return this.mEngine;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// AndEngine's onResume also requires a paused flag to be set, but this stub keeps no such
		// flag, so every resume with window focus reaches doResume and mEngine.start().
		if(this.mHasWindowFocus) {
			this.doResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		this.mEngine.stop();
	}

	@Override
	public void onWindowFocusChanged(final boolean pHasWindowFocus) {
		super.onWindowFocusChanged(pHasWindowFocus);
		this.mHasWindowFocus = pHasWindowFocus;
		if(pHasWindowFocus) {
			this.doResume();
		} else {
			this.mEngine.stop();
		}
	}

	private void doResume() {
		if(!this.mGameLoaded) {
			this.mGameLoaded = true;
			this.onLoadResources();
			this.mEngine.setScene(this.onLoadScene());
			this.onLoadComplete();
		}
		this.mEngine.start();
	}
}
