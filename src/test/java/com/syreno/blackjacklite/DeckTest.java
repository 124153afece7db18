/*
 * Unit tests of Deck. A shoe of n decks must hold n full decks with the right values. Dealt cards
 * must move to the discards, a shuffle must be asked for once the shoe drops below its talon, and
 * shuffle must restore the full count.
 */
package com.syreno.blackjacklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DeckTest {

	@Test
	public void shoeHoldsFullDecksAndTheValuesOfTheirRanks() {
		Deck deck = new Deck(2);
		int sum = 0, aces = 0;
		for (Card c : deck.getCards()) {
			sum += c.getValue();
			if (c.getIdx() == 0) aces++;
		}
		assertEquals(2 * Deck.DECK_SIZE, deck.getNumberOfCard());
		// Per suit, ace to ten add up to 1+2+...+10 = 55, and the three faces add 30; with 4 suits
		// and 2 decks that gives 680.
		assertEquals(2 * 4 * (55 + 30), sum);
		assertEquals(8, aces);
	}

	@Test
	public void dealtCardsGoToTheDiscardsUntilTheTalonCallsForAShuffle() {
		Deck deck = new Deck(1);
		Card top = deck.getCards().getFirst();
		assertSame(top, deck.dealCard());
		assertSame(top, deck.getDiscardCards().getLast());
		assertEquals(51, deck.getNumberOfCard());
		// The loop stops exactly at the talon. needToShuffle is still false there and turns true
		// only after one more card, so the threshold is strictly below the talon.
		while (deck.getNumberOfCard() > deck.getTalon()) {
			assertFalse(deck.needToShuffle());
			deck.dealCard();
		}
		assertFalse(deck.needToShuffle());
		deck.dealCard();
		assertTrue(deck.needToShuffle());
		deck.shuffle();
		// shuffle takes the discards back, giving 52 cards again with an empty discard pile.
		assertEquals(Deck.DECK_SIZE, deck.getNumberOfCard());
		assertTrue(deck.getDiscardCards().isEmpty());
		assertFalse(deck.needToShuffle());
	}
}
