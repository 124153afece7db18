// Stand-in for AndEngine GLES1's BitmapTextureAtlasTextureRegionFactory: places asset images and other sources on atlases and returns their regions.
package org.anddev.andengine.opengl.texture.atlas.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

import org.anddev.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class BitmapTextureAtlasTextureRegionFactory {

	private static String sAssetBasePath = "";

	public static void setAssetBasePath(final String pAssetBasePath) {
		sAssetBasePath = pAssetBasePath;
	}

	public static TextureRegion createFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY) {
		return createFromSource(pAtlas, new AssetSource(pContext, sAssetBasePath + pAssetPath), pX, pY);
	}

	public static TiledTextureRegion createTiledFromAsset(final BitmapTextureAtlas pAtlas, final Context pContext, final String pAssetPath, final int pX, final int pY, final int pTileColumns, final int pTileRows) {
		final AssetSource source = new AssetSource(pContext, sAssetBasePath + pAssetPath);
		pAtlas.addTextureAtlasSource(source, pX, pY);
		// This region, like the one from createFromSource, keeps only sizes and not its place on
		// the atlas. AndEngine's regions hold the atlas and the position to give texture
		// coordinates.
		return new TiledTextureRegion(source.getWidth(), source.getHeight(), pTileColumns, pTileRows);
	}

	public static TextureRegion createFromSource(final BitmapTextureAtlas pAtlas, final IBitmapTextureAtlasSource pSource, final int pX, final int pY) {
		pAtlas.addTextureAtlasSource(pSource, pX, pY);
		return new TextureRegion(pSource.getWidth(), pSource.getHeight());
	}

	/** An image in the assets; its size is read when it is placed, its pixels when the atlas loads. */
	private static class AssetSource implements IBitmapTextureAtlasSource {
		private final Context mContext;
		private final String mAssetPath;
		private final int mWidth;
		private final int mHeight;

		AssetSource(final Context pContext, final String pAssetPath) {
			this.mContext = pContext;
			this.mAssetPath = pAssetPath;
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			this.decode(options);
			this.mWidth = options.outWidth;
			this.mHeight = options.outHeight;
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
			final BitmapFactory.Options options = new BitmapFactory.Options();
			options.inPreferredConfig = pBitmapConfig;
			return this.decode(options);
		}

		private Bitmap decode(final BitmapFactory.Options pOptions) {
			try {
				final InputStream in = this.mContext.getAssets().open(this.mAssetPath);
				try {
					return BitmapFactory.decodeStream(in, null, pOptions);
				} finally {
					in.close();
				}
			} catch (final IOException e) {
				// An unreadable asset throws here, both when the size is read and when the atlas
				// loads. AndEngine's asset source logs the error and carries on with a zero size
				// or a null bitmap.
				throw new IllegalArgumentException("Asset " + this.mAssetPath + " cannot be read", e);
			}
		}
	}
}
