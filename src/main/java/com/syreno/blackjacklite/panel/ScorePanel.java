/*
 * Bar sprite with two yellow labels, TOT: at x=10 and BET: at x=250. Each label is followed by a
 * white number that callers update through setFreeValue, setBetValue or setValues. The labels are
 * centred vertically in the sprite, and the numbers take their y.
 */
package com.syreno.blackjacklite.panel;

import com.syreno.blackjacklite.managers.FontManager;

import org.anddev.andengine.entity.sprite.Sprite;
import org.anddev.andengine.entity.text.ChangeableText;
import org.anddev.andengine.entity.text.Text;
import org.anddev.andengine.opengl.texture.region.TextureRegion;

public class ScorePanel extends Sprite{
	private static final int AREA_WIDTH = 240;
	private static final int MAX_CHAR = 25;
	private static final String TOT = "TOT:";
	private static final String BET = "BET:";
	private static final int DIST = 10;
	
	private ChangeableText cTotText, cBetText;

	

	public ScorePanel(float pX, float pY, TextureRegion pTextureRegion) {
		super(pX, pY, pTextureRegion);
		//creiamo i 2 Text con le scritte fisse
		Text freeText = new Text(DIST, pY, FontManager.getGothicFontYellow(), TOT);
		// Vertical centring: e.g. a 40-px bar with 20-px text gives cY=10; the pY given to the
		// Text above is replaced here.
		float cY = (this.getHeight()-freeText.getHeight())/2;
		float cX = DIST;
 		freeText.setPosition(cX, cY);
		Text betText = new Text(0, cY, FontManager.getGothicFontYellow(), BET);
		// BET: starts one area width plus DIST from the left: 240+10 = 250.
		cX = AREA_WIDTH+DIST;
		betText.setPosition(cX, cY);
		this.attachChild(freeText);
		this.attachChild(betText);
		createChangeableTexts(freeText, betText);
	}
	
	private void createChangeableTexts(Text freeText, Text betText){
		// 25 characters is enough for any long in decimal, which is at most 20 characters with the
		// sign.
		cTotText = new ChangeableText(0, 0, FontManager.getGothicFontWhite(), "0", MAX_CHAR);
		cTotText.setPosition(freeText);
		// The number starts just right of its label: label x + label width + 4, since 2*10/5 = 4
		// in integer math.
		float cX = freeText.getWidth()+cTotText.getX()+2*DIST/5;
		cTotText.setPosition(cX, cTotText.getY());
		this.attachChild(cTotText);
		
		cBetText = new ChangeableText(0, 0, FontManager.getGothicFontWhite(), "0", MAX_CHAR);
		cBetText.setPosition(betText);
		cX = betText.getWidth()+cBetText.getX()+2*DIST/5;
		cBetText.setPosition(cX, cBetText.getY());
		this.attachChild(cBetText);

	}
	
	/**
	 * Aggiorniamo il ChangeableText della FreeZone
	 * @param freeZone
	 */
	public void setFreeValue(long freeZone){
		cTotText.setText(String.valueOf(freeZone));
		
	}
	
	/**
	 * Aggiorniamo il ChangeableText del TextBet
	 * @param bet
	 */
	public void setBetValue(int bet){
		cBetText.setText(String.valueOf(bet));
		
	}
	
	public void setValues(int tot, int bet){
		this.setFreeValue(tot);
		this.setBetValue(bet);
	}
	
	/**
	 * Metodo che si deve richiamare quando viene iniziata una nuova partita.
	 */
	public void resetValueForNewHand(){
		setBetValue(0);
	}

}
