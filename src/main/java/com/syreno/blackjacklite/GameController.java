/*
 * Mediates between the game view and the table model. View actions such as hit, stand, bets, split
 * and insurance are forwarded to the model, and model events such as dealt cards, results, button
 * states and money changes are forwarded to the view. It keeps no game state beyond those two
 * references. Both setters must be called before any other method, or the forwarding calls hit a
 * null reference.
 */
package com.syreno.blackjacklite;

import com.syreno.blackjacklite.interfaces.IGameModel;
import com.syreno.blackjacklite.interfaces.IGameModelListener;
import com.syreno.blackjacklite.interfaces.IGameScene;
import com.syreno.blackjacklite.interfaces.IGameViewListener;

public class GameController implements IGameViewListener, IGameModelListener {

	private IGameScene view;
	private IGameModel model;
	
	public void setIGameScene(IGameScene view){
		this.view = view;
	}
	
	public void setIGameModel(IGameModel model){
		this.model = model;
	}
	
	public void playerCallCard(){
		model.playerCallCard();
	}
	
	public void playerCallStand(){
		model.playerCallStand();
	}
	
	public void touchFiche(int value) {
		model.addMoneyToBet(value);
	}

	@Override
	public void moneyBetChanged(int new_value) {
		// The model reports the new bet total, and the view shows it as chips.
		view.addFiche(new_value);
	}

	@Override
	public void scoreWinChanged(int new_value) {
		// Win and total scores map onto the view's buy and free score displays respectively.
		view.onScoreBuyChanged(new_value);
	}
	
	@Override
	public void scoreTotChanged(long new_value) {
		view.onScoreFreeChanged(new_value);
	}

	public void startNewGame() {
		// The view is reset before the model starts, so events the model raises while starting
		// land on a cleared view.
		view.startNewGame();
		model.startNewGame();
	}

	@Override
	public void resetFiches() {
		// Clearing chips sets the model's bet to zero rather than subtracting from it.
		model.setMoneyBet(0);		
	}

	@Override
	public void onStartHand() {
		model.onStartHand();
	}

	@Override
	public void playerReceivedCard(Card c, int points, int hand) {
		view.distributeCardToPlayer(c, points, hand);
	}

	@Override
	public void dealerReceivedCard(Card c, int points) {
		view.distributeCardToDealer(c, points);
	}

	@Override
	public void playerLoose(int hand) {
		view.onPlayerLoose(hand);
	}

	@Override
	public void playerWin(int hand) {
		view.onPlayerWin(hand);
	}

	@Override
	public void playersDraw(int hand) {
		view.onPlayersDraw(hand);
	}

	@Override
	public void playerGiveInsurance() {
		view.onReceiveInsurance();
	}

	@Override
	public void notifyError(String msg) {
		view.onError(msg);
	}

	@Override
	public void playerSurrender() {
		model.playerCallSurrender();
	}

	@Override
	public void playerCallDouble() {
		model.playerCallDouble();
	}

	@Override
	public void setPlayerCanSplit(boolean value) {
		view.setSplitactive(value);
	}

	@Override
	public void playerCanInsurance() {
		// The table buttons are disabled at the same time as the insurance offer is shown.
		view.activateInsurance();
		view.disactiveTableBtns();
	}

	@Override
	public void playerCallSplit() {
		model.playerCallSplit();
	}

	@Override
	public void playerSplitted(int points) {
		view.onPlayerSplit(points);
	}

	@Override
	public void setPlayerSurrender(boolean value) {
		view.setSurrenderActive(value);		
	}

	@Override
	public void setPlayerDouble(boolean value) {
		view.setDoubleActive(value);
	}

	@Override
	public void setPlayerHit(boolean value) {
		view.setHitActive(value);
	}

	@Override
	public void setPlayerStand(boolean value) {
		view.setStandActive(value);
	}

	@Override
	public void dealerCanShowCards() {
		view.activateDealerTurn();
	}

	@Override
	public void playerCallInsurance() {
		model.playerCallInsurance();
	}

	@Override
	public void playerNotCallInsurance() {
		model.playerNotCallInsurance();
	}

	@Override
	public void disactiveGameBtns() {
		view.disactiveTableBtns();
	}

	@Override
	public void playerFinishHand() {
		model.onPlayerFinishHand();
	}

	@Override
	public void finishGame(int win) {
		view.onFinishGame(win);
	}

	@Override
	public void startNewHand(boolean rebet) {
		// The current bet is read before the model starts the new hand, so that with rebet it can
		// be added again, but only when total money is above zero; e.g. a bet of 50 with a total
		// of 200 rebets 50, while a total of 0 adds nothing.
		int money = model.getMoneyBet();
		view.startNewGame();
		model.startNewHand();
		if(rebet && model.getTotMoney()>0){
			model.addMoneyToBet(money);
		}
	}

	@Override
	public void notifyActualPanel(int currentHand) {
		view.setPanels(currentHand);

	}

	@Override
	public void notifyNoMoney() {
		view.notifyNoMoney();

	}
	
	@Override
	public void notifyChipStatus(long value){
		view.setChipStatus(value);
	}

	@Override
	public void touchAllIn() {
		model.allIn();
	}

	@Override
	public void startHand() {
		// The view receives the bet amount before the model starts the hand.
		view.startNewHand(model.getMoneyBet());
		model.startHand();		
	}

	@Override
	public void playerCallShareScore() {
		// The share action passes the model's total money to the view.
		view.showShareScore(model.getTotMoney());
		
	}
	
}
