/*
 * Runs one blackjack table. It builds the player, dealer and deck from preferences, deals the
 * cards, settles each hand through payHand, and reports every change to the listener so a view can
 * update. startHand deals two cards to each side and offers blackjack, double, split or insurance;
 * each player action calls back into the same helpers until all hands are stood. dealerPlay then
 * hands the dealer's turn to a background thread, with isDealerPlay as the flag shared between
 * that thread and callers. startNewGame or restoreSavedGame must run first, because player, dealer
 * and deck start out null.
 */
package com.syreno.blackjacklite;

import com.syreno.blackjacklite.interfaces.IGameModel;
import com.syreno.blackjacklite.interfaces.IGameModelListener;
import com.syreno.blackjacklite.interfaces.IGamePreference;

import org.json.JSONException;
import org.json.JSONObject;

public class TableGame implements IGameModel {

	private static final String ERROR_TOT = "You exceed the maximum bet";

	private static final String ENOUGH_MONEY = "Not enough money for bet";
	private static final String INSURANCE_ERR = "Dealer holding the insurance money";

	private IGameModelListener mGameModelListener;

	private Player player;
	private Deck deck;
	private CPU dealer;
	private IGamePreference mPrefManager;
	/**
	 * Volatile because WorkerDealer clears it on its own thread while isDealerPlay() reads it from
	 * others.
	 */
	private volatile boolean isDealerPlay;

	/**
	 * Only stores the collaborators; no player, dealer or deck exists until startNewGame or
	 * restoreSavedGame.
	 */
	public TableGame(IGameModelListener listener, IGamePreference prefMan) {
		setGameViewListener(listener);
		mPrefManager = prefMan;
	}

	@Override
	public void startHand() {
		isDealerPlay = false;
		setInitialTableBtns();
		dealer.startHand();
		player.startHand();
		if (deck.needToShuffle()) {
			deck.shuffle();
		}
		distributeInitiCards();
		checkPlayerPoss();
	}

	/**
	 * A player blackjack is settled at once and no other options are offered; otherwise the
	 * double, split and insurance availability is pushed to the listener.
	 */
	private void checkPlayerPoss() {
		if (!checkBlackJack()) {
			checkDouble();
			checkSplit();
			checkInsurance();
		}
	}

	/**
	 * Deals player, dealer, player, dealer, but only to whoever holds fewer than two cards. After
	 * a split, or on moving to the next hand, only the missing card is dealt and the dealer,
	 * already holding two, gets none.
	 */
	private void distributeInitiCards() {
		if (player.getCardInHand() < 2)
			playerCallCard();
		if (dealer.getCardInHand() < 2) {
			dealerCallCard();
		}
		if (player.getCardInHand() < 2)
			playerCallCard();
		if (dealer.getCardInHand() < 2) {
			dealerCallCard();
		}
	}

	/**
	 * Returns false without side effects when the player lacks blackjack. If the dealer also has
	 * blackjack, it is a push; otherwise onPlayerWin pays blackjack odds, since hasBlackJack is
	 * true there.
	 */
	public boolean checkBlackJack() {
		if (player.hasBlackJack()) {
			if (dealer.hasBlackJack()) {
				onPlayerDraw();
			} else {
				onPlayerWin();
			}
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean checkInsurance() {
		if (dealer.isFirstAce() && player.canInsurance()) {
			mGameModelListener.playerCanInsurance();
			return true;
		} else {
			return false;
		}
	}

	private boolean checkSplit() {
		mGameModelListener.setPlayerCanSplit(player.canSplit());
		return player.canSplit();
	}

	private boolean checkDouble() {
		final boolean condition = player.canDouble();
		mGameModelListener.setPlayerDouble(condition);
		return condition;
	}

	public void setGameViewListener(IGameModelListener listener) {
		mGameModelListener = listener;
	}

	@Override
	public void playerCallCard() {
		// Once the hand is past its initial state, surrender and double are switched off. A bust
		// settles the hand as a loss, and a non-blackjack 21 stands automatically.
		player.addNextCard(deck.dealCard());
		mGameModelListener.playerReceivedCard(player.getLastCard(), player.getHandPoint(), player.getCurrentHand());
		if (!player.isInitHand()) {
			mGameModelListener.setPlayerSurrender(false);
			mGameModelListener.setPlayerDouble(false);
		}
		if (player.getHandPoint() > 21) {
			onPlayerLoose();
		} else if (player.getHandPoint() == 21 && !player.hasBlackJack())
			playerCallStand();
	}

	@Override
	public void dealerCallCard() {
		dealer.addNextCard(deck.dealCard());
		mGameModelListener.dealerReceivedCard(dealer.getLastCard(), dealer.getHandPoint());
	}

	@Override
	public void addMoneyToBet(int value) {
		// Example: total 100 with bet 80: adding 25 gives 105, so an error is raised and the bet
		// is unchanged; adding 20 gives exactly 100, which is accepted.
		if (player.getTotMoney() <= 0) {
			mGameModelListener.notifyNoMoney();
			notifyChipStatus();
		} else if (player.getBetMoney() + value > player.getTotMoney()) {
			mGameModelListener.notifyError(ERROR_TOT);
		} else {
			setMoneyBet(player.getBetMoney() + value);
		}
	}
	
	public void notifyChipStatus() {
		// Chips left are the total minus the current bet, e.g. 100 - 30 = 70.
		long value = getTotMoney() - getMoneyBet();
		mGameModelListener.notifyChipStatus(value);
	}

	@Override
	public void startNewGame() {
		// The saved-game flags are cleared so a previous save is not offered after a fresh start.
		player = new Player(mPrefManager);
		deck = new Deck(mPrefManager.getNumDecksPref());
		dealer = new CPU(mPrefManager);
		mGameModelListener.scoreTotChanged(player.getTotMoney());
		mPrefManager.setIsSavedGame(false);
		mPrefManager.setIsGameRestorable(false);
		notifyChipStatus();
	}

	@Override
	public void setMoneyBet(int value) {
		player.setBetMoney(value);
		mGameModelListener.moneyBetChanged(player.getBetMoney());
		notifyChipStatus();
	}

	@Override
	public int getMoneyBet() {
		return player.getBetMoney();
	}

	@Override
	public void playerCallStand() {
		// While split hands remain, the next hand gets its buttons and panel back and is dealt up
		// to two cards; only when all are terminated does the dealer play.
		player.nextHand();
		if (player.areHandsTerminated()) {
			dealerPlay();
		} else {
			setTableBtns();
			mGameModelListener.notifyActualPanel(player.getCurrentHand());
			distributeInitiCards();
		}
	}

	/**
	 * Buttons go off and the flag is set before the thread starts, so callers see the dealer turn
	 * as under way; the thread clears the flag after dealer.play returns.
	 */
	private void dealerPlay() {
		mGameModelListener.dealerCanShowCards();
		mGameModelListener.disactiveGameBtns();
		isDealerPlay = true;
		new WorkerDealer().start();
	}

	@Override
	public void checkWin() {
		// Hands are walked last to first, each made current so the settlement helpers act on it,
		// and already paid hands are skipped. Equal points lose to a dealer blackjack and push
		// otherwise.
		for (int i = (player.getHands().size() - 1); i >= 0; i--) {
			player.setCurrentHand(i);
			if (!player.isHandPayed()) {
				if (player.getHandPoint() > dealer.getHandPoint()) {
					onPlayerWin();
				} else if (player.getHandPoint() == dealer.getHandPoint()) {
					if (dealer.hasBlackJack()) {
						onPlayerLoose();
					} else {
						onPlayerDraw();
					}
				} else {
					onPlayerLoose();
				}
			}
		}
	}

	private void onPlayerDraw() {
		mGameModelListener.disactiveGameBtns();
		mGameModelListener.scoreWinChanged(0);
		mGameModelListener.playersDraw(player.getCurrentHand());
		player.payHand(0);
	}

	private void onPlayerWin() {
		mGameModelListener.disactiveGameBtns();
		int betWin;
		// The payout is computed on the current bet: blackjack uses getBlackJackWin cast to int,
		// and other wins use getNormalWin.
		if (player.hasBlackJack())
			betWin = (int) Payment.getBlackJackWin(getMoneyBet());
		else {
			betWin = Payment.getNormalWin(getMoneyBet());
		}
		player.payHand(betWin);
		mGameModelListener.scoreWinChanged(betWin);
		mGameModelListener.playerWin(player.getCurrentHand());
	}

	@Override
	public void onPlayerWinAllHand() {
		for (int i = (player.getHands().size() - 1); i >= 0; i--) {
			player.setCurrentHand(i);
			if (!player.isHandPayed())
				onPlayerWin();
		}
	}

	private void onPlayerLoose() {
		mGameModelListener.disactiveGameBtns();
		// A loss is recorded as the negative bet.
		player.payHand(-getMoneyBet());
		mGameModelListener.playerLoose(player.getCurrentHand());
	}

	@Override
	public long getTotMoney() {
		return player.getTotMoney();
	}

	@Override
	public void playerCallSurrender() {
		// Half the bet is forfeited with integer division, e.g. a bet of 25 records -12.
		player.payHand(-getMoneyBet() / 2);
		mGameModelListener.playerLoose(player.getCurrentHand());
	}

	@Override
	public void playerCallDouble() {
		if (player.canDouble()) {
			player.doDouble();
			mGameModelListener.moneyBetChanged(player.getBetMoney());
			// The hand is captured before the draw because playerCallCard may stand and move the
			// current hand on.
			Hand doubled = player.getHand();
			playerCallCard();
			// A bust was already settled, and 21 already stood, inside playerCallCard.
			if (doubled.getHandPoint() < 21)
				playerCallStand();
		} else {
			mGameModelListener.notifyError(ERROR_TOT);
		}
	}

	@Override
	public Player getPlayer() {
		return player;
	}

	@Override
	public CPU getDealer() {
		return dealer;
	}

	@Override
	public Deck getDeck() {
		return deck;
	}

	@Override
	public void playerCallSplit() {
		if (player.canSplit()) {
			player.split();
			mGameModelListener.playerSplitted(player.getHandPoint());
			mGameModelListener.notifyActualPanel(player.getCurrentHand());
			distributeInitiCards();
			checkPlayerPoss();
		}
	}

	@Override
	public boolean isDealerPlay() {
		return isDealerPlay;
	}

	@Override
	public void playerCallInsurance() {
		if (dealer.isFirstAce()) {
			// The total must exceed one and a half times the bet, e.g. a bet of 40 needs more than
			// 60 (40*3/2 = 60).
			if (player.getTotMoney() <= (getMoneyBet() * 3 / 2)) {
				mGameModelListener.notifyError(ENOUGH_MONEY);
			} else if (dealer.hasBlackJack()) {
				// Against a dealer blackjack the hand is settled with a zero payout. Otherwise,
				// half the bet comes off the total rather than the hand, and normal play resumes.
				player.payHand(0);
				mGameModelListener.playerGiveInsurance();
			} else {
				player.addTotMoney(-getMoneyBet() / 2);
				mGameModelListener.scoreTotChanged(player.getTotMoney());
				mGameModelListener.notifyError(INSURANCE_ERR);
				setTableBtns();
			}
		}
	}

	@Override
	public void playerNotCallInsurance() {
		setTableBtns();
	}

	private void setTableBtns() {
		setInitialTableBtns();
		checkDouble();
		checkSplit();
	}

	private void setInitialTableBtns() {
		// Hit and stand are always enabled; surrender depends on the player.
		mGameModelListener.setPlayerSurrender(player.canSurrender());
		mGameModelListener.setPlayerHit(true);
		mGameModelListener.setPlayerStand(true);
	}

	@Override
	public void onPlayerFinishHand() {
		// If every hand is already paid (busts, blackjacks, surrenders), the dealer skips its turn
		// and the game finishes with the total win; otherwise the dealer plays.
		player.nextHand();
		if (player.areHandsTerminated()) {
			if (player.areHandsPayed()) {
				mGameModelListener.scoreTotChanged(player.getTotMoney());
				mGameModelListener.finishGame(player.getTotWin());
			} else {
				dealerPlay();
			}
		} else {
			setTableBtns();
			mGameModelListener.notifyActualPanel(player.getCurrentHand());
			distributeInitiCards();
			checkPlayerPoss();
		}
	}

	@Override
	public void startNewHand() {
		player.clear();
		dealer.clear();
		notifyChipStatus();
		// Players with no money left are told so before the next bet.
		if (player.getTotMoney() <= 0)
			mGameModelListener.notifyNoMoney();
	}

	@Override
	public JSONObject toJSONObject() {
		// A failure while building the object is printed, and a partially filled object is
		// returned.
		JSONObject result = new JSONObject();
		try {
			result.put("player", player.toJSONObject())
				.put("dealer", dealer.toJSONObject())
				.put("deck", deck.toJSONObject())
				.put("isDealerPlay", isDealerPlay);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
		
	}

	public boolean canRestoreGame() {
		// Restorable only when the current hand has points and the hands are not both all
		// terminated and all paid.
		return player.getHandPoint() > 0 && !(player.areHandsTerminated() && player.areHandsPayed());
	}

	@Override
	public void saveGame() {
		// The saved flag is always set, but the game string is stored only when restorable.
		mPrefManager.setIsSavedGame(true);
		if (canRestoreGame()) {
				mPrefManager.setIsGameRestorable(true);
				String game = this.toJSONObject().toString();
				mPrefManager.setGame(game);
		}
	}

	@Override
	public void restoreSavedGame() {
		mPrefManager.setIsSavedGame(false);
		mPrefManager.setIsGameRestorable(false);
		try {
			JSONObject data = new JSONObject(mPrefManager.getSavedGame());
			player = new Player(data.getJSONObject("player"), mPrefManager);
			dealer = new CPU(data.getJSONObject("dealer"), mPrefManager);
			deck = new Deck(data.getJSONObject("deck"));
			isDealerPlay = data.getBoolean("isDealerPlay");
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// Each saved card is replayed to the listener, dealer first. The bet shown is then the
		// total of all hands, which keep their saved bets. A dealer turn saved while under way
		// starts again.
		distributeCardToDealer();
		distributeCardToPlayer();
		mGameModelListener.moneyBetChanged(player.getTotBetMoney());
		notifyChipStatus();
		if (isDealerPlay) {
			dealerPlay();
		} else {
			setInitialTableBtns();
			checkPlayerPoss();
		}
	}

	private void distributeCardToPlayer() {
		// Hand indices count from 0 in list order so they match the view's panels. Each card
		// reports the hand's final points, not a running total.
		int current_hand = 0;
		for(Hand h : player.getHands()) {
			for(Card c : h.getCards())
				mGameModelListener.playerReceivedCard(c, h.getHandPoint(), current_hand);
			current_hand++;
		}
	}

	private void distributeCardToDealer() {
		for(Hand h : dealer.getHands()) {
			for(Card c : h.getCards())
				mGameModelListener.dealerReceivedCard(c, h.getHandPoint());
		}
	}

	@Override
	public void allIn() {
		if (player.getTotMoney() <= 0) {
			mGameModelListener.notifyNoMoney();
			notifyChipStatus();
		} else {
			// When Tools.isLastNumber(total, 5.0) holds, the bet is the total minus 5; otherwise
			// it is the whole total, cast to int.
			setMoneyBet((int) (Tools.isLastNumber(getTotMoney(), 5.0) ? getTotMoney() - 5 : getTotMoney()));
		}
	}

	@Override
	public void onStartHand() {
		// Only a total of exactly zero gets the no-money notice here. The bet must be positive
		// before the listener starts the hand.
		if (getTotMoney() == 0) {
			mGameModelListener.notifyNoMoney();
		} else if (getMoneyBet() <= 0) {
			mGameModelListener.notifyError(ENOUGH_MONEY);
		} else {
			mGameModelListener.startHand();
		}
	}

	public void setTotMoney(long value) {
		player.setTotMoney(value);
		mGameModelListener.scoreTotChanged(value);
	}

	private class WorkerDealer extends Thread {
		/**
		 * Passes the table and a 1000 ms move delay to dealer.play, keeping the dealer's turn off
		 * the calling thread.
		 */
		private static final long MOVE_DELAY = 1000L;
		@Override
		public void run() {
			dealer.play(TableGame.this, MOVE_DELAY);
			isDealerPlay = false;
		}
	}

}
