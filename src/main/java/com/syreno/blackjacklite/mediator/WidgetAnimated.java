/*
 * Tiled sprite button that tells its director through changed() when a touch is released on it, as
 * long as it is active. Tile 0 shows the active look and tile 1 the inactive one. setActive sets
 * both the flag and the tile, and a release also resets the tile to 0.
 */
package com.syreno.blackjacklite.mediator;

import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;

public class WidgetAnimated extends AnimatedSprite implements IWidget{
	
	/**
	 * Must be set before any touch reaches the widget, since changed() calls it directly; the
	 * constructor sets it.
	 */
	private IGameSceneDirector director;
	protected boolean mActive;

	public WidgetAnimated(float pX, float pY, TiledTextureRegion pTiledTextureRegion, IGameSceneDirector director) {
		super(pX, pY, pTiledTextureRegion);
		setDirector(director);
		mActive = true;
	}
	
	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// An inactive widget consumes every touch by returning true, so neither the director nor
		// the superclass handling ever sees it.
		if(!isActive())
			return true;
		if(pSceneTouchEvent.isActionUp()){
			// Resets to the active tile in case something else showed another frame while the
			// touch was held.
			setCurrentTileIndex(0);
			changed();
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}

	public void setDirector(IGameSceneDirector director) {
		this.director = director;		
	}
	
	public void changed(){
		director.widgetChanged(this);
	}
	

	public boolean isActive() {
		return mActive;
	}

	/**
	 * Settiamo il valore active del bottone. Se a false settiamo il bottone (Sprite) perchè possa dare una sensazione di non "attivo" all'utente.
	 */
	public void setActive(boolean pActive) {
		mActive = pActive;
		if(isActive())
			setCurrentTileIndex(0);
		else
			setCurrentTileIndex(1);
	}
}
