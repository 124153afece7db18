/*
 * A dealer-side player that keeps drawing until its hand reaches at least 17, pausing before each
 * decision and reporting the outcome back to the game model.
 */
package com.syreno.blackjacklite;

import com.syreno.blackjacklite.interfaces.IGameModel;
import com.syreno.blackjacklite.interfaces.IGamePreference;

import org.json.JSONObject;

public class CPU extends Player {
	
	public CPU(IGamePreference pPref){
		super(pPref);
	}
	
	public CPU(JSONObject data, IGamePreference pPref) {
		super(data, pPref);
	}

	public void play(IGameModel dealer, long delay) {
		// Over 21 tells the model that all player hands win, and 17 to 21 asks it to settle; e.g.
		// 16 draws again.
		while (true) {
			delayMove(delay);
			if (getHandPoint() > 21) {
				dealer.onPlayerWinAllHand();
				break;
			} else if (getHandPoint() >= 17) {
				dealer.checkWin();
				break;
			} else {
				dealer.dealerCallCard();
			}
		}
	}

	private void delayMove(long delay) {
		if(delay>0){
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

}
