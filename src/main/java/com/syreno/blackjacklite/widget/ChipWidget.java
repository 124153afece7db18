/*
 * A table button that stands for a chip of a fixed value and enables itself only when the player's
 * purse can cover that value.
 */
package com.syreno.blackjacklite.widget;

import com.syreno.blackjacklite.extension.TableBtn;
import com.syreno.blackjacklite.mediator.IGameSceneDirector;

import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class ChipWidget extends TableBtn {

	private int value;

	public ChipWidget(int value, float pX, float pY, TiledTextureRegion pTiledTextureRegion, IGameSceneDirector d) {
		super(pX, pY, pTiledTextureRegion, d);
		this.value = value;
	}


	/**
	 * The chip stays usable when the purse equals the value: value 25 with purse 25 enables it,
	 * purse 24 disables it.
	 */
	public void setActive(long purse){
		if (purse >= value) {
			setActive(true);
		} else {
			setActive(false);
		}
	}

}
