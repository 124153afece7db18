// Stand-in for AndEngine GLES1's Text: a shape as large as its font measures the text.
package org.anddev.andengine.entity.text;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.opengl.font.Font;

public class Text extends Shape {

	private final Font mFont;
	private String mText;

	public Text(final float pX, final float pY, final Font pFont, final String pText) {
		super(pX, pY, 0, 0);
		this.mFont = pFont;
		this.updateText(pText);
	}

	public String getText() {
		return this.mText;
	}

	protected void updateText(final String pText) {
		this.mText = pText;
		// Measures the text as one line, while AndEngine splits at line breaks and uses the widest
		// line.
		this.setSize(this.mFont.getStringWidth(pText), this.mFont.getLineHeight());
	}
}
