/*
 * Keeps the game settings in the app's default SharedPreferences, one fixed key per setting. Each
 * call fetches the preferences object for the stored context. Every setter opens a new editor,
 * writes one value, commits synchronously and returns the commit result. Unset values fall back to
 * music and sounds on, four decks, INIT_TOT_MONEY in chips, and false for both saved-game flags.
 */
package com.syreno.blackjacklite.managers;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.syreno.blackjacklite.interfaces.IGamePreference;

public class PrefManager implements IGamePreference {

	/**
	 * Default total money when none is stored; it is widened to long when passed to getLong.
	 */
	public static final int INIT_TOT_MONEY = 10000;
	
	/**
	 * Stored key names: renaming one leaves values saved under the old name unread.
	 */
	private static final String MUSIC_PREF = "music_pref";
	private static final String SOUNDS_PREF = "sounds_pref";
	private static final String NUM_DECKS_PREF = "num_decks_pref";
	private static final String MONEY_PREF = "money_pref";
	private static final String SAVED_GAME_PREF = "saved_game_pref";
	private static final String IS_SAVED_GAME_PREF = "is_saved_game_pref";
	private static final String IS_GAME_REST_PREF = "is_game_rest";
	
	private Context ctx;
	
	public PrefManager(Context ctx) {
		this.ctx = ctx;
	}
	
	private SharedPreferences getDefaultSharedPreferences() {
		return PreferenceManager.getDefaultSharedPreferences(ctx);
	}
	
	private SharedPreferences.Editor getDefaultEditor() {
		return getDefaultSharedPreferences().edit();
	}
	
	@Override
	public boolean changeMusicPref() {
		// Reads the current value, then writes its negation, and returns the commit result rather
		// than the new value. Unset music reads true, so the first toggle stores false.
		return setMusicPref(!getMusicPref());
	}

	@Override
	public boolean changeSoundsPref() {
		return setSoundsPref(!getSoundsPref());
	}
	
	@Override
	public boolean getMusicPref() {
		return getDefaultSharedPreferences().getBoolean(MUSIC_PREF, true);
	}

	@Override
	public boolean getSoundsPref() {
		return getDefaultSharedPreferences().getBoolean(SOUNDS_PREF, true);
	}
	
	@Override
	public boolean setMusicPref(boolean musicOn) {
		return getDefaultEditor().putBoolean(MUSIC_PREF, musicOn).commit();
	}

	@Override
	public boolean setSoundsPref(boolean soundsOn) {
		return getDefaultEditor().putBoolean(SOUNDS_PREF, soundsOn).commit();
	}

	@Override
	public int getNumDecksPref() {
		return getDefaultSharedPreferences().getInt(NUM_DECKS_PREF, 4);
	}

	@Override
	public long getTotMoneyPref() {
		return getDefaultSharedPreferences().getLong(MONEY_PREF, INIT_TOT_MONEY);
	}

	@Override
	public boolean setNumDecksPref(int numDecks) {
		return getDefaultEditor().putInt(NUM_DECKS_PREF, numDecks).commit();
	}

	@Override
	public boolean setTotMoney(long money) {
		return getDefaultEditor().putLong(MONEY_PREF, money).commit();
	}

	@Override
	public String getSavedGame() {
		// Returns an empty string when no game has been saved. The saved flag lives under a
		// separate key, and setGame does not update it.
		return getDefaultSharedPreferences().getString(SAVED_GAME_PREF, "");
	}

	@Override
	public boolean setGame(String game) {
		return getDefaultEditor().putString(SAVED_GAME_PREF, game).commit();
	}
	
	@Override
	public boolean setIsSavedGame(boolean isSaved) {
		return getDefaultEditor().putBoolean(IS_SAVED_GAME_PREF, isSaved).commit();
	}

	@Override
	public boolean getIsSavedGame() {
		return getDefaultSharedPreferences().getBoolean(IS_SAVED_GAME_PREF, false);
	}

	@Override
	public boolean setIsGameRestorable(boolean isGameRest) {
		return getDefaultEditor().putBoolean(IS_GAME_REST_PREF, isGameRest).commit();
	}

	@Override
	public boolean getIsGameRestorable() {
		return getDefaultSharedPreferences().getBoolean(IS_GAME_REST_PREF, false);
	}

}
