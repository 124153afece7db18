// Stand-in for AndEngine GLES1's IEntity: a node of the scene tree with a position relative to its parent.
package org.anddev.andengine.entity;

import org.anddev.andengine.engine.handler.IUpdateHandler;
import org.anddev.andengine.util.modifier.IModifier;

/**
 * Unlike AndEngine's IEntity, it does not extend IUpdateHandler, so onUpdate is declared here and
 * there is no reset.
 */
public interface IEntity {
	public float getX();

	public float getY();

	public void setPosition(final float pX, final float pY);

	public void setPosition(final IEntity pOtherEntity);

	public IEntity getParent();

	public void setParent(final IEntity pParent);

	public void attachChild(final IEntity pEntity);

	public boolean detachChild(final IEntity pEntity);

	public boolean detachSelf();

	public void detachChildren();

	public int getChildCount();

	public IEntity getLastChild();

	public void onAttached();

	public boolean isVisible();

	public void setVisible(final boolean pVisible);

	public void registerEntityModifier(final IModifier<IEntity> pEntityModifier);

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler);

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler);

	public void onUpdate(final float pSecondsElapsed);

	public float[] convertLocalToSceneCoordinates(final float pX, final float pY);

	public float[] convertSceneToLocalCoordinates(final float pX, final float pY);
}
