/*
 * Unit tests of the Hand and Player rules, using club cards made by card(i), where i is the rank
 * position counted from 0 for the ace. Player needs a PrefManager, so the tests run under
 * Robolectric for its application context. card is also used by Driver and TableGameTest to stack
 * the shoe.
 */
package com.syreno.blackjacklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syreno.blackjacklite.enumer.Suit;
import com.syreno.blackjacklite.managers.PrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Points, blackjack and the split, double, surrender and insurance rules of a hand and a player. */
@RunWith(RobolectricTestRunner.class)
public class HandTest {

	static Card card(int idx) {
		// The value is the position plus one up to the ten at index 9, and 10 for indexes 10 to
		// 12: card(0) is worth 1 and card(12) is worth 10.
		return new Card(idx, idx < 10 ? idx + 1 : 10, false, Suit.CLUBS);
	}

	static Hand hand(int... idx) {
		Hand h = new Hand();
		for (int i : idx) h.addNextCard(card(i));
		return h;
	}

	/** A player holding the cards, with total money and a bet. */
	static Player player(long money, int bet, int... idx) {
		Player p = new Player(new PrefManager(RuntimeEnvironment.getApplication()));
		p.setTotMoney(money);
		p.setBetMoney(bet);
		for (int i : idx) p.addNextCard(card(i));
		return p;
	}

	@Test
	public void acesCountElevenOnlyWhileTheHandStaysAtMost21() {
		assertEquals(17, hand(0, 5).getHandPoint());
		// Ace, six and ten make 1 + 6 + 10 = 17, since the ace as 11 would give 27.
		assertEquals(17, hand(0, 5, 9).getHandPoint());
		assertEquals(12, hand(0, 0).getHandPoint());
		// Two aces and a nine make 1 + 1 + 9 = 11; raising one ace by 10 gives 21, and raising
		// both would go past it.
		assertEquals(21, hand(0, 0, 8).getHandPoint());
		// Ace, nine and five make 15, since the ace as 11 would give 25.
		assertEquals(15, hand(0, 8, 4).getHandPoint());
	}

	@Test
	public void blackjackIsTwentyOneOnTwoUnsplitCards() {
		assertTrue(hand(0, 12).hasBlackJack());
		assertFalse(hand(0, 4, 4).hasBlackJack());
		assertFalse(hand(4, 5, 9).hasBlackJack());
		Player p = player(10000, 100, 0, 0);
		// After a split, the hand holding ace and king totals 21 on two cards, yet the player does
		// not report a blackjack.
		p.split();
		p.addNextCard(card(12));
		assertTrue(p.getHand().hasBlackJack());
		assertFalse(p.hasBlackJack());
	}

	@Test
	public void splitNeedsOneRankOrValueOneHandAndMoneyForTheSecondBet() {
		assertTrue(player(1000, 500, 7, 7).canSplit());
		// 12 and 11 are two different faces, both worth 10, so equal value allows the split, while
		// 12 and 8 are 10 and 9.
		assertTrue(player(1000, 500, 12, 11).canSplit());
		assertFalse(player(1000, 500, 12, 8).canSplit());
		// The second bet must fit next to the first: two bets of 500 fit in 1000, two of 501 do
		// not.
		assertFalse(player(1000, 501, 7, 7).canSplit());
		Player p = player(10000, 100, 7, 7);
		p.split();
		p.addNextCard(card(7));
		assertFalse(p.canSplit());
	}

	@Test
	public void doubleSurrenderAndInsuranceOnlyOnTheFirstTwoCards() {
		assertTrue(player(1000, 500, 3, 4).canDouble());
		assertTrue(player(1000, 500, 0, 3).canDouble());
		// Both refused hands are pairs, two fours and two eights, while four and five or ace and
		// four may double.
		assertFalse(player(1000, 500, 3, 3).canDouble());
		assertFalse(player(1000, 500, 7, 7).canDouble());
		assertFalse(player(1000, 500, 1, 2, 3).canDouble());
		assertFalse(player(1000, 501, 3, 4).canDouble());

		assertTrue(player(1000, 500, 1, 2).canSurrender());
		assertFalse(player(1000, 500, 1, 2, 3).canSurrender());

		assertTrue(player(151, 100, 9, 8).canInsurance());
		// With a bet of 100, a total of 151 allows insurance and 150 does not, so the bet plus
		// half of it must stay below the total.
		assertFalse(player(150, 100, 9, 8).canInsurance());
		assertFalse(player(1000, 100, 1, 2, 3).canInsurance());
		Player p = player(1000, 100, 7, 7);
		p.split();
		assertFalse(p.canInsurance());
	}
}
