/*
 * Loads the card textures once into static fields and hands out new sprites that share them.
 * loadResources builds one atlas for the back and one per suit, fills each with a transparent
 * source, and places each suit's thirteen card images on a five-column grid. It then loads all
 * atlases into the engine's texture manager. loadResources must run before any getter, because the
 * getters read the static regions it sets.
 */
package com.syreno.blackjacklite.factory;

import com.syreno.blackjacklite.enumer.Suit;
import com.syreno.blackjacklite.extension.TransparentBitmapTextureAtlasSource;
import com.syreno.blackjacklite.widget.CardSprite;

import org.anddev.andengine.engine.Engine;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.TextureOptions;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.anddev.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.ui.activity.BaseGameActivity;

import java.util.Locale;

public class CardFactory {

    private static TextureRegion[][] mRegions;
    private static TextureRegion mBackTextureRegion;

    private static BitmapTextureAtlas mBackTextureAtlas;
    private static BitmapTextureAtlas mSpadesTextureAtlas;
    private static BitmapTextureAtlas mDiamondsTextureAtlas;
    private static BitmapTextureAtlas mClubsTextureAtlas;
    private static BitmapTextureAtlas mHeartsTextureAtlas;

    public static void loadResources(BaseGameActivity activity, Engine engine) {

        String path;

        CardFactory.mBackTextureAtlas = new BitmapTextureAtlas(256, 256,
                TextureOptions.DEFAULT);
        // Each atlas first gets a transparent source at the origin, so any area no image covers
        // stays transparent.
        BitmapTextureAtlasTextureRegionFactory.createFromSource(CardFactory.mBackTextureAtlas,
                new TransparentBitmapTextureAtlasSource(256, 256), 0, 0);
        CardFactory.mBackTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
                CardFactory.mBackTextureAtlas, activity, "cards/retro/retro_blu.png", 0, 0);

        CardFactory.mSpadesTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(CardFactory.mSpadesTextureAtlas,
                new TransparentBitmapTextureAtlasSource(512, 512), 0, 0);
        CardFactory.mDiamondsTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(CardFactory.mDiamondsTextureAtlas,
                new TransparentBitmapTextureAtlasSource(512, 512), 0, 0);
        CardFactory.mHeartsTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(CardFactory.mHeartsTextureAtlas,
                new TransparentBitmapTextureAtlasSource(512, 512), 0, 0);
        CardFactory.mClubsTextureAtlas = new BitmapTextureAtlas(512, 512, TextureOptions.DEFAULT);
        BitmapTextureAtlasTextureRegionFactory.createFromSource(CardFactory.mClubsTextureAtlas,
                new TransparentBitmapTextureAtlasSource(512, 512), 0, 0);

        // Maps each suit ordinal to its atlas so the loop below can look it up.
        BitmapTextureAtlas[] atlas = new BitmapTextureAtlas[Suit.values().length];

        atlas[Suit.CLUBS.ordinal()] = CardFactory.mClubsTextureAtlas;
        atlas[Suit.HEARTS.ordinal()] = CardFactory.mHeartsTextureAtlas;
        atlas[Suit.DIAMONDS.ordinal()] = CardFactory.mDiamondsTextureAtlas;
        atlas[Suit.SPADES.ordinal()] = CardFactory.mSpadesTextureAtlas;

        int suitNumer = 4;
        int pictureNumber = 13;
        // Indexed by suit ordinal, then by card number minus one.
        CardFactory.mRegions = new TextureRegion[suitNumer][pictureNumber];
        for (final Suit suit : Suit.values()) {
            for (int i = 1; i <= pictureNumber; i++) {
                final int[] coord = CardFactory.getXYForRegion(i);
                // Builds cards/<suit>/<n>.png from the lower-cased toString of the suit;
                // Locale.ROOT keeps the lower-casing the same under every device locale.
                path = "cards/" + suit.toString().toLowerCase(Locale.ROOT) + "/" + String.valueOf(i) + ".png";
                CardFactory.mRegions[suit.ordinal()][i - 1] = BitmapTextureAtlasTextureRegionFactory
                        .createFromAsset(atlas[suit.ordinal()], activity, path, coord[0], coord[1]);
            }
        }

        // Uploads all five atlases in one call; the regions can only be drawn after this.
        engine.getTextureManager().loadTextures(CardFactory.mBackTextureAtlas,
                CardFactory.mClubsTextureAtlas, CardFactory.mDiamondsTextureAtlas,
                CardFactory.mHeartsTextureAtlas, CardFactory.mSpadesTextureAtlas);

    }

    public Sprite getCardBack() {
        return new Sprite(0, 0, CardFactory.mBackTextureRegion);
    }

    /**
     * number is zero-based: 0 gives the region loaded from 1.png and 12 the one from 13.png. Any
     * value outside 0 to 12 throws ArrayIndexOutOfBoundsException.
     */
    public CardSprite getCard(Suit suit, int number) {
        return new CardSprite(0, 0, CardFactory.mRegions[suit.ordinal()][number]);
    }

    public CardSprite getCardWithBack(Suit suit, int number) {
        CardSprite card = new CardSprite(0, 0, CardFactory.mRegions[suit.ordinal()][number]);
        // The back is attached as a child at the card's origin, so it is drawn over the face.
        card.attachChild(this.getCardBack());
        return card;
    }

    /**
     * Maps a 1-based card number to the top-left corner of its cell in a five-column grid of cells
     * 100 wide and 136 tall. For example, 7 becomes index 6 in row 2, giving x=100, y=136, and 13
     * gives x=200, y=272. Numbers above 15 match no branch and get 0,0.
     */
    private static int[] getXYForRegion(int i) {
        int x = 0;
        int y = 0;

        // easier to work with 0 index
        i--;

        if (i < 5) {
            // row 1
            x = i * 100;
            y = 0;
        }
        else if (i < 10) {
            // row 2
            x = (i - 5) * 100;
            y = 136;
        }
        else if (i < 15) {
            // row3
            x = (i - 10) * 100;
            y = 272;
        }

        return new int[] {
                x, y
        };
    }

}
