// Stand-in for AndEngine GLES1's DirectMenuAnimator: stacks the items in a centred column, spaced apart, with no animation.
package org.anddev.andengine.entity.scene.menu.animator;

import java.util.List;

import org.anddev.andengine.entity.scene.menu.item.IMenuItem;

public class DirectMenuAnimator {

	private final float mMenuItemSpacing;

	public DirectMenuAnimator(final float pMenuItemSpacing) {
		this.mMenuItemSpacing = pMenuItemSpacing;
	}

	public void buildAnimations(final List<IMenuItem> pMenuItems, final float pCameraWidth, final float pCameraHeight) {
		float height = this.mMenuItemSpacing * (pMenuItems.size() - 1);
		for(final IMenuItem menuItem : pMenuItems) {
			height += menuItem.getHeight();
		}
		float y = (pCameraHeight - height) / 2;
		for(final IMenuItem menuItem : pMenuItems) {
			menuItem.setPosition((pCameraWidth - menuItem.getWidth()) / 2, y);
			y += menuItem.getHeight() + this.mMenuItemSpacing;
		}
	}
}
