/*
 * A hint panel that slides horizontally between its placed position and a point off the left edge,
 * showing centred white text. setModifier records the current X as the on-screen stop and builds
 * the entry and exit moves, and resetPos then hides the panel. A listener clears canAnimate while
 * a move runs, so animIn and animOut are ignored until it ends.
 */
package com.syreno.blackjacklite.widget;

import com.syreno.blackjacklite.interfaces.ITableItem;
import com.syreno.blackjacklite.managers.FontManager;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;
import org.anddev.andengine.util.modifier.ease.EaseStrongOut;

public class HintBox extends AnimatedSprite implements ITableItem {

	static private final float ANIM_DURATION = 0.5f;
	/**
	 * Built only by setModifier; animIn and animOut need it to have run first.
	 */
	private MoveModifier mEntryModifier, mExitModifier;
	private ChangeableText mText;
	/**
	 * False while a move is running; a call to animIn or animOut made then is dropped, not queued.
	 */
	public boolean canAnimate;
	private float startX;
	/**
	 * Off-screen X the panel hides at, two widths left of zero: a width of 100 gives -200.
	 */
	private float coordX;
	
	public HintBox(final float pX, final float pY,
			final TiledTextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion.clone());
		
		// The text holds at most 10 characters.
		mText = new ChangeableText(0, 0, FontManager.getGothicFontWhite(), " ", 10);
		
		this.coordX = -(this.getWidth() * 2);
		
		centerTextPosition();
		this.attachChild(mText);
		this.canAnimate = true;
	}
	
	/**
	 * Turns coordX into the parent's local space so the hidden spot stays at the same scene X. A
	 * parent at X 50 moves -200 to -250. A parent must already be set.
	 */
	public void resetPos() {
		this.coordX  -= getParent().getX();
    	// Must run before setOutOfScene, because setModifier takes the current on-screen X as the
    	// stop point.
    	this.setModifier();
    	this.setOutOfScene();
	}

	public void setOutOfScene() {
		this.setPosition(coordX, this.getY());
	}

	public void changeText(String txt) {
		mText.setText(txt);
		centerTextPosition();
	}

	private void centerTextPosition() {
		final float cX = (this.getWidth() - mText.getWidth()) / 2;
		final float cY = (this.getHeight() - mText.getHeight()) / 2;

		mText.setPosition(cX, cY);
	}

	/**
	 * The hint never reports a click, so touches pass through it.
	 */
	@Override
	public boolean isClickOnItem(float pX, float pY) {
		return false;
	}

	@Override
	public void animIn() {
		if(canAnimate) { 
			this.mEntryModifier.reset();
			this.registerEntityModifier(this.mEntryModifier);
		}
	}

	@Override
	public void animOut() {
		if(canAnimate) { 
			this.mExitModifier.reset();
			this.registerEntityModifier(this.mExitModifier);
		}
	}

	@Override
	public boolean isIn() {
		// Exact float match with the recorded stop, so this holds only once the entry move has
		// fully ended.
		return this.getX() == this.startX;
	}

	@Override
	public void setModifier() {
		this.startX = this.getX();

		this.mEntryModifier = new MoveModifier(ANIM_DURATION, 
				this.coordX,
				this.startX,
				this.getY(),
				this.getY(), EaseStrongOut.getInstance());
		this.mExitModifier = new MoveModifier(ANIM_DURATION, 
				this.startX,
				this.coordX,
				this.getY(),
				this.getY(), EaseStrongOut.getInstance());
		this.mEntryModifier.addModifierListener(new MyListener());
		this.mExitModifier.addModifierListener(new MyListener());
		// Finished moves unregister themselves, so animIn and animOut can reset and register the
		// same modifier again.
		this.mEntryModifier.setRemoveWhenFinished(true);
		this.mExitModifier.setRemoveWhenFinished(true);
	}

	/**
	 * Left empty: the hint has no active or inactive look.
	 */
	@Override
	public void setActive(boolean b) {
	}
	
	/*
	 * Classe che disabilita l'animazione fino al termine dell'animazione stessa...
	 * evitando cosi che partano piu' animazioni dello stesso elemento allo stesso momento.  
	 */
	private class MyListener implements
	IModifier.IModifierListener<IEntity> {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			HintBox.this.canAnimate = false;
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				IEntity pItem) {
			HintBox.this.canAnimate = true;
		}
	}

}
