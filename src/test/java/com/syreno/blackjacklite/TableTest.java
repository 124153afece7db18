/*
 * UI tests of single hands on the table scene, played through Driver. Each test opens a new game,
 * stacks the cards it needs, taps buttons, and reads back the score panel, the result boxes of the
 * hand panels, the card sprites and which buttons are active. Amounts follow from the 10000
 * starting total and the 100 bet that Driver.deal places with the 100 chip.
 */
package com.syreno.blackjacklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.syreno.blackjacklite.extension.TableBtn;
import com.syreno.blackjacklite.widget.CardSprite;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * New game, bets, hands, double, split, surrender, insurance, rebet and new hand, as a player
 * plays them on the table scene.
 */
@RunWith(RobolectricTestRunner.class)
public class TableTest {

	/**
	 * Rank positions as HandTest.card reads them: TEN = 9 gives a card worth 10, and K = 12 a face
	 * worth 10.
	 */
	private static final int A = 0, TWO = 1, FOUR = 3, FIVE = 4, SIX = 5, SEVEN = 6, EIGHT = 7, NINE = 8, TEN = 9, K = 12;

	private final Driver d = new Driver().toMenu();

	private String tot() {
		return d.text(d.table("mScorePanel"), "cTotText");
	}

	private String bet() {
		return d.text(d.table("mScorePanel"), "cBetText");
	}

	private boolean active(String button) {
		TableBtn b = d.table(button);
		// A button counts as usable only when it is both active and moved in.
		return b.isActive() && b.isIn();
	}

	private String box(String panel) {
		return d.text(ReflectionHelpers.getField(d.table(panel), "mHintBox"), "mText");
	}

	@Test
	public void newGameOpensTheTable() {
		d.newGame();
		assertSame(d.field("game_scene"), d.scene());
		assertEquals("10000", tot());
		assertEquals("0", bet());
		assertTrue(active("mClearButton") && active("mAllInBtn"));
		assertFalse(active("mDealButton"));
		assertFalse(active("mHitBtn") || active("mStandBtn"));
		assertTrue(((TableBtn) d.table("mTenChipSprite")).isActive());
	}

	@Test
	public void chipsRaiseTheBetClearAndAllIn() {
		d.newGame();
		for (String chip : new String[] { "mTenChipSprite", "mTwentyChipSprite", "mCentChipSprite", "mFiveHChipeSprite" }) {
			d.press(chip);
		}
		// 10 + 20 + 100 + 500 = 630.
		assertEquals("630", bet());
		assertTrue(active("mDealButton"));
		d.press("mClearButton");
		assertEquals("0", bet());
		assertFalse(active("mDealButton"));
		d.press("mAllInBtn");
		assertEquals("10000", bet());
		// With all 10000 bet, no chip can raise the bet further.
		assertFalse("no chip is left to add", ((TableBtn) d.table("mTenChipSprite")).isActive());
		d.stack(TEN, TEN, SIX, SEVEN);
		d.press("mDealButton");
		d.press("mSurrBtn");
		d.run(1.0);
		d.press("mReBetButton");
		// Surrender halves the 10000 all-in, leaving 5000, so rebetting 10000 is refused and the
		// bet returns to 0.
		assertEquals("You exceed the maximum bet", ShadowToast.getTextOfLatestToast());
		assertEquals("0", bet());
	}

	@Test
	public void dealHitAndStandAgainstTheDealer() {
		d.newGame();
		// The player has 5 + 6 = 11 and the dealer 10 + 6 = 16. The hit draws the nine for 20, and
		// the dealer draws the two for 18 on three cards.
		d.deal(FIVE, TEN, SIX, SIX, NINE, TWO);
		assertEquals(2, d.cards("mPlayerPanel").size());
		List<CardSprite> dealer = d.cards("mDealerPanel");
		// The face-down card has two children, and turning it up leaves none.
		assertEquals("the second dealer card lies face down", 2, dealer.get(1).getChildCount());
		d.press("mHitBtn");
		assertEquals(20, d.game().getPlayer().getHandPoint());
		d.press("mStandBtn");
		d.dealerDone();
		assertEquals(3, d.cards("mDealerPanel").size());
		assertEquals("turned face up", 0, dealer.get(1).getChildCount());
		assertEquals("WIN", box("mPlayerPanel"));
		assertEquals("WIN 100", d.text(d.table("mWinPanel"), "mText"));
		assertEquals("10100", tot());
		assertTrue(active("mReBetButton") && active("mNewHandButton"));
	}

	@Test
	public void blackjackSettlesAtOnceAndPaysThreeToTwo() {
		d.newGame();
		// Ace and king against 10 + 7 settle without a dealer turn: 100 * 1.5 = 150.
		d.deal(A, TEN, K, SEVEN);
		d.run(1.5);
		assertFalse(d.game().isDealerPlay());
		assertEquals("WIN 150", d.text(d.table("mWinPanel"), "mText"));
		assertEquals("10150", tot());
	}

	@Test
	public void bustLoosesTheBet() {
		d.newGame();
		// The player has 10 + 6 = 16, and the king brings 26, which loses the 100.
		d.deal(TEN, TEN, SIX, SEVEN, K);
		d.press("mHitBtn");
		d.run(1.5);
		assertEquals("LOOSE", box("mPlayerPanel"));
		assertEquals("9900", tot());
		assertTrue(active("mNewHandButton"));
	}

	@Test
	public void doubleTakesOneCardAndStands() {
		d.newGame();
		// The player has 5 + 4 = 9 against 10 + 7. The double draws a ten for 19 and wins the 200
		// bet.
		d.deal(FIVE, TEN, FOUR, SEVEN, TEN);
		assertTrue(active("mDoubleButton"));
		d.press("mDoubleButton");
		assertEquals("200", bet());
		assertEquals(3, d.cards("mPlayerPanel").size());
		d.dealerDone();
		assertEquals("10200", tot());
	}


	@Test
	public void splitPlaysTwoHandsInTurn() {
		d.newGame();
		// The player splits eights against 10 + 7. The split hand gets a ten at once, and the
		// other hand gets a ten after the first Stand; each hand makes 18, and each wins 100.
		d.deal(EIGHT, TEN, EIGHT, SEVEN, TEN, TEN);
		assertTrue(active("mSplitBtn"));
		d.press("mSplitBtn");
		assertEquals(2, d.cards("mSplitPanel").size());
		assertEquals(1, d.cards("mPlayerPanel").size());
		d.press("mStandBtn");
		assertEquals(2, d.cards("mPlayerPanel").size());
		d.press("mStandBtn");
		d.dealerDone();
		assertEquals("WIN", box("mSplitPanel"));
		assertEquals("WIN", box("mPlayerPanel"));
		assertEquals("10200", tot());
	}

	@Test
	public void surrenderLoosesHalfTheBet() {
		d.newGame();
		d.deal(TEN, TEN, SIX, SEVEN);
		d.press("mSurrBtn");
		d.run(1.0);
		// Half of 100 is lost: 10000 - 50 = 9950.
		assertEquals("9950", tot());
	}

	@Test
	public void insuranceAgainstADealerBlackjack() {
		d.newGame();
		// The player has 10 + 7 against the dealer's ace and king. Hit stays inactive while
		// insurance is offered, and the 50 insurance pays 100, covering the lost bet.
		d.deal(TEN, A, SEVEN, K);
		assertFalse(active("mHitBtn"));
		d.run(0.5);
		d.press("mTrueInsurance");
		d.run(1.0);
		assertEquals("INSURED", box("mPlayerPanel"));
		assertEquals("10000", tot());
	}

	@Test
	public void rebetKeepsTheBetAndNewHandClearsIt() {
		d.newGame();
		d.deal(TEN, TEN, SIX, SEVEN);
		d.press("mSurrBtn");
		d.run(1.0);
		d.press("mReBetButton");
		// Rebet restores the 100 from the last hand and enables Deal.
		assertEquals("100", bet());
		assertTrue(active("mDealButton"));
		d.stack(TEN, TEN, SIX, SEVEN);
		d.press("mDealButton");
		d.press("mSurrBtn");
		d.run(1.0);
		d.press("mNewHandButton");
		assertEquals("0", bet());
		assertFalse(active("mDealButton"));
	}

	@Test
	public void noMoneyLeadsBackToTheMenu() {
		d.newGame();
		// The player goes all in with 10 + 6 = 16, and the king busts the hand, leaving a total of
		// 0.
		d.stack(TEN, TEN, SIX, SEVEN, K);
		d.press("mAllInBtn");
		d.press("mDealButton");
		d.press("mHitBtn");
		d.run(1.5);
		assertEquals("0", tot());
		d.press("mNewHandButton");
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You have finish your money. Start a New Game", shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		d.run(0.1);
		assertSame(d.field("start_menu_scene"), d.scene());
	}
}
