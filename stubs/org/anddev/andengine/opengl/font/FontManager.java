// Stand-in for AndEngine GLES1's FontManager: keeps the loaded fonts.
package org.anddev.andengine.opengl.font;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class FontManager {

	private final List<Font> mFonts = new CopyOnWriteArrayList<Font>();

	public void loadFonts(final Font... pFonts) {
		for(final Font font : pFonts) {
			this.mFonts.add(font);
		}
	}
}
