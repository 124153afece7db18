/*
 * Plain sprite widget that tells its director through changed() each time a touch is released on
 * it; unlike WidgetAnimated it has no inactive state.
 */
package com.syreno.blackjacklite.mediator;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.input.touch.TouchEvent;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class WidgetSprite extends Sprite implements IWidget{
	
	private IGameSceneDirector director;

	public WidgetSprite(float pX, float pY, TextureRegion pTextureRegion, IGameSceneDirector director) {
		super(pX, pY, pTextureRegion);
		setDirector(director);
	}

	public void setDirector(IGameSceneDirector director) {
		this.director = director;		
	}

	public void changed() {
		director.widgetChanged(this);		
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
		// Only the up action notifies, so one tap gives one notification rather than one per down
		// or move event.
		if(pSceneTouchEvent.isActionUp()){
			changed();
		}
		return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX, pTouchAreaLocalY);
	}
	

}
