/*
 * Callbacks through which a game model tells its observer about dealt cards with their point
 * totals, insurance, splits, and draws, wins and losses by hand number. It also reports chip,
 * score and bet changes, the end of the game, and errors.
 */
package com.syreno.blackjacklite.interfaces;

import com.syreno.blackjacklite.Card;

public interface IGameModelListener {
	public void dealerReceivedCard(Card c, int points);
	/**
	 * hand picks one of the player's hands, since a split makes several.
	 */
	public void playerReceivedCard(Card c, int points, int hand);
	public void playerCanInsurance();
	public void playerSplitted(int points);
	public void playersDraw(int number);
	public void playerWin(int number);
	public void playerLoose(int number);
	public void finishGame(int finalScore);
	public void notifyChipStatus(long money);
	public void notifyActualPanel(int number);
	public void startHand();
	public void scoreTotChanged(long points);
	public void scoreWinChanged(int points);
	public void moneyBetChanged(int money);
	public void dealerCanShowCards();
	public void disactiveGameBtns();
	/**
	 * The setPlayer methods switch each player action on or off, one boolean per action.
	 */
	public void setPlayerHit(boolean enable);
	public void setPlayerStand(boolean enable);
	public void setPlayerSurrender(boolean enable);
	public void setPlayerDouble(boolean enable);
	public void setPlayerCanSplit(boolean enable);
	public void playerGiveInsurance();
	public void notifyNoMoney();
	public void notifyError(String msg);
}
