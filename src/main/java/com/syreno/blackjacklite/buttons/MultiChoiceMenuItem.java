/*
 * A full-width, transparent menu row with an icon and a label on one line and a row of numbered
 * ValueButtons below them, used to pick one value out of several. A button on tile 0 counts as
 * active and the others sit on tile 1. isClickOnItem activates the button that was hit.
 * setActive(int) selects a button by its value, and getActiveValue reads the current choice back.
 */
package com.syreno.blackjacklite.buttons;

import com.syreno.blackjacklite.BlackJack;
import com.syreno.blackjacklite.interfaces.IClickOnItem;
import com.syreno.blackjacklite.managers.FontManager;

import java.util.LinkedList;

import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.scene.menu.item.IMenuItem;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class MultiChoiceMenuItem extends Rectangle implements IMenuItem, IClickOnItem {

	/**
	 * Horizontal margin used for the icon's x position; half of it, 17 in integer math, is the gap
	 * between icon and label.
	 */
	private static final int dist = 35;

	private LinkedList<ValueButton> valuesButton;
	private int mID;
	private Sprite mIconRegion;
	private Text mText;

	public MultiChoiceMenuItem(final int pID, float posY,
			final TextureRegion iconRegion,
			final TiledTextureRegion pTiledTextureRegion, String text,
			int[] values) {
		// Width is the camera width. Height is icon height + 17 (35 / 2 in integer math) + one tile's
		// height (region height / tile count).
		super(0, 0, BlackJack.CAMERA_WIDTH, iconRegion.getHeight() + dist / 2
				+ pTiledTextureRegion.getHeight() / pTiledTextureRegion.getTileCount());
		// Fully transparent, so only the attached icon, label and buttons are visible.
		setColor(0f, 0f, 0f, 0f);
		setPosition(0, posY);
		this.mID = pID;

		this.mIconRegion = new Sprite(dist, 0, iconRegion.clone());

		this.mText = new Text(0f, 0f, FontManager.getGothicFontWhite(), text);
		float textY = (this.mIconRegion.getHeight() - this.mText.getHeight()) / 2.0f;
		// The label is vertically centred on the icon and starts 17 pixels to the right of it.
		this.mText.setPosition(mIconRegion.getX() + mIconRegion.getWidthScaled() + dist / 2, textY);

		attachChild(mIconRegion);
		attachChild(mText);

		createValuesButton(values, pTiledTextureRegion);
	}

	private void createValuesButton(int[] values,
			TiledTextureRegion pTiledTextureRegion) {
		// Buttons start 11 pixels below the icon and are left-aligned with it.
		float y = mIconRegion.getY() + mIconRegion.getHeight() + 11;
		float x = mIconRegion.getX();
		valuesButton = new LinkedList<ValueButton>();
		for (int i = 0; i < values.length; i++) {
			valuesButton.add(new ValueButton(x, y, values[i],
					pTiledTextureRegion));
			// Each step adds the region's width plus 10; with a width of 60 the buttons land at x
			// 35, 105, 175 and so on.
			x += pTiledTextureRegion.getWidth() + 10;
			attachChild(valuesButton.get(i));
		}
	}

	@Override
	public int getID() {
		return mID;
	}

	@Override
	public void onSelected() { /* Not used. */
	}

	@Override
	public void onUnselected() { /* Not used. */
	}

	@Override
	public boolean isClickOnItem(float x, float y) {
		// The first button that contains the point wins. A miss leaves the current choice
		// unchanged and returns false.
		for (ValueButton element : valuesButton) {
			if (element.contains(x, y)) {
				setActive(element);
				return true;
			}
		}
		return false;
	}

	private void setActive(ValueButton element) {
		for (ValueButton btn : valuesButton) {
			if (btn == element) {
				element.setCurrentTileIndex(0);
			} else {
				btn.setCurrentTileIndex(1);
			}
		}
	}

	/**
	 * Every button whose value equals the argument becomes active. If nothing matches, all buttons
	 * go to tile 1 and getActiveValue then returns 0.
	 */
	public void setActive(int value) {
		for (ValueButton btn : valuesButton) {
			if (btn.getValue() == value) {
				btn.setCurrentTileIndex(0);
			} else {
				btn.setCurrentTileIndex(1);
			}
		}
	}

	/**
	 * Returns the value of the first button on tile 0, or 0 when none is active.
	 */
	public int getActiveValue() {
		for (ValueButton btn : valuesButton) {
			if (btn.getCurrentTileIndex() == 0) {
				return btn.getValue();
			}
		}
		return 0;
	}
}
