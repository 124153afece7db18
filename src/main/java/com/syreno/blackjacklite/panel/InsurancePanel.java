/*
 * Sliding insurance prompt: a background sprite at y=230 carrying a question text and two answer
 * sprites side by side below it. It starts parked off screen at x = -2×width, and animIn/animOut
 * slide it over one second between there and x=0, the x it had when setModifier ran. The
 * canAnimate flag, cleared when a slide starts and set when it ends, makes any animIn or animOut
 * call during a slide do nothing. isIn reports whether the panel sits exactly at its resting x.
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

public class InsurancePanel extends Sprite implements ITableItem{
	private static final float ANIM_DURATION = 1;
	private static final int COORD_Y = 230;
	private ChangeableText mText;
	private static final int INSURANCE_X = 10;
	private static final int INSURANCE_Y = 10;

	private static final String INSURANCE = "DO YOU WANT TO ENSURE?";
	private static final int DIST = 30;
	private MoveModifier mEntryModifier, mExitModifier;
	private float startX;
	private boolean canAnimate;

	public InsurancePanel(TextureRegion pBkgRegion, Sprite trueSprite, Sprite falseSprite) {
		super(0, COORD_Y, pBkgRegion);
		mText = new ChangeableText(INSURANCE_X, INSURANCE_Y, FontManager.getGothicFontWhite(), INSURANCE, 25);
		this.attachChild(mText);
		// setModifier has to run before setOutOfScene, because it records the current x (0) as the
		// resting position; run afterwards it would record the off-screen x.
		setModifier();
		canAnimate = true;
		setSprites(trueSprite, falseSprite);
		setOutOfScene();
	}
	
	/**
	 * Metodo utilizzato per settare sovrapporre alla grafica gli sprite delle due risposte
	 * @param trueSprite	Bottone di risposta affermativa
	 * @param falseSprite	Bottone di risposta negativa
	 */
	private void setSprites(Sprite trueSprite, Sprite falseSprite){
		// Centres the pair, taking trueSprite's width for both: e.g. 100-px buttons on a 300-px
		// panel give 230 in total, cX=35, and the second button at 35+100+30 = 165.
		float tot_width = trueSprite.getWidth()*2+DIST;
		float cX = (this.getWidth()-tot_width)/2;
		// The buttons sit DIST/2 = 15 px below the bottom of the text.
		float cY = mText.getY()+mText.getHeight()+(DIST/2);
		trueSprite.setPosition(cX, cY);
		falseSprite.setPosition(cX+trueSprite.getWidth()+DIST, cY);
		this.attachChild(trueSprite);
		this.attachChild(falseSprite);
	}

	public void resetPanel() {
		setOutOfScene();
	}

	public void setOutOfScene() {
		// Two widths to the left of x=0 keeps the whole panel off screen, whatever its width.
		this.setPosition(-this.getWidth()*2, this.getY());
		
	}

	@Override
	public boolean isClickOnItem(float x, float y) {
		return false;
	}

	@Override
	public void animIn() {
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
		// Removed when finished, so each later reset and register reuses the same modifier instead
		// of leaving finished copies registered.
		mEntryModifier.setRemoveWhenFinished(true);
		mExitModifier.setRemoveWhenFinished(true);
	}

	@Override	
	public boolean isIn() {
		// Exact comparison: false during a slide and true only when the panel is at rest at
		// startX.
		return this.getX() == startX;
	}
	
	/**
	 * Only hides the panel; setActive(true) does nothing, so showing it again takes animIn.
	 */
	public void setActive(boolean active){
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
