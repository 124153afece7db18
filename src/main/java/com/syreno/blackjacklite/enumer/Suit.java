/*
 * The four card suits, in the order SPADES, HEARTS, DIAMONDS, CLUBS.
 */
package com.syreno.blackjacklite.enumer;

public enum Suit {
	SPADES,
	HEARTS,
	DIAMONDS,
	CLUBS
}
