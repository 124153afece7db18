// Stand-in for AndEngine GLES1's TextureRegion: the size of an image placed on an atlas.
package org.anddev.andengine.opengl.texture.region;

public class TextureRegion {

	private final int mWidth;
	private final int mHeight;

	/**
	 * This stub keeps only a size, while AndEngine's region also holds its texture and its
	 * position on that texture.
	 */
	public TextureRegion(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public int getWidth() {
		return this.mWidth;
	}

	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public TextureRegion clone() {
		return new TextureRegion(this.mWidth, this.mHeight);
	}
}
