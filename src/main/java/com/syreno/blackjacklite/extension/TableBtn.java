/*
 * A tiled button that slides in from the right edge and drops out through the bottom, using tile 0
 * when active, tile 2 when inactive and tile 1 when a touch falls on it. setModifier records the
 * current position as the resting place and builds both move modifiers, so it must be called once
 * the button is positioned and before animIn or animOut. While either move runs, a listener clears
 * canAnimate and deactivates the button, then restores the active state it saw when the move
 * started.
 */
package com.syreno.blackjacklite.extension;

import com.syreno.blackjacklite.BlackJack;
import com.syreno.blackjacklite.interfaces.ITableItem;
import com.syreno.blackjacklite.mediator.IGameSceneDirector;
import com.syreno.blackjacklite.mediator.WidgetAnimated;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class TableBtn extends WidgetAnimated implements ITableItem {
    /**
     * Cleared while a move runs, so animIn and animOut calls made during that time are ignored.
     */
    public boolean canAnimate=true;
    private MoveModifier mEntryModifier;
    private MoveModifier mExitModifier;
    private float startY;

    private static final float ANIM_DURATION=0.5f;	

    public TableBtn(final float pX, final float pY, final TiledTextureRegion pTiledTextureRegion, IGameSceneDirector manager ){
        super(pX, pY, pTiledTextureRegion,manager);

    } 

    public void setModifier(){ 			

        startY =this.getY();
        // The entry move takes x from the camera's right edge back to the current x, keeping y at
        // startY.
        mEntryModifier=new MoveModifier(ANIM_DURATION, BlackJack.CAMERA_WIDTH, this.getX(), this.getY() , startY, EaseStrongOut.getInstance());
        // The exit move keeps x and takes y from its current value down to the camera height.
        mExitModifier=new MoveModifier(ANIM_DURATION, this.getX(), this.getX() , this.getY() ,BlackJack.CAMERA_HEIGHT, EaseStrongOut.getInstance());
        mEntryModifier.addModifierListener(new MyListener());
        mExitModifier.addModifierListener(new MyListener());
        // Both are removed once finished; animIn and animOut reset and re-register them on each
        // use.
        mEntryModifier.setRemoveWhenFinished(true);
        mExitModifier.setRemoveWhenFinished(true);

    }

    public boolean isClickOnItem(float touchX, float touchY) {
        // Returns true for any touch while active, whether or not it lands on the button; only the
        // tile differs, 1 inside and 0 outside.
        if(isActive()){
            if(this.contains(touchX, touchY))
                this.setCurrentTileIndex(1);
            else
                this.setCurrentTileIndex(0); 

            return true;
        }
        else{
            return false;
        }
    }

    public void animIn() {	
        if(canAnimate){
            mEntryModifier.reset();
            // setActive follows registration, and the listener then records the active state at
            // the start of the move and restores it at the end.
            this.registerEntityModifier(mEntryModifier);	
            this.setActive(true);
        }	
    }

    public void animOut() {
        if(canAnimate){
            mExitModifier.reset();
            this.registerEntityModifier(mExitModifier);
            this.setActive(false);
        }	

    }

    public boolean isIn() {

        // Exact float comparison with the y saved in setModifier; it holds after a completed entry
        // move and before any exit move.
        return this.getY()==startY;
    }

    /**
     * Choosing tile 0 or 2 here also clears tile 1 set by isClickOnItem.
     */
    public void setActive(boolean value){
        mActive=value;
        if(isActive())
            this.setCurrentTileIndex(0);
        else
            this.setCurrentTileIndex(2);

    }   
    /**
     * One instance per modifier, so each keeps its own saved state.
     */
    private class MyListener implements IModifier.IModifierListener<IEntity>{
        private  boolean mLastActive;
        public void onModifierFinished(
                IModifier<IEntity> pModifier, IEntity pItem) {

            canAnimate=true;
            setActive(mLastActive);


        }

        public void onModifierStarted(
                IModifier<IEntity> pModifier, IEntity pItem) {

            canAnimate=false;
            // Saves the state to restore later, then disables the button for the length of the
            // move.
            mLastActive=isActive();
            setActive(false);


        }


    }
}
