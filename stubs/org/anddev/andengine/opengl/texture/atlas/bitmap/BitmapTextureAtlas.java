// Stand-in for AndEngine GLES1's BitmapTextureAtlas: a sized area whose sources must fit inside it; loading builds each source's bitmap.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.graphics.Bitmap;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;

public class BitmapTextureAtlas {

	private final int mWidth;
	private final int mHeight;
	private final List<IBitmapTextureAtlasSource> mSources = new CopyOnWriteArrayList<IBitmapTextureAtlasSource>();

	public BitmapTextureAtlas(final int pWidth, final int pHeight, final TextureOptions pTextureOptions) {
		// Any size is accepted and the options are ignored, while AndEngine rejects a width or
		// height that is not a power of two.
		this.mWidth = pWidth;
		this.mHeight = pHeight;
	}

	public void addTextureAtlasSource(final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		if(pX < 0 || pY < 0 || pX + pSource.getWidth() > this.mWidth || pY + pSource.getHeight() > this.mHeight) {
			throw new IllegalArgumentException("Source of " + pSource.getWidth() + "x" + pSource.getHeight() + " at " + pX + "," + pY + " exceeds the atlas of " + this.mWidth + "x" + this.mHeight);
		}
		this.mSources.add(pSource);
	}

	public void load() {
		for(final IBitmapTextureAtlasSource source : this.mSources) {
			final Bitmap bitmap = source.onLoadBitmap(Bitmap.Config.ARGB_8888);
			if(bitmap == null) {
				throw new IllegalStateException("A source of " + source.getWidth() + "x" + source.getHeight() + " gave no bitmap");
			}
			bitmap.recycle();
		}
	}
}
