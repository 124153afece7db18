/*
 * Transparent 180x350 container at (300, 60) that stacks chip sprites down its right edge and puts
 * a bet caption under the last one. animate() toggles the panel between sliding out to x=480 and
 * back to x=300 over one second. The two MyListener instances clear the shared canAnimate flag
 * when a slide starts and set it again when it ends, so animate() calls made mid-slide are
 * ignored.
 */
package com.syreno.blackjacklite.panel;

import com.syreno.blackjacklite.managers.FontManager;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class ChipPanel extends Rectangle{
	private static final int WIDTH = 180;
	private static final int HEIGHT = 350;
	private static final int START_X = 300;
	private static final int START_Y = 60;
	private MoveModifier mEntryModifier;
	private MoveModifier mExitModifier;
	private static final int ANIM_DURATION = 1;
	private Text mChipText;
	private static final int DIST = 10;
	private static final String BET_STRING = "PLACE YOUR BETS";
	/**
	 * entry is true while the panel is on screen at START_X; canAnimate is false while a slide is
	 * running.
	 */
	private boolean entry, canAnimate;

	
	public ChipPanel(AnimatedSprite ... chips) {
		super(START_X, START_Y, WIDTH, HEIGHT);
		setColor(0, 0, 0, 0);
		// Both slides keep the constructor's y; x moves between START_X and START_X+WIDTH, that is
		// 300 and 480.
		mEntryModifier = new MoveModifier(ANIM_DURATION, START_X+WIDTH, START_X, getY(), getY(), EaseStrongOut.getInstance());
		mExitModifier = new MoveModifier(ANIM_DURATION, getX(), START_X+WIDTH, getY(), getY(), EaseStrongOut.getInstance());
		mEntryModifier.addModifierListener(new MyListener());
		mExitModifier.addModifierListener(new MyListener());
		entry = true;
		canAnimate = true;
		for(AnimatedSprite sp : chips)
			addInPanel(sp);
		
		createChipText();
				
	}
	
	private void createChipText(){
		mChipText = new Text(0, 0, FontManager.getGothicFontWhite(), BET_STRING);
		// Needs at least one chip passed to the constructor, since the caption is placed below the
		// last child cast to AnimatedSprite.
		AnimatedSprite last = (AnimatedSprite)getLastChild();
		float x  = WIDTH - mChipText.getWidth() - DIST;
		float y = last.getHeight()+last.getY()+DIST;
		mChipText.setPosition(x, y);
		this.attachChild(mChipText);		
	}
	
	
	public void entryAnim(){
		mEntryModifier.reset();
		this.registerEntityModifier(mEntryModifier);
	}
	
	public void exitAnim(){
		mExitModifier.reset();
		this.registerEntityModifier(mExitModifier);
	}
	
	public void animate(){
		if(canAnimate){
			if(entry)
				exitAnim();
			else
				entryAnim();
			// Flips only when a slide was actually started, so an ignored call leaves entry
			// matching the panel's position.
			entry = !entry;
		}
	}
	
	public void addInPanel(AnimatedSprite chip){
		float y = DIST;
		// Each chip goes DIST below the previous child; e.g. a first 60-px chip sits at y=10 and
		// the next at 10+60+10 = 80. A chip added after construction lands below the caption,
		// which is then the last child.
		if(getChildCount()>0){
			Shape last = (Shape) getLastChild();
			y = last.getHeight()+last.getY()+DIST;
		}
		// Right-aligned with a DIST margin inside the panel width.
		float x =  WIDTH - chip.getWidth()-DIST;
		chip.setPosition(x,y);
		this.attachChild(chip);
	}
	
	private class MyListener implements IModifier.IModifierListener<IEntity>{

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
			canAnimate = false;
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			canAnimate = true;
		}
		
	}

}
