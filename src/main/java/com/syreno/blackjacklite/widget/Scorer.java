/*
 * A score badge sprite with a centred white number on it; the badge starts just off the left edge,
 * and its number can be set and read back.
 */
package com.syreno.blackjacklite.widget;

import com.syreno.blackjacklite.managers.FontManager;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class Scorer extends Sprite {


	private ChangeableText mText;

	public Scorer(final float pX, final float pY, final TextureRegion pTextureRegion) {
		// pX is not used: the badge starts 5 pixels past the left edge, fully out of view.
		super(-pTextureRegion.getWidth()-5, pY, pTextureRegion);
		this.mText = new ChangeableText(0, 0, FontManager.getGothicFontWhite(),
				"0", 2);
		centerTextPosition();
		this.attachChild(mText);
	}

	public void changeText(int number) {
		mText.setText(String.valueOf(number));
		// Re-centred after each change because the text width depends on the number of digits.
		centerTextPosition();
	}

	private void centerTextPosition() {
		final float cX = (this.getWidth() - mText.getWidth()) / 2;
		final float cY = (this.getHeight() - mText.getHeight()) / 2;

		mText.setPosition(cX, cY);
	}
	
	public int getValue() {
		// The score is parsed back from the shown text rather than kept in a field.
		return Integer.valueOf(this.mText.getText());
	}

}
