/*
 * Sliding win banner: a sprite at y=260 with a centred "WIN n" text, parked off screen at
 * -2×width. It slides in or out in half a second between there and the x given to the constructor.
 * canAnimate makes new slides do nothing while one runs, and isIn compares x against the recorded
 * start x.
 */
package com.syreno.blackjacklite.panel;

import com.syreno.blackjacklite.interfaces.ITableItem;
import com.syreno.blackjacklite.managers.FontManager;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class WinPanel extends Sprite implements ITableItem{
	private static final float COORD_Y = 260;
	private static final float ANIM_DURATION = 0.5f;
	private ChangeableText mText;
	private static final int TEXT_X = 10;
	private static final int TEXT_Y = 10;
	private static final String TEXT = "WIN ";
	private MoveModifier mEntryModifier, mExitModifier;
	private float startX;
	private boolean canAnimate;

	public WinPanel(float pX, TextureRegion pTextureRegion) {
		super(pX, COORD_Y, pTextureRegion);
		// Created with the bare prefix and room for 25 characters; setTextWin fills in the amount
		// and centres the text.
		mText = new ChangeableText(TEXT_X, TEXT_Y, FontManager.getGothicFontWhite(), TEXT, 25);
		setTextWin(0);
		this.attachChild(mText);
		// setModifier records startX = pX, so it must run before setOutOfScene moves the panel
		// away.
		setModifier();
		canAnimate = true;
		setOutOfScene();
	}
	
	public void resetPanel() {
		setOutOfScene();
	}
	
	public void setTextWin(int new_value){
		this.mText.setText(TEXT+String.valueOf(new_value));
		// Recentred after every change because the text width grows with the number; e.g. a 200-px
		// panel with 80-px text puts it at x=60.
		float cX = (this.getWidth()-mText.getWidth())/2;
		float cY = (this.getHeight()-mText.getHeight())/2;
		mText.setPosition(cX, cY);
	}


	public void setOutOfScene(){
		// Two widths to the left of x=0 keeps the whole banner off screen.
		this.setPosition(-this.getWidth()*2, this.getY());
	}

	@Override
	public boolean isClickOnItem(float x, float y) {
		// Non è a livello grafico un qualcosa di cliccabile
		return false;
	}

	@Override
	public void animIn() {
		// A call made while a slide runs does nothing; it is not queued.
		if(canAnimate){
			mEntryModifier.reset();
			this.registerEntityModifier(mEntryModifier);
		}
	}

	@Override
	public void animOut() {
		if(canAnimate){
			mExitModifier.reset();
			this.registerEntityModifier(mExitModifier);
		}
	}
	
	public void setModifier(){
		startX = this.getX();
		mEntryModifier = new MoveModifier(ANIM_DURATION, -this.getWidth()*2, startX, this.getY(), this.getY(), EaseStrongOut.getInstance());
		mExitModifier = new MoveModifier(ANIM_DURATION, startX, -this.getWidth()*2, this.getY(), this.getY(), EaseStrongOut.getInstance());
		mEntryModifier.addModifierListener(new MyListener());
		mExitModifier.addModifierListener(new MyListener());
		// Removed when finished, so each reset and register reuses one modifier rather than
		// stacking finished ones.
		mEntryModifier.setRemoveWhenFinished(true);
		mExitModifier.setRemoveWhenFinished(true);
	}

	@Override
	public boolean isIn() {
		// Exact comparison: true only when the banner rests at startX, false during a slide or
		// when parked.
		return this.getX() == startX;
	}
	
	public void setActive(boolean active){
		// Only hides the banner; showing it again takes animIn.
		if(!active)
			this.setOutOfScene();
	}
	
	/**
	 * Classe interna
	 *
	 */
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
