/*
 * Gives an atlas a blank bitmap of fixed size. The engine reads getWidth and getHeight to place
 * the source, then calls onLoadBitmap for its pixels, which are created fresh on each call in the
 * config the engine asks for.
 */
package com.syreno.blackjacklite.extension;

import android.graphics.Bitmap;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

/**
 * A fully transparent source of the given size. Placed first at 0,0 it clears an atlas, so the parts
 * that no image covers stay transparent.
 */
public class TransparentBitmapTextureAtlasSource implements IBitmapTextureAtlasSource {

	/**
	 * Set once in the constructor and used both for the reported size and for the created bitmap,
	 * so the two always agree.
	 */
	private final int mWidth;
	private final int mHeight;

	public TransparentBitmapTextureAtlasSource(final int pWidth, final int pHeight) {
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	@Override
	public int getWidth() {
		return this.mWidth;
	}

	@Override
	public int getHeight() {
		return this.mHeight;
	}

	@Override
	public Bitmap onLoadBitmap(final Bitmap.Config pBitmapConfig) {
		// A new bitmap has every pixel at 0, which is transparent black.
		return Bitmap.createBitmap(this.mWidth, this.mHeight, pBitmapConfig);
	}
}
