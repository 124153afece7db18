/*
 * Transparent base panel for one hand of cards. It keeps the card sprites in arrival order, a
 * score display that starts hidden, and a hint box at y=140 whose tile is picked by color. Each
 * card is placed DIST_X further right than the previous one, measured from the panel's x, either
 * at once through insert or by a half-second slide from insertAndAnimate. MyListener hides the
 * score while a slide runs and shows it when the slide ends, but only for modifiers a subclass
 * attaches it to. resetPanel detaches all cards and hides the score and hint for the next hand.
 */
package com.syreno.blackjacklite.panel;

import android.graphics.Color;

import com.syreno.blackjacklite.widget.CardSprite;
import com.syreno.blackjacklite.widget.HintBox;
import com.syreno.blackjacklite.widget.Scorer;

import java.util.LinkedList;

import org.anddev.andengine.entity.IEntity;
import org.anddev.andengine.entity.modifier.MoveModifier;
import org.anddev.andengine.entity.primitive.Rectangle;
import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.opengl.texture.region.TextureRegion;
import org.anddev.andengine.opengl.texture.region.TiledTextureRegion;
import org.anddev.andengine.util.modifier.IModifier;

public abstract class GamerPanel extends Rectangle{
	protected Scorer mScorer;
	protected LinkedList<CardSprite> mListCard;
	protected static final int DIST_X = 25;
	protected static final int DIST_Y = 5;
	private HintBox mHintBox;
	protected static final int CARD_IN_ROW = 4;
	private static final int HINT_Y = 140;
	protected static final float DURATION = 0.5f;
	protected MoveModifier result;
	protected MyListener mListener;
	
	
	public GamerPanel(float pX, float pY, float pWidth, float pHeight, TextureRegion segnapuntiRegion, TiledTextureRegion hintRegion) {
		super(pX, pY, pWidth, pHeight);
		this.setColor(0, 0, 0, 0);
		mListCard = new LinkedList<CardSprite>();
		// The regions are cloned so this panel's scorer and hint box do not share region objects
		// with other panels built from the same regions.
		mScorer = new Scorer(0, 0, segnapuntiRegion.clone());
		this.setScorerVisible(false);
		this.attachChild(mScorer);
		mListener = new MyListener();
		mHintBox = new HintBox(0, HINT_Y, hintRegion.clone());
		this.attachChild(mHintBox);
	}
	
	public void resetPanel(){
		this.setScorerVisible(false);
		mHintBox.setOutOfScene();
		this.setCardsActive(true);
		for(Sprite flip : mListCard){
			flip.detachSelf();
		}
		mListCard.clear();
	}
	
	public MoveModifier getModifier(Sprite flip){
		// The slot comes from the count before the card is added, so card n (0-based) goes to
		// panel x + 25n; e.g. with the panel at 50 the third card lands at 100. The y target is
		// the panel's top.
		float toX = this.getX()+mListCard.size()*DIST_X;
		result = new MoveModifier(DURATION, flip.getX(), toX, flip.getY(), this.getY());
		return result;
	}
	
	/**
	 * 
	 * @param flip da mettere nel panel
	 */
	public void insertAndAnimate(CardSprite flip){
		// The modifier must be built before the add, because getModifier reads the list size to
		// choose the slot.
		flip.registerEntityModifier(getModifier(flip));
		mListCard.add(flip);
	}
	
	/**
	 * Inseriamo il cardsprite al posto giusto, SENZA fare nessun tipo di modifier
	 * @param flip
	 */
	public void insert(CardSprite flip){
		// Same slot rule as getModifier, but only x changes; the card keeps its current y.
		float toX = this.getX()+mListCard.size()*DIST_X;
		flip.setPosition(toX, flip.getY());
		mListCard.add(flip);
	}
	
	public void setCardsScore(int new_value){
		mScorer.changeText(new_value);
	}
	
	public void setScorerVisible(boolean visible){
		mScorer.setVisible(visible);
	}
	
	public void animInBox(String text, int color){
		// Colors other than GREEN and RED leave the tile as it was; the text still changes and the
		// box still slides in.
		switch(color){
		case Color.GREEN:
			mHintBox.setCurrentTileIndex(0);
			break;
		case Color.RED:
			mHintBox.setCurrentTileIndex(1);
			break;
		}
		mHintBox.changeText(text);
		mHintBox.animIn();
	}
	
	public int getCardCount(){
		return this.mListCard.size();
	}
	
	/**
	 * Slots for later cards shift too, since they are computed from getX().
	 */
	public void addX(float x){
		this.setPosition(this.getX()+x, this.getY());
	}
	
	@Override
	public void onAttached() {
		super.onAttached();
		// The hint box position is reset each time the panel is attached.
		mHintBox.resetPos();
	}

	public void setCardsActive(boolean status) {
		if(status){
			for(CardSprite s : mListCard)
				s.activeCard();
		}else{
			for(CardSprite s : mListCard)
				s.disactiveCard();
		}
		
	}
	
	/**
	 * Shared through mListener: each modifier it is added to hides the scorer at start and shows
	 * it at the end.
	 */
	private class MyListener implements IModifier.IModifierListener<IEntity>{

		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {
			setScorerVisible(false);

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
			setScorerVisible(true);

		}
		
	}
}
