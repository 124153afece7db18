/*
 * Tracks a blackjack player's bankroll and a list of hands, with a cursor that picks the active
 * hand most methods delegate to. Bankroll changes are written through to the game preference
 * store. The hands and the cursor are saved to JSON and restored from it, but the restored
 * bankroll is read from preferences. Splitting appends a hand and moves the cursor to it, and
 * nextHand marks the current hand finished and advances, wrapping to index 0.
 */
package com.syreno.blackjacklite;

import com.syreno.blackjacklite.interfaces.IGamePreference;
import com.syreno.blackjacklite.interfaces.IPlayer;
import com.syreno.blackjacklite.managers.PrefManager;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Player implements IPlayer {
	private long totMoney;
	private LinkedList<Hand> mHands;
	private int currentHand;
	private IGamePreference mPref;
	
	/**
	 * A new player starts with the initial bankroll and one empty hand; the preference store is
	 * not written here.
	 */
	public Player(final IGamePreference pref){
		mPref = pref;
		totMoney = PrefManager.INIT_TOT_MONEY;
		currentHand = 0;
		mHands = new LinkedList<Hand>();
		mHands.add(new Hand());
	}
	/**
	 * Hands read before a JSONException are kept, and the error is only printed, so the hand list
	 * can end up shorter than the saved array.
	 */
	public Player(JSONObject data, final IGamePreference pref){
		try {
			mPref = pref;
			totMoney = mPref.getTotMoneyPref();
			mHands = new LinkedList<Hand>();
			currentHand = data.getInt("currentHand");
			JSONArray hands_arr = data.getJSONArray("hands");
			for (int i=0; i<hands_arr.length(); i++){
				JSONObject hand_obj = hands_arr.getJSONObject(i);
				mHands.add(new Hand(hand_obj));
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public void addTotMoney(long value){
		setTotMoney(getTotMoney()+value);
	}
	public long getTotMoney() {
		return totMoney;
	}
	/**
	 * Every bankroll change, including those made through addTotMoney and payHand, is persisted
	 * through mPref.
	 */
	public void setTotMoney(long totMoney) {
		this.totMoney = totMoney;
		mPref.setTotMoney(totMoney);
	}
	
	public void startHand(){
		currentHand = 0;
	}
	/**
	 * Removes at most one hand, the last one, then resets the cursor and clears the hand at index
	 * 0, so a single split collapses back to one hand.
	 */
	public void clear(){
		currentHand = 0;
		if (mHands.size() > 1)
			mHands.removeLast();
		getHand().clear();
	}

	@Override
	public Hand getHand() {
		return mHands.get(currentHand);
	}
	@Override
	public boolean hasBlackJack() {
		// A blackjack counts only when the player has not split.
		return getHand().hasBlackJack() && mHands.size() == 1;
	}
	@Override
	public boolean canSplit() {
		// Checks that the bankroll covers one more copy of the current bet: bankroll 100, total
		// bets 40 and current bet 40 leave 20, so it is allowed.
		boolean enough = getTotMoney() - getTotBetMoney() - getBetMoney() >= 0;
		return enough && getHand().canSplit() && mHands.size()<=1;
	}
	@Override
	public boolean canDouble() {
		boolean enough = getTotMoney() - getTotBetMoney() - getBetMoney() >= 0;
		return enough && getHand().canDouble();
	}
	@Override
	public boolean canSurrender() {
		return getHand().isInitHand();
	}
	@Override
	public boolean canInsurance() {
		// Integer arithmetic with multiplication first: total bets 15 give 45 / 2 = 22, so the
		// bankroll must exceed 22.
		return getTotMoney() > getTotBetMoney() * 3 / 2 &&
			   getHands().size() <= 1 &&
			   getHand().getCards().size() <= 2;
	}
	@Override
	public void setBetMoney(int betMoney) {
		getHand().setBetMoney(betMoney);		
	}
	@Override
	public int getHandPoint() {
		return getHand().getHandPoint();
	}
	@Override
	public int getBetMoney() {
		return getHand().getBetMoney();
	}
	
	@Override
	public int getTotBetMoney(){
		int money = 0;
		for (Hand hand:mHands){
			money += hand.getBetMoney();
		}
		return money;
	}
	@Override
	public void addBetMoney(int value) {
		getHand().addBetMoney(value);
	}
	@Override
	public void addNextCard(Card dealCard) {
		getHand().addNextCard(dealCard);
	}
	@Override
	public Card getLastCard() {
		return getHand().getLastCard();
	}
	@Override
	public boolean isInitHand() {
		return getHand().isInitHand();
	}
	@Override
	public boolean isFirstAce() {
		return getHand().isFirstAce();
	}
	@Override
	public void split() {
		// The split-off hand is appended and made current, so it is played before the cursor wraps
		// back to the original.
		mHands.add(getHand().splitHand());
		setCurrentHand(mHands.size()-1);
		
	}
	@Override
	public void nextHand() {
		finishHand();
		// With two hands and the cursor at 1, it wraps to 0 rather than going past the end.
		if (currentHand+1 >= mHands.size()){
			currentHand = 0;
		}
		else
			currentHand+=1;
	}
	
	private void finishHand(){
		getHand().setFinish(true);
	}
	@Override
	public int getCurrentHand() {
		return currentHand;
	}
	@Override
	public boolean areHandsTerminated() {
		// Returns true for an empty hand list.
		boolean value = true;
		for (Hand hand:mHands){
			value = value && hand.isHandFinish();
		}
		return value;
	}
	@Override
	public boolean areHandsPayed() {
		boolean value = true;
		for (Hand hand:mHands){
			value = value && hand.isHandPayed();
		}
		return value;
	}
	public List<Hand> getHands() {
		return mHands;
	}
	@Override
	public void setPayedHand(boolean value, int money) {
		getHand().setHandPayed(value,money);
	}
	@Override
	public boolean isHandPayed() {
		return getHand().isHandPayed();
	}
	public void payHand(int betMoney) {
		// The bankroll is credited first, then the hand is recorded as paid and marked finished.
		addTotMoney(betMoney);
		setPayedHand(true,betMoney);
		finishHand();
	}
	public void setCurrentHand(int index){
		// Indices at or beyond the hand count are ignored and the cursor stays put.
		if (index < mHands.size()){
			currentHand = index;
		}
	}
	public int getCardInHand() {
		return getHand().getCardInHand();
	}
	public void doDouble() {
		// Adds the current bet again, so a bet of 10 becomes 20.
		addBetMoney(getBetMoney());
		
	}
	public int getTotWin() {
		int result = 0;
		for (Hand h:mHands){
			result += h.getWinHand();
		}
		return result;
	}
	
	public boolean isEquals(Player player){
		// Compares the bankroll, the cursor and each hand in order; the preference store is not
		// compared.
		boolean equal = totMoney == player.totMoney;
		equal = equal && currentHand == player.currentHand;
		equal = equal && mHands.size() == player.mHands.size();
		if (equal){
			for (int i=0; i<mHands.size(); i++){
				if (!mHands.get(i).isEquals(player.mHands.get(i)))
					return false;
			}
		}
		return equal;
	}
	public JSONObject toJSONObject() throws Exception{
		JSONObject result = new JSONObject();
		JSONArray hands_arr = new JSONArray();
		for (Hand h:mHands){
			hands_arr.put(h.toJSONObject());
		}
		// The bankroll is not written, since the JSON constructor reads it from preferences.
		result.put("hands", hands_arr).put("currentHand", currentHand);
		return result;
	}

}
