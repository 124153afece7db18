/*
 * Stored game settings: music and sound switches, deck count, total money, and a saved game as a
 * string with flags for whether one is saved and restorable. Setters and toggles return a boolean.
 */
package com.syreno.blackjacklite.interfaces;

public interface IGamePreference {
	public boolean setMusicPref(boolean musicOn);
	public boolean getMusicPref();
	public boolean changeMusicPref();
	public boolean setSoundsPref(boolean soundsOn);
	public boolean getSoundsPref();
	public boolean changeSoundsPref();
	public boolean setNumDecksPref(int numDecks);
	public int getNumDecksPref();
	public boolean setTotMoney(long money);
	public long getTotMoneyPref();
	public boolean setGame(String game);
	public String getSavedGame();
	public boolean setIsSavedGame(boolean isSaved);
	public boolean getIsSavedGame();
	public boolean setIsGameRestorable(boolean isGameRest);
	public boolean getIsGameRestorable();
}
