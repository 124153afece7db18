/*
 * One blackjack hand: its cards in deal order, the bet on it, and whether it is finished and paid,
 * along with the amount won. Scoring treats index-0 cards as aces worth 1 or 11. It answers the
 * split, double and blackjack checks, and it serialises to JSON with the same keys its JSON
 * constructor reads.
 */
package com.syreno.blackjacklite;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Hand {

	protected LinkedList<Card> mCardList = new LinkedList<Card>();
	private int betMoney;
	private boolean isFinish;
	private boolean isHandPayed;
	private int win;

	public Hand() {
		setBetMoney(0);
		isFinish = false;
		isHandPayed = false;
		this.win = 0;
	}
	
	public Hand(JSONObject data) {
		// Defaults are set first, so any field not reached before a JSON error keeps zero or
		// false.
		this();
		
		try {
			betMoney = data.getInt("betMoney");
			isFinish = data.getBoolean("isFinish");
			isHandPayed = data.getBoolean("isPayed");
			this.win = data.getInt("winMoney");
			
			JSONArray array_in_game = data.getJSONArray("cards");
			for(int i = 0; i < array_in_game.length(); i++){
				Card c = new Card(array_in_game.getJSONObject(i));
				mCardList.add(c);
			}
						
		} catch (JSONException e) {
			e.printStackTrace();
		}		
	}

	public Card getLastCard() {
		return mCardList.getLast();
	}

	public Card getFirstCard() {
		return mCardList.getFirst();
	}

	public int getHandPoint() {
		int result = 0;
		int aceCounter = 0;

		for (Card c : mCardList) {
			result += c.getValue();
			if (c.getIdx() == 0)
				aceCounter++;
		}
		// Each ace first counts as 1, then each ace adds 10 while the total stays at or under 21;
		// e.g. A,6 goes from 7 to 17, A,A,9 goes from 11 to 21 and stops, and A,9,5 stays 15
		// because 25 would bust.
		for (int i = 0; i < aceCounter; i++) {
			if (result + 10 == 21) {
				result = 21;
				break;
			} else if (result + 10 > 21)
				break;
			else
				result += 10;
		}

		return result;
	}

	public void clear() {
		mCardList.clear();
		betMoney = 0;
		isFinish = false;
		isHandPayed = false;
		this.win = 0;
	}

	public void addNextCard(Card dealCard) {
		mCardList.addLast(dealCard);
	}

	public boolean canSplit() {
		if (mCardList.size() == 2) {
			Card c1 = mCardList.get(0);
			Card c2 = mCardList.get(1);

			// Either the same rank index or the same value allows a split, so a king and a queen
			// (both 10) can be split.
			if (c1.getIdx() == c2.getIdx() || c1.getValue() == c2.getValue())
				return true;
		}
		return false;
	}

	public boolean canDouble() {
		// Doubling needs exactly two cards totalling 9 to 15 after ace adjustment; a soft A,6
		// counts 17 and cannot double.
		return getHandPoint() >= 9 && getHandPoint() <= 15
				&& mCardList.size() == 2;
	}

	public boolean isFirstAce() {
		return mCardList.getFirst().getIdx() == 0;
	}

	public boolean hasBlackJack() {
		return mCardList.size() == 2 && getHandPoint() == 21;
	}

	public int getBetMoney() {
		return betMoney;
	}

	public void setBetMoney(int betMoney) {
		this.betMoney = betMoney;
	}

	public void addBetMoney(int value) {
		setBetMoney(getBetMoney() + value);
	}

	public boolean isInitHand() {
		// This is true for empty and one-card hands as well as two-card ones.
		return mCardList.size() <= 2;
	}

	public Hand splitHand() {
		// The new hand copies the bet and takes the last card, leaving the rest here; removeLast
		// throws on an empty hand.
		Hand result = new Hand();
		result.setBetMoney(getBetMoney());
		result.addNextCard(mCardList.removeLast());
		return result;
	}

	public boolean isHandFinish() {
		return isFinish;
	}

	public void setFinish(boolean value) {
		isFinish = value;
	}

	public boolean isHandPayed() {
		return isHandPayed;
	}

	public void setHandPayed(boolean value, int money) {
		isHandPayed = value;
		// The amount won is stored together with the paid flag.
		this.win = money;
	}
	
	public int getWinHand(){
		return win;
	}
	
	public int getCardInHand(){
		return mCardList.size();
	}

	public List<Card> getCards() {
		return mCardList;
	}
	
	public boolean isEquals(Hand hand){
		// The win amount is not compared; only the bet, the finish and paid flags, and the cards
		// are.
		if(betMoney != hand.getBetMoney()) return false;
		else if(isFinish != hand.isFinish) return false;
		else if(isHandPayed != hand.isHandPayed) return false;
		else if(hand.getCards().size() == mCardList.size()){
			for(int i = 0; i < mCardList.size(); i++){
				if(!mCardList.get(i).isEquals(hand.getCards().get(i))){
					return false;
				}
			}
			return true;
		}
		else return false;
	}

	public JSONObject toJSONObject() throws Exception {
		JSONObject result = new JSONObject();
		
		JSONArray cards = new JSONArray();
		for(Card c: mCardList){
			cards.put(c.toJSONObject());
		}
		
		result.put("cards", cards)
			  .put("betMoney", betMoney)
			  .put("isFinish", isFinish)
			  .put("isPayed", isHandPayed)
			  .put("winMoney", win);
		
		return result;
	}

}
