/*
 * A sprite button that carries an integer and shows that number centred on itself. It uses tile 0
 * for the active look and tile 1 for the inactive look.
 */
package com.syreno.blackjacklite.buttons;

import com.syreno.blackjacklite.interfaces.IClickOnItem;
import com.syreno.blackjacklite.managers.FontManager;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ValueButton extends AnimatedSprite implements IClickOnItem {
	
	private int value;
	
	public ValueButton(final float pX, final float pY, int value, final TiledTextureRegion pTiledTextureRegion){
		super(pX, pY, pTiledTextureRegion.clone());
		
		this.value = value;
		
		// The starting coordinates are replaced just below, because an attached child is
		// positioned relative to the button.
		Text txt = new Text(pX, pY, FontManager.getGothicFontWhite(), String.valueOf(value));
		// Centring example: a 60-wide button with a 20-wide number puts the text at x 20.
		float textX = (this.getWidth() - txt.getWidth()) / 2.0f;
		float textY = (this.getHeight() - txt.getHeight()) / 2.0f;
		txt.setPosition(textX, textY);
		
		attachChild(txt);
	}

	public int getValue() {
		return value;
	}

	/**
	 * Sets the tile from the hit test but always returns false, so callers cannot learn from the
	 * result whether the button was hit.
	 */
	@Override
	public boolean isClickOnItem(float x, float y) {
		if (contains(x, y)){
			this.setCurrentTileIndex(0);
		} else {
			this.setCurrentTileIndex(1);
		}
		return false;
	}
}
