// Stand-in for AndEngine GLES1's AnimatedSpriteMenuItem: a menu item showing tile 1 while selected and tile 0 otherwise.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class AnimatedSpriteMenuItem extends AnimatedSprite implements IMenuItem {

	private final int mID;

	public AnimatedSpriteMenuItem(final int pID, final TiledTextureRegion pTiledTextureRegion) {
		super(0, 0, pTiledTextureRegion);
		this.mID = pID;
	}

	@Override
	public int getID() {
		return this.mID;
	}

	@Override
	public void onSelected() {
		this.setCurrentTileIndex(1);
	}

	@Override
	public void onUnselected() {
		this.setCurrentTileIndex(0);
	}
}
