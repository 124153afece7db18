/*
 * End-to-end tests of the flows around the table. Each test gets a fresh Driver already at the
 * start menu, taps menu items and table buttons, and answers dialogs through their buttons. It
 * then checks scenes, preferences, toasts and started intents. Dialogs are always the latest
 * AlertDialog shown, so each check reads whatever dialog came last.
 */
package com.syreno.blackjacklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.KeyEvent;
import android.widget.EditText;

import com.syreno.blackjacklite.activities.Help;
import com.syreno.blackjacklite.activities.RankActivity;
import com.syreno.blackjacklite.buttons.MultiChoiceMenuItem;
import com.syreno.blackjacklite.buttons.ToggleMenuItem;
import com.syreno.blackjacklite.buttons.ValueButton;
import com.syreno.blackjacklite.extension.TableBtn;
import com.syreno.blackjacklite.managers.PrefManager;
import com.syreno.tools.MoreGames;

import java.util.List;

import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.sprite.AnimatedSprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** Sharing a score, the back key, save and continue, settings. */
@RunWith(RobolectricTestRunner.class)
public class FlowTest {

	/**
	 * A field initializer works because JUnit makes a new instance for each test method, so every
	 * test launches its own activity.
	 */
	private final Driver d = new Driver().toMenu();

	private void back() {
		d.activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		d.run(0.1);
	}

	private AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private String message() {
		return shadowOf(dialog()).getMessage().toString();
	}

	private void click(int button) {
		dialog().getButton(button).performClick();
		d.run(0.1);
	}

	/** StartMenuScene takes no second click within two seconds of the first. */
	private void pauseBetweenMenuClicks() throws InterruptedException {
		// 2100 ms is just over the two seconds, and a real sleep is used instead of run.
		Thread.sleep(2100);
	}

	@Test
	public void shareScoreAfterAWin() {
		d.newGame();
		// The player gets 10 and 9 for 19, and the dealer 10 and 7 for 17. The dealer ends on 17,
		// the hand is won and Share becomes available.
		d.deal(9, 9, 8, 6, 1);
		d.press("mStandBtn");
		d.dealerDone();
		d.press("mShareBtn");
		EditText name = (EditText) shadowOf(dialog()).getView();
		name.setText("abc");
		click(DialogInterface.BUTTON_POSITIVE);
		// A three-letter name is refused with this toast, so Share is pressed again with a
		// five-letter name.
		assertEquals("The name must be at least 4 chars", ShadowToast.getTextOfLatestToast());
		d.press("mShareBtn");
		((EditText) shadowOf(dialog()).getView()).setText("Alice");
		click(DialogInterface.BUTTON_POSITIVE);
		TableBtn share = d.table("mShareBtn");
		// Polls with real sleeps until the Share button turns inactive; only then is the result
		// dialog read.
		d.waitFor(() -> !share.isActive());
		// The degree sign follows the rank, and the two sentences run together with no space; the
		// rank varies, hence \\d+.
		assertTrue(message(), message().matches("Score sent! You are \\d+\u00b0 in ranking\\.You are in the top 10"));
	}

	@Test
	public void backKeyOnEachScene() {
		back();
		assertEquals("Do you want to quit?", message());
		d.newGame();
		back();
		assertEquals("Are you sure you want to quit?", message());
		// The menu and the table show different quit dialogs. On the table's dialog, NEUTRAL leads
		// back to the start menu.
		click(DialogInterface.BUTTON_NEUTRAL);
		assertSame(d.field("start_menu_scene"), d.scene());
		back();
		// On the menu's dialog, POSITIVE finishes the activity.
		click(DialogInterface.BUTTON_POSITIVE);
		assertTrue(d.activity.isFinishing());
	}

	@Test
	public void noQuitDialogWhileTheDealerPlays() {
		d.newGame();
		// The player has 10 + 8 = 18, the dealer 10 + 6 = 16, and a six is stacked for the
		// dealer's turn.
		d.deal(9, 9, 7, 5, 5);
		d.press("mStandBtn");
		AlertDialog before = dialog();
		back();
		// Back is ignored while the dealer plays: no new dialog appears, so the latest is still
		// the same object. dealerDone then lets the thread end before the test does.
		assertSame(before, dialog());
		d.dealerDone();
	}

	@Test
	public void saveAndContinueRebuildsTheTable() throws InterruptedException {
		d.newGame();
		d.deal(9, 9, 5, 6, 3);
		// Hit draws the stacked four: 10 + 6 + 4 = 20 on three player cards, which the restore
		// must show again.
		d.press("mHitBtn");
		back();
		click(DialogInterface.BUTTON_POSITIVE);
		assertSame(d.field("start_menu_scene"), d.scene());
		// POSITIVE on the table's quit dialog leaves for the menu with the hand saved and marked
		// restorable.
		assertTrue(new PrefManager(d.activity).getIsGameRestorable());
		pauseBetweenMenuClicks();
		d.menu(1);
		d.run(1.0);
		assertSame(d.field("game_scene"), d.scene());
		assertEquals(3, d.cards("mPlayerPanel").size());
		assertEquals(2, d.cards("mDealerPanel").size());
		assertEquals(20, d.game().getPlayer().getHandPoint());
		assertEquals("100", d.text(d.table("mScorePanel"), "cBetText"));
		assertTrue(((TableBtn) d.table("mStandBtn")).isActive());
		// Continuing uses up the save: the saved flag is cleared once the table is rebuilt.
		assertFalse(new PrefManager(d.activity).getIsSavedGame());
	}

	@Test
	public void settingsTogglesAndDecks() throws InterruptedException {
		PrefManager prefs = new PrefManager(d.activity);
		d.menu(4);
		Object settings = d.field("settings_scene");
		assertSame(settings, d.scene());
		for (String name : new String[] { "mToggleMusicMenuItem", "mToggleSoundMenuItem" }) {
			ToggleMenuItem toggle = ReflectionHelpers.getField(settings, name);
			AnimatedSprite sprite = ReflectionHelpers.getField(toggle, "mMenuItem");
			d.tap(sprite);
			// After a tap each toggle shows tile 1, and both the music and the sound preference
			// read false.
			assertEquals(name, 1, sprite.getCurrentTileIndex());
		}
		assertFalse(prefs.getMusicPref());
		assertFalse(prefs.getSoundsPref());
		MultiChoiceMenuItem decks = ReflectionHelpers.getField(settings, "mDeckMenuItem");
		List<ValueButton> choices = ReflectionHelpers.getField(decks, "valuesButton");
		ValueButton two = choices.get(1);
		d.tap((Shape) two);
		assertEquals(2, prefs.getNumDecksPref());
		assertEquals(0, two.getCurrentTileIndex());
		back();
		assertSame(d.field("start_menu_scene"), d.scene());
		pauseBetweenMenuClicks();
		d.newGame();
		// The deck setting takes effect at the next new game: 2 decks put 104 cards in the shoe.
		assertEquals(2 * 52, d.game().getDeck().getNumberOfCard());
	}

	@Test
	public void continueWithASaveThatCannotBeRestored() {
		PrefManager prefs = new PrefManager(d.activity);
		// The saved flag is set with no restorable hand behind it. Continue still opens the table,
		// showing the stored total 4321 and no cards.
		prefs.setIsSavedGame(true);
		prefs.setTotMoney(4321);
		d.menu(1);
		d.run(1.0);
		assertSame(d.field("game_scene"), d.scene());
		assertEquals("4321", d.text(d.table("mScorePanel"), "cTotText"));
		assertEquals(0, d.cards("mPlayerPanel").size());
	}

	@Test
	public void menuOpensHelpRankingAndMoreGames() throws InterruptedException {
		d.menu(2);
		// getNextStartedActivity removes each intent as it is read, so the final null means
		// RANKING started nothing new.
		assertEquals(Help.class.getName(), shadowOf(d.activity).getNextStartedActivity().getComponent().getClassName());
		pauseBetweenMenuClicks();
		d.menu(3);
		assertEquals(RankActivity.class.getName(), shadowOf(d.activity).getNextStartedActivity().getComponent().getClassName());
		pauseBetweenMenuClicks();
		d.menu(5);
		Intent more = shadowOf(d.activity).getNextStartedActivity();
		assertEquals(MoreGames.class.getName(), more.getComponent().getClassName());
		assertEquals("com.syreno.blackjacklite", more.getStringExtra("packageName"));
		pauseBetweenMenuClicks();
		ConnectivityManager cm = (ConnectivityManager) d.activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		// With no active network isOnline returns false, so RANKING shows the no-connection dialog
		// instead of starting RankActivity.
		shadowOf(cm).setActiveNetworkInfo(null);
		d.menu(3);
		assertEquals(d.activity.getString(R.string.no_connection), message());
		assertEquals(null, shadowOf(d.activity).getNextStartedActivity());
	}
}
