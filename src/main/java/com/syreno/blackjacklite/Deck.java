/*
 * A shoe of one or more 52-card decks, split into a draw list and a discard list, with a random
 * threshold (talon) that signals when to reshuffle. Dealing moves the head card to the discards.
 * Shuffle merges the discards back, shuffles the draw list and draws a new talon. The whole state,
 * talon included, round-trips through JSON for saved games.
 */
package com.syreno.blackjacklite;

import com.syreno.blackjacklite.enumer.Suit;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Deck {
	
	// ===========================================================
	// Constants
	// ===========================================================
	
	public static final int DECK_SIZE = 52;
	
	// ===========================================================
	// Fields
	// ===========================================================
	
	private LinkedList<Card> in_game_cards;
	private LinkedList<Card> discard_cards;
	private int number_of_deck;
	/**
	 * The reshuffle threshold: needToShuffle is true once fewer cards than this remain in the draw
	 * list.
	 */
	private int talon;
	// ===========================================================
	// Constructors
	// ===========================================================
	
	public Deck(int number_of_deck) {
		in_game_cards = new LinkedList<Card>();
		discard_cards = new LinkedList<Card>();
		this.number_of_deck = number_of_deck;
		initialize(number_of_deck);
	}
	
	public Deck(JSONObject data) {
		try {
			in_game_cards = new LinkedList<Card>();
			discard_cards = new LinkedList<Card>();
		
			// The saved talon is restored instead of drawing a new one; a JSON error leaves
			// whatever lists were filled up to that point.
			number_of_deck = data.getInt("num_of_decks");
			talon = data.getInt("talon");
			JSONArray array_in_game = data.getJSONArray("in_game_cards");
			setListFromJSONArray(array_in_game, in_game_cards);
			JSONArray array_discard = data.getJSONArray("discard_cards");
			setListFromJSONArray(array_discard, discard_cards);
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	// ===========================================================
	// Methods
	// ===========================================================
	
	private void initialize(int number_of_deck) {
		in_game_cards.clear();
		discard_cards.clear();
		setNumber_of_deck(number_of_deck);
		for (int h = 0; h < number_of_deck; h++) {
			for (int i = 0; i < 4; i++) {
				for (int j = 0; j < 13; j++) {
					// Index j runs 0..12 per suit, with value j+1 up to index 9 and 10 for indices
					// 10 to 12, so index 0 with value 1 is what Hand counts as an ace.
					in_game_cards.add(new Card(j, (j<10)? (j+1) : 10, false, Suit.values()[i]));
				}
			}
		}
		shuffle();
	}
	
	private void setListFromJSONArray(JSONArray array, List<Card> pList) throws JSONException{
		for(int i = 0; i < array.length(); i++){
			Card c = new Card(array.getJSONObject(i));
			pList.add(c);
		}
	}
	
	public Card dealCard() {
		// getFirst throws NoSuchElementException on an empty draw list; isEmpty reports that case.
		Card c = in_game_cards.getFirst();
		discard_cards.add(c);
		in_game_cards.remove(c);
		return c;
	}
	
	public boolean isEmpty(){
		return in_game_cards.size() == 0;
	}
	
	public void shuffle() {
		// Discards are merged back first, so the talon below is computed from the full shoe size.
		in_game_cards.addAll(discard_cards);
		discard_cards.clear();
		Collections.shuffle(in_game_cards);
		generateTalon();
	}

	public int getNumberOfCard(){
		return in_game_cards.size();
	}

	public LinkedList<Card> getCards() {
		return in_game_cards;
	}

	public LinkedList<Card> getDiscardCards() {
		return discard_cards;
	}

	public int getNumber_of_deck() {
		return number_of_deck;
	}

	public void setNumber_of_deck(int number_of_deck) {
		this.number_of_deck = number_of_deck;
	}
	
	public int getTalon(){
		return talon;
	}
	
	public void generateTalon(){
		// The talon is 1 to 20 plus half the remaining cards; for one full deck that gives 27 to
		// 46, so needToShuffle turns true after 7 to 26 cards have been dealt.
		talon = new Random().nextInt(20) + 1 + in_game_cards.size()/2;
	}
	
	public boolean needToShuffle(){
		return talon > in_game_cards.size();
	}

	public JSONObject toJSONObject() throws Exception {
		JSONObject result = new JSONObject();
		
		JSONArray array_in_game = new JSONArray();
		JSONArray array_discard = new JSONArray();
		for(Card c: in_game_cards){
			array_in_game.put(c.toJSONObject());
		}
		
		for(Card c: discard_cards){
			array_discard.put(c.toJSONObject());
		}
		
		result.put("in_game_cards", array_in_game)
			  .put("discard_cards", array_discard)
			  .put("num_of_decks", number_of_deck)
			  .put("talon", talon);
		
		return result;
	}
	
	/**
	 * Sizes, deck count and talon are checked first, then every card in both lists, in order.
	 */
	public boolean isEquals(Deck pDeck){
		return in_game_cards.size() == pDeck.in_game_cards.size() &&
			   discard_cards.size() == pDeck.discard_cards.size() &&
			   number_of_deck == pDeck.number_of_deck &&
			   talon == pDeck.talon &&
			   compareListCards(in_game_cards, pDeck.in_game_cards) &&
			   compareListCards(discard_cards, pDeck.discard_cards);
	}
	
	private boolean compareListCards(List<Card> list1, List<Card> list2){
		if(list1.size() == list2.size()){
			for(int i = 0; i < list1.size(); i++){
				if(!list1.get(i).isEquals(list2.get(i))){
					return false;
				}
			}
			return true;
		}
		else return false;
	}
	
}
