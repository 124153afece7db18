/*
 * Input events the table view passes on: chip touches and all in, starting a hand with a rebet
 * flag, each player action, finishing a hand, and sharing the score.
 */
package com.syreno.blackjacklite.interfaces;

public interface IGameViewListener {
	public void onStartHand();
	public void startNewHand(boolean rebet);
	public void resetFiches();
	
	public void touchFiche(int value);
	public void touchAllIn();
		
	public void playerCallInsurance();
	public void playerNotCallInsurance();
	public void playerCallStand();
	public void playerCallDouble();
	public void playerSurrender();
	public void playerCallSplit();
	public void playerCallCard();
	public void playerFinishHand();
	public void playerCallShareScore();
}
