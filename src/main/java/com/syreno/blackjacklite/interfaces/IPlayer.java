/*
 * Player state that can span several hands after a split. It adds cards to the current hand,
 * reports that hand's points and last card, and moves to the next hand. It also tracks bet money
 * and payment per hand and answers whether split, double, insurance, surrender or blackjack apply.
 */
package com.syreno.blackjacklite.interfaces;

import com.syreno.blackjacklite.Card;
import com.syreno.blackjacklite.Hand;

/**
 * define the methods that a Player must implement
 */
public interface IPlayer {
	public void addNextCard(Card c);
	public int getHandPoint();
	public Card getLastCard();
	public int getCurrentHand();
	public void nextHand();
	public boolean isFirstAce();
	public void setPayedHand(boolean payed, int money);
	public boolean isHandPayed();
	public boolean canSplit();
	public boolean canDouble();
	public void setBetMoney(int money);
	public void addBetMoney(int money);
	public int getBetMoney();
	public int getTotBetMoney();
	public void split();
	public boolean hasBlackJack();
	public boolean areHandsTerminated();
	public boolean areHandsPayed();
	public boolean isInitHand();
	public Hand getHand();
	public boolean canInsurance();
	public boolean canSurrender();
}
