/*
 * Operations the game table view exposes. They start hands and games, show insurance, and deal
 * cards to the dealer or to a numbered player hand with its points. They also show a split, draw,
 * win, loss or final score, place chips, update the chip stack, panels and scores, and report
 * errors, score sharing and table button states.
 */
package com.syreno.blackjacklite.interfaces;

import com.syreno.blackjacklite.Card;

public interface IGameScene {
	public void startNewHand(int bet);
	public void startNewGame();
	public void activateInsurance();
	public void onReceiveInsurance();
	public void activateDealerTurn();
	public void distributeCardToDealer(Card card, int points);
	public void distributeCardToPlayer(Card card, int points, int playerHand);
	public void onPlayerSplit(int points);
	public void onPlayersDraw(int number);
	public void onPlayerWin(int number);
	public void onPlayerLoose(int number);
	public void onFinishGame(int finalScore);
	public void addFiche(int bet);
	public void resetTable();
	public void setChipStatus(long stack);
	public void setPanels(int currentHand);
	public void onScoreFreeChanged(long score);
	public void onScoreBuyChanged(int score);
	public void disactiveTableBtns();
	public void notifyNoMoney();
	public void onError(String msg);
	public void showShareScore(long shareScore);
	public void allGameItemIn();
	
	/**
	 * One method per player action button, each taking whether that button is active.
	 */
	public void setHitActive(boolean active);
	public void setStandActive(boolean active);
	public void setSurrenderActive(boolean active);
	public void setDoubleActive(boolean active);
	public void setSplitactive(boolean active);
}
