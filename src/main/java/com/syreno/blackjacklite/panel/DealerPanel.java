/*
 * Dealer's card area: a GamerPanel fixed at (50, 75) and 240x325.
 */
package com.syreno.blackjacklite.panel;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class DealerPanel extends GamerPanel{
	private static final int START_X = 50;
	private static final int START_Y = 75;
	private static final int WIDTH = 240;
	private static final int HEGHT = 325;


	
	public DealerPanel(TextureRegion segnapuntiRegion, TiledTextureRegion hintRegion) {
		super(START_X, START_Y, WIDTH, HEGHT, segnapuntiRegion, hintRegion);
	}

	/**
	 * Detaches every child entity of each card sprite in the hand; the cards themselves stay in
	 * the list.
	 */
	public void showCards(){
		for(Sprite s : mListCard)
			s.detachChildren();
	}

	

}
