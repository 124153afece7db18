/*
 * A menu button built from a two-tile sprite with a caption drawn twice on top: white text for the
 * idle state and black text for the selected state. Both captions share one centred position, and
 * setTextSelected shows exactly one of them. The menu's select and unselect callbacks switch the
 * tile and the caption together.
 */
package com.syreno.blackjacklite.buttons;

import com.syreno.blackjacklite.managers.FontManager;

import org.anddev.andengine.entity.scene.menu.item.AnimatedSpriteMenuItem;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class CustomMenuItem extends AnimatedSpriteMenuItem {

	private Text mTextSelected;
	private Text mTextUnSelected;
	private float mTextX;
	private float mTextY;

	public CustomMenuItem(final int pID,
			final TiledTextureRegion pTiledTextureRegion, String text) {
		// The region is cloned so that this item has its own region object and does not share it
		// with other items built from the same texture.
		super(pID, pTiledTextureRegion.clone());

		this.mTextSelected = new Text(0f, 0f, FontManager.getGothicFontBlack(),
				text);
		// Centred inside the sprite: a 200-wide sprite with an 80-wide caption puts the text at x
		// 60.
		this.mTextX = (this.getWidth() - this.mTextSelected.getWidth()) / 2.0f;
		this.mTextY = (this.getHeight() - this.mTextSelected.getHeight()) / 2.0f;
		this.mTextSelected.setPosition(mTextX, mTextY);

		this.mTextUnSelected = new Text(0f, 0f,
				FontManager.getGothicFontWhite(), text);
		this.mTextUnSelected.setPosition(mTextX, mTextY);

		attachChild(mTextUnSelected);
		attachChild(mTextSelected);

		setTextSelected(false);
	}

	@Override
	public void onSelected() {
		// Tile 1 is the selected look and goes with the black caption; tile 0 is the idle look.
		this.setCurrentTileIndex(1);
		setTextSelected(true);
	}

	@Override
	public void onUnselected() {
		this.setCurrentTileIndex(0);
		setTextSelected(false);
	}

	private void setTextSelected(boolean onSelected) {
		this.mTextSelected.setVisible(onSelected);
		this.mTextUnSelected.setVisible(!onSelected);
	}
}
