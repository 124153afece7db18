/*
 * A full-width, transparent menu row that shows an icon, a label and an on/off switch sprite at
 * the right edge. The row is only as tall as the icon. Clicks are hit-tested against the switch
 * alone and do not change it. The caller decides the new state and shows it with setTile.
 */
package com.syreno.blackjacklite.buttons;

import com.syreno.blackjacklite.BlackJack;
import com.syreno.blackjacklite.interfaces.IClickOnItem;
import com.syreno.blackjacklite.managers.FontManager;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ToggleMenuItem extends Rectangle implements IMenuItem, IClickOnItem {
	
	private static final int dist = 35;
	
	private int mID;
	private Sprite mIconRegion;
	private Text mText;
	private AnimatedSprite mMenuItem;

	public ToggleMenuItem(final int pID, float posY, final TextureRegion iconRegion,
			final TiledTextureRegion pTiledTextureRegion,
			String text) {
		super(0, 0, BlackJack.CAMERA_WIDTH, iconRegion.getHeight());
		setColor(0f, 0f, 0f, 0f);
		setPosition(0, posY);
		this.mID = pID;
		
		this.mIconRegion = new Sprite(dist, 0, iconRegion.clone());
		
		this.mText = new Text(0f, 0f, FontManager.getGothicFontWhite(), text);
		// Cloned so this switch has its own region object and does not share it with other items
		// built from the same texture.
		this.mMenuItem = new AnimatedSprite(0, 0, pTiledTextureRegion.clone());
		
		// The label is centred on the row height, which equals the icon height.
		float textY = (this.getHeight() - this.mText.getHeight()) / 2.0f;
		this.mText.setPosition(mIconRegion.getX() + mIconRegion.getWidthScaled() + dist/2, textY);
		// Right-aligned with a 35-pixel margin: on an 800-wide camera a 100-wide switch goes to x
		// 665.
		this.mMenuItem.setPosition(BlackJack.CAMERA_WIDTH - (mMenuItem.getWidth() + dist), 0);
		
		attachChild(mIconRegion);
		attachChild(mText);
		attachChild(mMenuItem);
	}
	
	@Override
	public int getID() {
		return mID;
	}

	@Override
	public void onSelected() { /* Not used. */	}

	@Override
	public void onUnselected() { /* Not used. */	}
	
	/**
	 * True shows tile 0 and false shows tile 1.
	 */
	public void setTile(boolean value){
		if (value){
			mMenuItem.setCurrentTileIndex(0);
		} else {
			mMenuItem.setCurrentTileIndex(1);
		}
	}

	@Override
	public boolean isClickOnItem(float x, float y) {
		// Only the switch sprite counts as a hit, not the icon or the label, and the tile is left
		// unchanged.
		return mMenuItem.contains(x, y);
	}
	
	

}
