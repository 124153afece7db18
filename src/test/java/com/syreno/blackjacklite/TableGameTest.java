/*
 * Tests TableGame without any scene. A dynamic proxy implements IGameModelListener and records
 * each call as its method name followed by its arguments, which count and last read back. Each
 * test starts a new game on the application's prefs, and deal stacks the shoe before startHand, so
 * every outcome is fixed. assertMoney checks that the game's total and the stored preference
 * agree.
 */
package com.syreno.blackjacklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.syreno.blackjacklite.interfaces.IGameModelListener;
import com.syreno.blackjacklite.managers.PrefManager;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Bets, payouts, insurance, saving and the double through TableGame, with a listener that records its calls. */
@RunWith(RobolectricTestRunner.class)
public class TableGameTest {

	/**
	 * Synchronized because the dealer's thread reports through the listener while the test thread
	 * reads; count also locks the list while iterating.
	 */
	private final List<Object[]> calls = Collections.synchronizedList(new ArrayList<Object[]>());
	private PrefManager pref;
	private TableGame game;

	/**
	 * The handler always returns null, which suits listener methods returning void or an object,
	 * but would fail on a primitive return type.
	 */
	private IGameModelListener recorder(final List<Object[]> into) {
		return (IGameModelListener) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { IGameModelListener.class }, (proxy, m, args) -> {
					List<Object> call = new ArrayList<Object>();
					call.add(m.getName());
					if (args != null) Collections.addAll(call, args);
					into.add(call.toArray());
					return null;
				});
	}

	@Before
	public void setUp() {
		pref = new PrefManager(RuntimeEnvironment.getApplication());
		game = new TableGame(recorder(calls), pref);
		game.startNewGame();
	}

	/** Starts a hand with the bet and these cards on top of the shoe (player, dealer, player, dealer, ...). */
	private void deal(int bet, int... idx) {
		game.startNewHand();
		// Calls made up to the new hand are dropped, so counts reflect only this hand's deal and
		// play.
		calls.clear();
		game.setMoneyBet(bet);
		List<Card> cards = new ArrayList<Card>();
		for (int i : idx) cards.add(HandTest.card(i));
		// The stacked cards go ahead of the shoe, so startHand deals them first, alternating
		// player and dealer.
		game.getDeck().getCards().addAll(0, cards);
		game.startHand();
	}

	private int count(String name) {
		int n = 0;
		synchronized (calls) {
			for (Object[] c : calls) if (c[0].equals(name)) n++;
		}
		return n;
	}

	private Object[] last(String name) {
		return last(calls, name);
	}

	private static Object[] last(List<Object[]> in, String name) {
		for (int i = in.size() - 1; i >= 0; i--)
			if (in.get(i)[0].equals(name)) return in.get(i);
		return null;
	}

	private void assertMoney(long expected) {
		assertEquals(expected, game.getTotMoney());
		assertEquals(expected, pref.getTotMoneyPref());
	}

	@Test
	public void betsStayWithinTheTotalAndAllInDropsATrailingFive() {
		// 10001 is more than the 10000 total, so the bet stays 0, and a hand with a zero bet is
		// refused without startHand.
		game.addMoneyToBet(10001);
		assertEquals("You exceed the maximum bet", last("notifyError")[1]);
		assertEquals(0, game.getMoneyBet());
		game.onStartHand();
		assertEquals("Not enough money for bet", last("notifyError")[1]);
		assertEquals(0, count("startHand"));
		game.allIn();
		assertEquals(10000, game.getMoneyBet());
		game.setTotMoney(1235);
		game.allIn();
		// 1235 ends in 5, so ALL IN bets 1230; the chip status notice then carries 5.
		assertEquals(1230, game.getMoneyBet());
		assertEquals(5L, last("notifyChipStatus")[1]);
		game.setTotMoney(0);
		game.allIn();
		game.addMoneyToBet(10);
		// With a zero total, both ALL IN and adding a chip report no money.
		assertEquals(2, count("notifyNoMoney"));
	}

	@Test
	public void winsPayEvenMoneyAndBlackjackThreeToTwo() {
		// The player has 10 + 9 = 19 and the dealer 10 + 8 = 18; checkWin is called directly, with
		// no dealer turn, and pays 100.
		deal(100, 9, 9, 8, 7);
		game.checkWin();
		assertEquals(1, count("playerWin"));
		assertEquals(100, last("scoreWinChanged")[1]);
		assertMoney(10100);
		// Ace and king settle at once, without checkWin: 15 * 1.5 = 22.5, paid as 22, for a total
		// of 10122.
		deal(15, 0, 9, 12, 7);
		assertEquals(1, count("playerWin"));
		assertEquals(22, last("scoreWinChanged")[1]);
		assertMoney(10122);
	}

	@Test
	public void equalPointsDrawExceptAgainstADealerBlackjack() {
		// Both sides hold ace and face, which draws at once; no insurance is offered to a player
		// holding blackjack.
		deal(100, 0, 0, 12, 11);
		assertEquals(1, count("playersDraw"));
		assertEquals(0, count("playerCanInsurance"));
		assertMoney(10000);
		// Player and dealer both have 10 + 8 = 18, a draw that keeps the total.
		deal(100, 9, 9, 7, 7);
		game.checkWin();
		assertEquals(1, count("playersDraw"));
		assertMoney(10000);
		// The player reaches 7 + 7 + 7 = 21 on three cards against the dealer's ace and king, and
		// loses 100.
		deal(100, 6, 0, 6, 12);
		game.getPlayer().addNextCard(HandTest.card(6));
		game.checkWin();
		assertEquals(1, count("playerLoose"));
		assertMoney(9900);
	}

	@Test
	public void bustAndSurrenderLoseTheBetOrItsHalf() {
		// The player has 10 + 6 = 16 and hits a ten for 26, which loses before any dealer turn, so
		// the dealer shows no cards.
		deal(100, 9, 9, 5, 7, 9);
		game.playerCallCard();
		assertEquals(1, count("playerLoose"));
		assertMoney(9900);
		game.onPlayerFinishHand();
		assertEquals(-100, last("finishGame")[1]);
		assertEquals(0, count("dealerCanShowCards"));
		deal(15, 9, 9, 5, 7);
		game.playerCallSurrender();
		assertEquals(1, count("playerLoose"));
		// Surrender loses half of 15, paid as 7, so 9900 - 7 = 9893.
		assertMoney(9893);
	}

	@Test
	public void insurancePaysOffOnlyAgainstADealerBlackjack() {
		deal(100, 9, 0, 8, 12);
		assertEquals(1, count("playerCanInsurance"));
		// The dealer's ace and king make the insurance of 50 pay 100, which covers the lost 100
		// bet and leaves 10000; the hand is settled at once.
		game.playerCallInsurance();
		assertEquals(1, count("playerGiveInsurance"));
		assertTrue(game.getPlayer().isHandPayed());
		assertMoney(10000);
		deal(100, 9, 0, 8, 7);
		game.playerCallInsurance();
		assertEquals("Dealer holding the insurance money", last("notifyError")[1]);
		assertFalse(game.getPlayer().isHandPayed());
		// Against ace and eight, the 50 insurance is lost (9950) and the hand stays open for play.
		assertMoney(9950);
		game.setTotMoney(150);
		// 150 is not above 100 + 50, so no insurance is offered and calling for it changes
		// nothing.
		deal(100, 9, 0, 8, 12);
		assertEquals(0, count("playerCanInsurance"));
		game.playerCallInsurance();
		assertEquals("Not enough money for bet", last("notifyError")[1]);
		assertEquals(0, count("playerGiveInsurance"));
		assertMoney(150);
	}

	@Test
	public void savedSplitHandIsRebuiltAndReplayedDealerFirst() throws Exception {
		// The player splits eights against 10 + 7, so the total bet is 200 and the stacked three
		// goes to one of the hands.
		deal(100, 7, 9, 7, 6, 2);
		game.playerCallSplit();
		game.saveGame();
		assertTrue(pref.getIsSavedGame());
		assertTrue(pref.getIsGameRestorable());

		List<Object[]> replay = new ArrayList<Object[]>();
		TableGame restored = new TableGame(recorder(replay), pref);
		restored.restoreSavedGame();
		assertTrue(restored.getPlayer().isEquals(game.getPlayer()));
		assertTrue(restored.getDealer().isEquals(game.getDealer()));
		assertTrue(restored.getDeck().isEquals(game.getDeck()));
		assertEquals(200, last(replay, "moneyBetChanged")[1]);
		String[] order = { "dealerReceivedCard", "dealerReceivedCard", "playerReceivedCard", "playerReceivedCard",
				"playerReceivedCard" };
		// The restore replays the dealer's cards first, then the player's three cards.
		for (int i = 0; i < order.length; i++) assertEquals(order[i], replay.get(i)[0]);
		// 11 matches one eight plus the three dealt after the split.
		assertEquals(11, replay.get(4)[2]);
		assertEquals(1, replay.get(4)[3]);
		assertFalse(pref.getIsSavedGame());

		// A save made with no hand in play sets the saved flag but is not restorable.
		game.startNewGame();
		game.saveGame();
		assertTrue(pref.getIsSavedGame());
		assertFalse(pref.getIsGameRestorable());
	}

	private static void awaitDealer(TableGame g) throws InterruptedException {
		long end = System.currentTimeMillis() + 10000;
		while (g.isDealerPlay() && System.currentTimeMillis() < end) Thread.sleep(50);
		assertFalse(g.isDealerPlay());
	}

	@Test
	public void dealerTurnSavedUnderWayPlaysOnAfterRestore() throws Exception {
		// The player stands on 19 against 10 + 2. The save is made right after Stand, and the
		// first game's dealer thread ends before a restored game is built on the same prefs.
		deal(100, 9, 9, 8, 1, 4);
		game.playerCallStand();
		game.saveGame();
		awaitDealer(game);

		List<Object[]> replay = new ArrayList<Object[]>();
		TableGame restored = new TableGame(recorder(replay), pref);
		restored.restoreSavedGame();
		// The player's turn was over at save time, so the restore gives no hit and the dealer's
		// turn goes on.
		assertNull(last(replay, "setPlayerHit"));
		awaitDealer(restored);
		// The dealer draws the stacked five to 17, on three cards, and the player's 19 wins.
		assertEquals(3, restored.getDealer().getCardInHand());
		assertEquals(0, last(replay, "playerWin")[1]);
	}

	@Test
	public void doubleLandingOnTwentyOneStandsThatHandOnce() throws Exception {
		// The player splits eights against 10 + 7. One hand reaches 8 + 3 + 10 = 21 on the double
		// and stands, and play moves to hand 0, which holds 8 + 5 = 13.
		deal(100, 7, 9, 7, 6, 2, 9, 4);
		game.playerCallSplit();
		game.playerCallDouble();
		assertEquals(0, count("dealerCanShowCards"));
		assertEquals(0, game.getPlayer().getCurrentHand());
		assertEquals(13, game.getPlayer().getHandPoint());
		assertFalse(game.getPlayer().getHand().isHandFinish());
		// The opening bet, the split and the double make 100 + 100 + 100 = 300; with a hand still
		// open, the dealer shows nothing.
		assertEquals(300, game.getPlayer().getTotBetMoney());

		// The player doubles on 5 + 5 = 10 and draws the ace for 21; the bet becomes 200 and the
		// dealer's turn follows once.
		deal(100, 4, 9, 4, 5, 0, 9);
		game.playerCallDouble();
		assertEquals(200, game.getMoneyBet());
		assertEquals(1, count("dealerCanShowCards"));
		awaitDealer(game);
		assertEquals(3, game.getDealer().getCardInHand());
		assertEquals(1, count("playerWin"));
		// The dealer's third card, a ten on 16, takes it past 21, so the doubled 200 is won.
		assertMoney(10200);
	}
}
