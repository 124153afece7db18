/*
 * Launch tests. The splash must show first, then the start menu with six labelled items that fit
 * within the camera's height. A Tracker log naming the start menu scene and an AdView loadAd log
 * must appear.
 */
package com.syreno.blackjacklite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import com.syreno.blackjacklite.buttons.CustomMenuItem;
import com.syreno.blackjacklite.scene.StartMenuScene;

import org.anddev.andengine.entity.text.Text;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashThenMenuWithSixButtons() {
		Driver d = new Driver();
		assertNotSame(d.field("start_menu_scene"), d.scene());
		d.toMenu();
		StartMenuScene menu = (StartMenuScene) d.scene();
		assertEquals(6, menu.getChildCount());
		String[] labels = { "NEW GAME", "CONTINUE", "HELP", "RANKING", "SETTINGS", "MORE GAMES" };
		for (int i = 0; i < labels.length; i++) {
			CustomMenuItem item = (CustomMenuItem) menu.getChild(i);
			assertEquals(labels[i], ((Text) item.getChild(0)).getText());
			// The item's bottom, shifted by the menu scene's own Y, must not go past 800, the
			// camera's height.
			assertTrue(item.getY() + item.getHeight() + menu.getY() <= BlackJack.CAMERA_HEIGHT);
		}
		assertTrue(ShadowLog.getLogsForTag("Tracker").stream().anyMatch(l -> l.msg.contains("/start_menu_scene")));
		assertTrue(ShadowLog.getLogsForTag("AdView").stream().anyMatch(l -> l.msg.equals("loadAd")));
	}

	@Test
	@Config(qualifiers = "tr")
	public void cardsLoadUnderATurkishLocale() {
		new Driver().toMenu();
	}
}
