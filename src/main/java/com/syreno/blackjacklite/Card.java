/*
 * A single playing card with a rank index, point value, suit and used flag. It converts to and
 * from JSON for saved games, and toJSONObject writes the same keys the JSON constructor reads.
 */
package com.syreno.blackjacklite;

import com.syreno.blackjacklite.enumer.Suit;

import org.json.JSONException;
import org.json.JSONObject;

public class Card {

	// ===========================================================
	// Fields
	// ===========================================================

	private int idx;
	private int value;
	private boolean used;
	private Suit suit;

	// ===========================================================
	// Constructors
	// ===========================================================

	public Card(int position, int value, boolean used, Suit suit) {
		this.idx = position;
		this.value = value;
		this.used = used;
		this.suit = suit;
	}
	
	/**
	 * On a missing or malformed key, the stack trace is printed and the fields not yet read keep
	 * Java defaults, so suit can end up null.
	 */
	public Card(JSONObject data) {
		try {
			idx = data.getInt("idx");
			value = data.getInt("value");
			used = data.getBoolean("isUsed");
			// The suit is stored by enum name, matching suit.name() in toJSONObject.
			suit = Suit.valueOf(data.getString("suit"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	// ===========================================================
	// Getter & Setter
	// ===========================================================

	public int getIdx() {
		return idx;
	}

	public int getValue() {
		return value;
	}

	public boolean isUsed() {
		return used;
	}

	public void setUsed(boolean used) {
		this.used = used;
	}

	public Suit getSuit() {
		return suit;
	}

	// ===========================================================
	// Methods
	// ===========================================================

	public JSONObject toJSONObject() {
		JSONObject result = new JSONObject();
		try {
			result.put("idx", idx)
				  .put("value", value)
				  .put("suit", suit.name())
				  .put("isUsed", used);
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	/**
	 * Every field is compared, including the used flag, so two cards of the same rank and suit
	 * differ if only one of them is used.
	 */
	public boolean isEquals(Card card){
		return idx == card.getIdx() &&
				value == card.getValue() &&
				suit == card.getSuit() &&
				used == card.isUsed();

	}

}
