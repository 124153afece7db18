// Stand-in for AndEngine GLES1's TextureManager: loading an atlas builds the bitmap of each of its sources, as an upload would.
package org.anddev.andengine.opengl.texture;

import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class TextureManager {

	public void loadTextures(final BitmapTextureAtlas... pBitmapTextureAtlases) {
		for(final BitmapTextureAtlas atlas : pBitmapTextureAtlases) {
			// Loads at once on the calling thread, while AndEngine only queues the atlas for
			// upload on the GL thread.
			atlas.load();
		}
	}
}
