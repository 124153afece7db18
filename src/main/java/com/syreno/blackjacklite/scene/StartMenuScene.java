/*
 * Shows the main menu with six buttons and, when one is clicked, sends the player to another scene
 * through the activity's changeScene. loadResources sets the static activity, engine and texture
 * regions, and it must run before the constructor. The constructor builds the buttons, lays them
 * out with a DirectMenuAnimator and shifts the menu down. The click handler drops any click that
 * arrives within two seconds of the last accepted one, then maps the clicked item's ID to a scene
 * constant.
 */
package com.syreno.blackjacklite.scene;

import android.content.res.Resources;

import com.syreno.blackjacklite.BlackJack;
import com.syreno.blackjacklite.R;
import com.syreno.blackjacklite.buttons.CustomMenuItem;
import com.syreno.blackjacklite.extension.TransparentBitmapTextureAtlasSource;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.animator.DirectMenuAnimator;
import org.anddev.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class StartMenuScene extends MenuScene implements
		MenuScene.IOnMenuItemClickListener {
   
	/**
	 * Minimum gap between accepted clicks.
	 */
	private static final long DELAY = 2000; // milliseconds
	/**
	 * Time of the last accepted click; it starts at 0, so the first click is always accepted.
	 */
	private long last_touch;
	
	private static BitmapTextureAtlas mMenuTextureAtlas;
	private static TiledTextureRegion menu_region;
	
	private static BitmapTextureAtlas mMenuBkgAtlas;
	private static TextureRegion menu_bkg;
	
	private static BlackJack mActivity;
	
	private static Engine mEngine;

	public static void loadResources(BlackJack activity, Engine engine)
	{
		mEngine = engine;
		mActivity = activity;
		// Sets the global asset base path of the region factory, which the createFromAsset calls
		// below depend on.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("images/menu/");
		
		String path = "menu_button.png";
		
		mMenuBkgAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR);
		menu_bkg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuBkgAtlas, mActivity, "menu_background.png", 0, 0);
		
		mMenuTextureAtlas = new BitmapTextureAtlas(512, 256, TextureOptions.BILINEAR);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mMenuTextureAtlas, new TransparentBitmapTextureAtlasSource(512, 256), 0, 0);
		// One column and two rows: the button image yields two tiles that all six buttons share.
		menu_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas, mActivity, path, 0, 0, 1, 2);
		
		// The regions can only be drawn after this upload through the engine's texture manager.
		mEngine.getTextureManager().loadTextures(mMenuTextureAtlas, mMenuBkgAtlas);
	}
	
	public StartMenuScene(Camera pCamera)
	{
		super(pCamera);
		
		setBackground(new SpriteBackground(new Sprite(0,0, menu_bkg)));
		// Items must exist before buildAnimations, which lays out the items already added using
		// the animator set just before it.
		generateMenuButtons();	
		this.setMenuAnimator(new DirectMenuAnimator(5.0f));
		buildAnimations();
		setOnMenuItemClickListener(this);
		
		// Keeps the X and moves the whole menu down by a fraction of the camera height; for
		// example, 800 / 5.5 ≈ 145.5 pixels.
		this.setPosition(this.getX(), pCamera.getHeight()/5.5f);
	}
	
	/**
	 * Items are added top to bottom in this order. Each ID is the string resource of its label,
	 * and the click handler switches on it.
	 */
	private void generateMenuButtons()
	{		
		Resources res = mActivity.getResources();
		
		AnimatedSpriteMenuItem newGameMenuItem = new CustomMenuItem(R.string.btn_new_game, menu_region, res.getString(R.string.btn_new_game));
        AnimatedSpriteMenuItem continueMenuItem = new CustomMenuItem(R.string.btn_continue, menu_region, res.getString(R.string.btn_continue));
        AnimatedSpriteMenuItem helpMenuItem = new CustomMenuItem(R.string.btn_help, menu_region, res.getString(R.string.btn_help));
        AnimatedSpriteMenuItem rankingMenuItem = new CustomMenuItem(R.string.btn_ranking, menu_region, res.getString(R.string.btn_ranking));
        AnimatedSpriteMenuItem settingsMenuItem = new CustomMenuItem(R.string.btn_settings, menu_region, res.getString(R.string.btn_settings));
        AnimatedSpriteMenuItem moreGamesMenuItem = new CustomMenuItem(R.string.btn_more_games, menu_region, res.getString(R.string.btn_more_games));
      
        this.addMenuItem(newGameMenuItem);
        this.addMenuItem(continueMenuItem);
        this.addMenuItem(helpMenuItem);
        this.addMenuItem(rankingMenuItem);
        this.addMenuItem(settingsMenuItem);
        this.addMenuItem(moreGamesMenuItem);
	}
	
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		
		boolean result = false;
		
		// ignore clicks that come too soon after the previous one
		long current_time = System.currentTimeMillis();
		// Rejected clicks do not update last_touch, so the window runs from the last accepted
		// click. For example, after a click accepted at 10000 ms, a click at 11500 (gap 1500) is
		// dropped, and one at 12000 (gap 2000, not below DELAY) goes through.
		if (current_time - last_touch < DELAY) {
			return false;
		}
		// This is set before the switch, so an accepted click on an unmatched ID still starts a
		// new wait window and returns false.
		last_touch = current_time;
		
		// Each known button asks the activity to switch scenes and then sets result to true.
		switch(pMenuItem.getID()){
	                case R.string.btn_new_game:
	                	mActivity.changeScene(BlackJack.GAME_SCENE);
	                	result = true;
	                        break;
	                case R.string.btn_help:
	                		mActivity.changeScene(BlackJack.HELP);
	                		result = true;
	                		break;
	                case R.string.btn_ranking:
	                		mActivity.changeScene(BlackJack.RANKING_SCENE);
	                		result = true;
	                		break;
	                case R.string.btn_settings:
	                		mActivity.changeScene(BlackJack.SETTINGS_SCENE);
	                		result = true;
	                		break;
	                case R.string.btn_more_games:
	                		mActivity.changeScene(BlackJack.MORE_GAMES_SCENE);
	                		result = true;
	                		break;
	                case R.string.btn_continue:
		                	mActivity.changeScene(BlackJack.CONTINUE_GAME_SCENE);
		                	result = true;
        	        		break;    
	        }
		return result;
	}

}
