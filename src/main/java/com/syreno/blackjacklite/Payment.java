/*
 * Payout rules: a normal win pays the bet, blackjack pays 1.5x (a bet of 10 gives 15.0), and
 * insurance returns three times its stake (10 gives 30).
 */
package com.syreno.blackjacklite;

public class Payment {

	public static final int NORMAL_PAY = 1;
	public static final int INSURANCE_PAY = 2;
	public static final double BLACKJACK_PAY = 1.5;

	public static int getNormalWin(int bet) {
		return bet * NORMAL_PAY;
	}

	public static double getBlackJackWin(int bet) {
		return bet * BLACKJACK_PAY;
	}

	public static int getInsuranceRescue(int insurance_bet){
		return insurance_bet*2+insurance_bet;
	}
	
}
