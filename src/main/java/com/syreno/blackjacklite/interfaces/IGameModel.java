/*
 * Contract for a blackjack game model. It starts games and hands, takes bets (added, set or all
 * in), handles insurance and the player's stand, double, surrender, split and hit, draws dealer
 * cards, checks wins, saves and restores a game, and serializes itself to JSON. Getters expose the
 * dealer, deck, player, current bet and total money.
 */
package com.syreno.blackjacklite.interfaces;

import com.syreno.blackjacklite.CPU;
import com.syreno.blackjacklite.Deck;
import com.syreno.blackjacklite.Player;

import org.json.JSONObject;

/**
 * define the methods that a game model based on blackjack game must implement
 */
public interface IGameModel {
	public void startNewGame();
	public void startNewHand();
	public boolean checkInsurance();
	public void addMoneyToBet(int money);
	public void setMoneyBet(int money);
	public void allIn();
	public void playerCallInsurance();
	public void playerNotCallInsurance();
	public void playerCallStand();
	public void playerCallDouble();
	public void playerCallSurrender();
	public void playerCallSplit();
	public void playerCallCard();
	public void dealerCallCard();
	public void onPlayerFinishHand();
	public void onPlayerWinAllHand();
	public void checkWin();
	public void startHand();
	public void restoreSavedGame();
	public void saveGame();
	public void onStartHand();
	
	public CPU getDealer();
	public Deck getDeck();
	public Player getPlayer();
	public int getMoneyBet();
	public long getTotMoney();
	
	public JSONObject toJSONObject();
	public boolean isDealerPlay();
	
}
