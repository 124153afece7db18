// Stand-in for AndEngine GLES1's ChangeableText: a Text whose string can change, cut to the length it was made for.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.opengl.font.Font;

public class ChangeableText extends Text {

	private final int mMaximumLength;

	public ChangeableText(final float pX, final float pY, final Font pFont, final String pText, final int pMaximumLength) {
		super(pX, pY, pFont, pText);
		this.mMaximumLength = pMaximumLength;
	}

	public void setText(final String pText) {
		this.updateText(pText.length() > this.mMaximumLength ? pText.substring(0, this.mMaximumLength) : pText);
	}
}
