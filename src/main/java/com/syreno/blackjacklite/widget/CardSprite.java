/*
 * A card sprite with a same-size black overlay child whose alpha switches between 0, leaving the
 * card as drawn, and 0.4, dimming it to mark the card inactive.
 */
package com.syreno.blackjacklite.widget;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class CardSprite extends Sprite {

	/**
	 * Overlay alpha for an inactive card: 0.4 darkens the card by 40% while leaving it visible.
	 */
	private static final float ALPHA_MOD = 0.4f;

	private Rectangle rect;

	public CardSprite(final float pX, final float pY,
			final TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);

		// The overlay is placed at the sprite's local origin and sized from the texture region, so
		// it covers exactly the card face.
		this.rect = new Rectangle(0, 0,pTextureRegion.getWidth(), pTextureRegion.getHeight());
		// Alpha starts at 0, so a new card is shown undimmed until disactiveCard is called.
		this.rect.setColor(0.0f,0.0f,0.0f,0.0f);
		this.attachChild(rect);
	}

	public void activeCard() {
		this.rect.setAlpha(0.0f);
	}

	public void disactiveCard() {
		this.rect.setAlpha(CardSprite.ALPHA_MOD);
	}

}
