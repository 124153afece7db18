package com.syreno.blackjacklite.interfaces;

import org.anddev.andengine.entity.scene.Scene;

/**
 * define the activity methods to load resources for splash and game
 *
 */
public interface ISplashScreen {
	/**
	 * Splash resources and scene are loaded first, then the game resources and scene.
	 * getSplashDuration sets how long the splash stays.
	 */
	public Scene onLoadSplashScreenScene();
	public void onLoadSplashScreenResources();
	public Scene onLoadGameScene();
	public void onLoadGameResources();
	public void onLoadGameSceneComplete();
	public int getSplashDuration();
}
