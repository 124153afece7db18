/*
 * Loads one bold gothic font in black, white and yellow, each drawn into its own 512 by 512
 * texture atlas, and keeps them in static fields for the whole app. loadResources must run before
 * any getter, because until then the getters return null. Calling it again replaces all six fields
 * with new objects.
 */
package com.syreno.blackjacklite.managers;

import android.graphics.Color;

import com.syreno.blackjacklite.extension.TransparentBitmapTextureAtlasSource;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.opengl.font.Font;
import org.anddev.andengine.opengl.font.FontFactory;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.ui.activity.BaseGameActivity;

public class FontManager {
	private static Font mGothicFontWhite;
	private static Font mGothicFontBlack;
	private static Font mGothicFontYellow;
	
	private static BitmapTextureAtlas mFontTextureAtlas;
	private static BitmapTextureAtlas mFontWhiteTextureAtlas;
	private static BitmapTextureAtlas mFontYellowTextureAtlas;
	
	public static void loadResources(BaseGameActivity activity, Engine engine) {
		// The font file names below are looked up under the fonts folder of the assets.
		FontFactory.setAssetBasePath("fonts/");
		
		mFontTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		// Fills the whole atlas with a transparent source at the origin before the font is created
		// on it.
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontTextureAtlas, new TransparentBitmapTextureAtlasSource(512, 512), 0, 0);
		
		mFontWhiteTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontWhiteTextureAtlas, new TransparentBitmapTextureAtlasSource(512, 512), 0, 0);
		
		mFontYellowTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.BILINEAR);
		BitmapTextureAtlasTextureRegionFactory.createFromSource(mFontYellowTextureAtlas, new TransparentBitmapTextureAtlasSource(512, 512), 0, 0);
		
		// All three use the same file and size 20 with antialiasing on; only the colour differs.
		mGothicFontBlack = FontFactory.createFromAsset(mFontTextureAtlas, activity, "GOTHICB.TTF", 20, true, Color.BLACK);
		mGothicFontWhite = FontFactory.createFromAsset(mFontWhiteTextureAtlas, activity, "GOTHICB.TTF", 20, true, Color.WHITE);
		mGothicFontYellow = FontFactory.createFromAsset(mFontYellowTextureAtlas, activity, "GOTHICB.TTF", 20, true, Color.YELLOW);
		
		// Registers all three fonts and their atlases with the engine's font and texture managers.
		engine.getFontManager().loadFonts(mGothicFontBlack, mGothicFontWhite, mGothicFontYellow);
		engine.getTextureManager().loadTextures(mFontTextureAtlas, mFontWhiteTextureAtlas, mFontYellowTextureAtlas);
	}
		
	public static Font getGothicFontWhite() {
		return mGothicFontWhite;
	}
	
	public static Font getGothicFontBlack() {
		return mGothicFontBlack;
	}
	
	public static Font getGothicFontYellow() {
		return mGothicFontYellow;
	}
}
