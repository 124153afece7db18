/*
 * Drives the real BlackJack activity under Robolectric. The constructor starts GameWebService and
 * launches the activity. Later calls read engine state from private fields by reflection and act
 * by sending touch events to the render view. Time moves only through run, which idles the main
 * looper for a span of engine time, so each action is followed by a run to let animations and
 * handlers finish. waitFor also sleeps for real to let work on other threads, such as the
 * dealer's, go on.
 */
package com.syreno.blackjacklite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.syreno.blackjacklite.panel.GamerPanel;
import com.syreno.blackjacklite.widget.CardSprite;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.anddev.andengine.entity.text.Text;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import webservice.GameWebService;

/** Runs BlackJack as a player would: launch, taps on the engine's view in camera coordinates, engine time. */
class Driver {

	final ActivityController<BlackJack> controller;
	final BlackJack activity;

	Driver() {
		try {
			// The IOException is made unchecked so the constructor can be called from field
			// initializers, as FlowTest and TableTest do.
			GameWebService.start();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		controller = Robolectric.buildActivity(BlackJack.class).setup();
		// Gives the window focus as a device would after launch; setup alone does not deliver it.
		controller.windowFocusChanged(true);
		activity = controller.get();
	}

	/** Waits (engine and real time) until the splash gives way to the start menu. */
	Driver toMenu() {
		// The splash scene comes first; this polls until the engine's current scene is the start
		// menu object itself, compared by identity.
		waitFor(() -> scene() == field("start_menu_scene"));
		return this;
	}

	/** Taps a button of the start menu (0 NEW GAME to 5 MORE GAMES). */
	void menu(int index) {
		// index is the child order of the menu scene, so this relies on the six items being its
		// only children in that order, as StartTest checks.
		tap((Shape) ((Scene) field("start_menu_scene")).getChild(index));
		run(0.2);
	}

	/** NEW GAME, then waits for the chips and buttons to come in. */
	Driver newGame() {
		menu(0);
		run(1.5);
		return this;
	}

	TableGame game() {
		return field("table_game");
	}

	/** Puts cards (rank positions, 0 the ace) on top of the shoe: player, dealer, player, dealer, then hits and draws. */
	void stack(int... idx) {
		List<Card> cards = new ArrayList<Card>();
		for (int i : idx) cards.add(HandTest.card(i));
		// Inserting at position 0 puts these cards ahead of the shuffled ones. dealCard takes the
		// first card, so they come out in the order given.
		game().getDeck().getCards().addAll(0, cards);
	}

	/** Bets 100 and deals the cards stacked for the hand. */
	void deal(int... idx) {
		stack(idx);
		// The 100 chip makes the bet 100 so that Deal becomes active; each press runs a second of
		// engine time before the next.
		press("mCentChipSprite");
		press("mDealButton");
	}

	/** The cards that a hand's panel of the table holds. */
	List<CardSprite> cards(String panel) {
		GamerPanel p = table(panel);
		return ReflectionHelpers.getField(p, "mListCard");
	}

	/** Taps a table button or chip by its field name and lets its animations end. */
	void press(String name) {
		tap((Shape) table(name));
		run(1.0);
	}

	/** Waits for the dealer's thread, then for the result boxes and the buttons that follow. */
	void dealerDone() {
		// The dealer plays on its own thread, so only waitFor's real sleeps let it finish; the 1.5
		// s afterwards lets the result boxes and buttons come in.
		waitFor(() -> !game().isDealerPlay());
		run(1.5);
	}

	/** The text of a Text field of an entity, e.g. text(table("mScorePanel"), "cTotText"). */
	String text(Object owner, String name) {
		return ((Text) ReflectionHelpers.getField(owner, name)).getText();
	}

	Scene scene() {
		return activity.getEngine().getScene();
	}

	@SuppressWarnings("unchecked")
	<T> T field(String name) {
		return (T) ReflectionHelpers.getField(activity, name);
	}

	/** Lets the engine run for the given seconds of its own clock. */
	void run(double seconds) {
		// Idling the main looper advances Robolectric's clock, so engine updates and callbacks due
		// within the span run; run(0.05) advances 50 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Touches down and up at a point of the 480x800 camera, then lets one frame pass. */
	void tap(float x, float y) {
		View view = activity.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		// Scales camera units to view pixels: with a view 960 px wide, camera x 240 becomes 240 *
		// 960 / 480 = 480.
		float vx = x * view.getWidth() / BlackJack.CAMERA_WIDTH;
		float vy = y * view.getHeight() / BlackJack.CAMERA_HEIGHT;
		// Down and up share one timestamp, and each event is followed by 50 ms of engine time so
		// the down is handled before the up arrives.
		long now = SystemClock.uptimeMillis();
		for (int action : new int[] { MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP }) {
			MotionEvent event = MotionEvent.obtain(now, now, action, vx, vy, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
			run(0.05);
		}
	}

	/** Taps the middle of a shape where it now stands in the scene. */
	void tap(Shape shape) {
		// The local center is converted through the shape's parents, so a button inside a panel or
		// menu is hit where it is drawn at this moment.
		float[] at = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(at[0], at[1]);
	}

	/** A private field of the table scene (a button, chip or panel). */
	<T> T table(String name) {
		// Looked up on the game scene object, not on the activity; T comes from the caller's
		// target type, so a wrong type fails with ClassCastException at the call.
		return ReflectionHelpers.getField(field("game_scene"), name);
	}

	/** Runs the engine and the main looper until the condition holds, also waiting for worker threads. */
	void waitFor(java.util.function.BooleanSupplier condition) {
		// A 20 s wall-clock limit ends in an AssertionError, so a condition that never holds fails
		// the test instead of hanging it.
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			run(0.1);
			try {
				// The sleep gives other threads real time, because idling the looper only moves
				// the simulated clock.
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
