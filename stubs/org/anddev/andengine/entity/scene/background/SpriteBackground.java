// Stand-in for AndEngine GLES1's SpriteBackground: the sprite behind a scene.
package org.anddev.andengine.entity.scene.background;

import org.anddev.andengine.entity.sprite.Sprite;

public class SpriteBackground {

	private final Sprite mSprite; // drawn behind the scene by a renderer; none here

	public SpriteBackground(final Sprite pSprite) {
		this.mSprite = pSprite;
	}
}
