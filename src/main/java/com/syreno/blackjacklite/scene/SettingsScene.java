/*
 * Builds the settings menu with two toggle rows (music and sound effects) and one multi-choice row
 * for the deck count, and writes each change straight to PrefManager. The static loadResources
 * fills class-wide texture regions and the activity and engine references. It must run before any
 * SettingsScene is constructed, because the constructor reads them and would fail on a null
 * activity. The constructor stacks the rows downward from startY and shows the stored preferences.
 * onMenuItemClicked hit-tests a click in scene coordinates before changing a preference and
 * refreshing the row from the stored value.
 */
package com.syreno.blackjacklite.scene;

import android.content.res.Resources;

import com.syreno.blackjacklite.R;
import com.syreno.blackjacklite.buttons.MultiChoiceMenuItem;
import com.syreno.blackjacklite.buttons.ToggleMenuItem;
import com.syreno.blackjacklite.extension.TransparentBitmapTextureAtlasSource;
import com.syreno.blackjacklite.managers.PrefManager;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.engine.camera.Camera;
import org.anddev.andengine.entity.scene.background.SpriteBackground;
import org.anddev.andengine.entity.scene.menu.MenuScene;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class SettingsScene extends MenuScene implements
		MenuScene.IOnMenuItemClickListener {
	
	/**
	 * Scene Y of the first row; each later row is placed below the previous row's bottom with dist
	 * pixels of gap.
	 */
	private static final int startY = 350;
	private static final int dist = 35;
	private ToggleMenuItem mToggleMusicMenuItem;
	private ToggleMenuItem mToggleSoundMenuItem;
	private MultiChoiceMenuItem mDeckMenuItem;
	private PrefManager mPrefManager;
	
	private static BitmapTextureAtlas mMenuTextureAtlas;
	private static BitmapTextureAtlas mMenuBkgAtlas;
	private static TextureRegion menu_bkg;
	private static TiledTextureRegion menu_region;
	
	private static BitmapTextureAtlas mIconTextureAtlas;
	private static TextureRegion icon_region;
	
	private static BitmapTextureAtlas mIconSoundsTextureAtlas;
	private static TextureRegion icon_sounds_region;
	
	private static BitmapTextureAtlas mIconDecksTexAtlas;
	private static TextureRegion icon_decks_region;
	
	private static BitmapTextureAtlas mDashedCirlceAtlas;
	private static TiledTextureRegion dashed_circle_region;
	
	private static BaseGameActivity mActivity;
	
	private static Engine mEngine;

	/**
	 * Sets up textures shared by all instances. The asset base path is a global setting of the
	 * region factory, so every createFromAsset call here depends on it being set first.
	 */
	public static void loadResources(BaseGameActivity activity, Engine engine)
	{
		mEngine = engine;
		mActivity = activity;
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("images/settings_scene/");
		
		String path = "on_off_button.png";
		
		mMenuBkgAtlas = new BitmapTextureAtlas(512, 1024, TextureOptions.BILINEAR);
		menu_bkg = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mMenuBkgAtlas, mActivity, "bkg.png", 0, 0);
		
		mMenuTextureAtlas = new BitmapTextureAtlas(256, 128, TextureOptions.BILINEAR);
		// Each atlas from here on is first covered at its origin by a source of its own full size,
		// and then the image asset is placed over it at the same origin.
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mMenuTextureAtlas, new TransparentBitmapTextureAtlasSource(256, 128), 0, 0);
		// Splits the button image into one column and two rows, giving two tiles that the toggle
		// rows switch between.
		menu_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mMenuTextureAtlas, mActivity, path, 0, 0, 1, 2);
		
		mIconTextureAtlas = new BitmapTextureAtlas(32, 64, TextureOptions.BILINEAR);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mIconTextureAtlas, new TransparentBitmapTextureAtlasSource(32, 64), 0, 0);
		icon_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIconTextureAtlas, mActivity, "music_icon.png", 0, 0);
		
		mIconSoundsTextureAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mIconSoundsTextureAtlas, new TransparentBitmapTextureAtlasSource(64, 64), 0, 0);
		icon_sounds_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIconSoundsTextureAtlas, mActivity, "sound_effects_icon.png", 0, 0);
		
		mIconDecksTexAtlas = new BitmapTextureAtlas(64, 64, TextureOptions.BILINEAR);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mIconDecksTexAtlas, new TransparentBitmapTextureAtlasSource(64, 64), 0, 0);
		icon_decks_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(mIconDecksTexAtlas, mActivity, "decks_icon.png", 0, 0);
		
		mDashedCirlceAtlas = new BitmapTextureAtlas(128, 256, TextureOptions.BILINEAR);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mDashedCirlceAtlas, new TransparentBitmapTextureAtlasSource(128, 256), 0, 0);
		dashed_circle_region = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(mDashedCirlceAtlas, mActivity, "dashed_circle.png", 0, 0, 1, 2);
		
		// None of the regions above can be drawn until their atlases are handed to the engine's
		// texture manager here.
		mEngine.getTextureManager().loadTextures(mMenuTextureAtlas, mIconTextureAtlas, mMenuBkgAtlas, mIconSoundsTextureAtlas, mIconDecksTexAtlas, mDashedCirlceAtlas);
	}
	
	/**
	 * Rows are ordered music, sound, decks, both on screen and in the menu item list. Each row ID
	 * is a string resource ID, which also selects the label text and is matched in
	 * onMenuItemClicked.
	 */
	public SettingsScene(Camera pCamera, PrefManager pPrefManager) {
		super(pCamera);
		mPrefManager = pPrefManager;
		setBackground(new SpriteBackground(new Sprite(0,0, menu_bkg)));
		this.setOnMenuItemClickListener(this);
		
		Resources res = mActivity.getResources();
		
		mToggleMusicMenuItem = new ToggleMenuItem(R.string.btn_settings_music, startY, icon_region, menu_region, res.getString(R.string.btn_settings_music));
		
		// Second row top = first row height + startY + dist; for example, a 64-pixel-high row
		// gives 64 + 350 + 35 = 449.
		float posy = mToggleMusicMenuItem.getHeight() + startY + dist;
		
		mToggleSoundMenuItem = new ToggleMenuItem(R.string.btn_settings_sound, posy, icon_sounds_region, menu_region, res.getString(R.string.btn_settings_sound));
		
		// Uses the sound row's actual Y, so with the example above and another 64-pixel row the
		// decks row starts at 449 + 64 + 35 = 548.
		posy = mToggleSoundMenuItem.getY() + mToggleSoundMenuItem.getHeight() + dist;
		
		mDeckMenuItem = new MultiChoiceMenuItem(R.string.btn_settings_decks, posy, icon_decks_region, dashed_circle_region, res.getString(R.string.btn_settings_decks), res.getIntArray(R.array.decks_array));
		// Restores the stored deck count as the active choice before the row is shown.
		mDeckMenuItem.setActive(mPrefManager.getNumDecksPref());
		addMenuItem(mToggleMusicMenuItem);
		addMenuItem(mToggleSoundMenuItem);
		addMenuItem(mDeckMenuItem);
		// Tiles are set from the stored preferences so the toggles open showing the saved state.
		mToggleMusicMenuItem.setTile(mPrefManager.getMusicPref());
		mToggleSoundMenuItem.setTile(mPrefManager.getSoundsPref());
	}

	/**
	 * Returns true only when the row's own isClickOnItem accepts the click. A click that the hit
	 * test rejects leaves preferences unchanged and returns false.
	 */
	@Override
	public boolean onMenuItemClicked(MenuScene pMenuScene, IMenuItem pMenuItem,
			float pMenuItemLocalX, float pMenuItemLocalY) {
		
		boolean result = false;
		// Converts the click to scene coordinates because the rows' hit test is called with scene
		// coordinates.
		float[] pCoord = pMenuItem.convertLocalToSceneCoordinates(pMenuItemLocalX, pMenuItemLocalY);
		switch(pMenuItem.getID())
		{		
			case R.string.btn_settings_music:
				if (mToggleMusicMenuItem.isClickOnItem(pCoord[0], pCoord[1]) == true)
				{
					// The preference is flipped first and then read back, so the tile always shows
					// what was stored rather than a locally tracked state.
					mPrefManager.changeMusicPref();
					
					result = true;
					
					mToggleMusicMenuItem.setTile(mPrefManager.getMusicPref());
				}
				break;
				
			case R.string.btn_settings_sound:
				
				if (mToggleSoundMenuItem.isClickOnItem(pCoord[0], pCoord[1]) == true)
				{
					mPrefManager.changeSoundsPref();
					
					mToggleSoundMenuItem.setTile(mPrefManager.getSoundsPref());
					
					result = true;
				}
				break;
				
			case R.string.btn_settings_decks:
				if (mDeckMenuItem.isClickOnItem(pCoord[0], pCoord[1]) == true)
				{
					// After a hit, the row's current active value is saved as the deck count; the
					// toggle branches above flip a stored value instead.
					mPrefManager.setNumDecksPref(mDeckMenuItem.getActiveValue());
					
					result = true;
				}
				
				
				break;
		}
		return result;
	}
}
