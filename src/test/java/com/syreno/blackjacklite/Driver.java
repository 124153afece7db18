package com.syreno.blackjacklite;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import java.time.Duration;

import org.anddev.andengine.entity.scene.Scene;
import org.anddev.andengine.entity.shape.Shape;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/** Runs BlackJack as a player would: launch, taps on the engine's view in camera coordinates, engine time. */
class Driver {

	final ActivityController<BlackJack> controller;
	final BlackJack activity;

	Driver() {
		controller = Robolectric.buildActivity(BlackJack.class).setup();
		controller.windowFocusChanged(true);
		activity = controller.get();
	}

	/** Waits (engine and real time) until the splash gives way to the start menu. */
	Driver toMenu() {
		waitFor(() -> scene() == field("start_menu_scene"));
		return this;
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
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	/** Touches down and up at a point of the 480x800 camera, then lets one frame pass. */
	void tap(float x, float y) {
		View view = activity.findViewById(R.id.xmllayoutexample_rendersurfaceview);
		float vx = x * view.getWidth() / BlackJack.CAMERA_WIDTH;
		float vy = y * view.getHeight() / BlackJack.CAMERA_HEIGHT;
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
		float[] at = shape.convertLocalToSceneCoordinates(shape.getWidth() / 2, shape.getHeight() / 2);
		tap(at[0], at[1]);
	}

	/** A private field of the table scene (a button, chip or panel). */
	<T> T table(String name) {
		return ReflectionHelpers.getField(field("game_scene"), name);
	}

	/** Runs the engine and the main looper until the condition holds, also waiting for worker threads. */
	void waitFor(java.util.function.BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
			run(0.1);
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
