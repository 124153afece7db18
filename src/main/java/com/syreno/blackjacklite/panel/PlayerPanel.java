/*
 * Player's card area: a GamerPanel at (50, 370) sized 240x430. Its card slides carry the shared
 * listener, so the score is hidden while a card moves and shown when it lands.
 */
package com.syreno.blackjacklite.panel;

import com.syreno.blackjacklite.widget.CardSprite;

import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class PlayerPanel extends GamerPanel{
	private static final int START_X = 50;
	private static final int START_Y = 370;
	private static final int WIDTH = 240;
	private static final int HEGHT = 430;
	
	public PlayerPanel(TextureRegion segnapuntiRegion, TiledTextureRegion hintRegion) {
		super(START_X, START_Y, WIDTH, HEGHT, segnapuntiRegion, hintRegion);
	}
	
	@Override
	public MoveModifier getModifier(Sprite flip){
		MoveModifier mm = super.getModifier(flip);
		mm.addModifierListener(this.mListener);
		return mm;
	}

	/**
	 * Il giocatore va a splittare le sua carte
	 */
	public CardSprite splitPanel(int points){
		return mListCard.removeLast();
	}
	
	
	
}
