// Stand-in for AndEngine GLES1's IMenuItem: a touchable shape of a MenuScene with an id.
package org.anddev.andengine.entity.scene.menu.item;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.scene.Scene;

public interface IMenuItem extends IEntity, Scene.ITouchArea {
	public int getID();

	public void onSelected();

	public void onUnselected();

	public float getWidth();

	public float getHeight();
}
