/*
 * Submits a player's score to an online hall of fame on a background thread and reports the
 * outcome in a dialog. doInBackground builds a Score from the name, the value and a generated id,
 * then sends it through HallOfFame. It yields a JSONObject, or null when the device is offline.
 * onPostExecute runs on the UI thread: it turns that object into a message, disables the share
 * button once a response has arrived, and shows the message.
 */
package com.syreno.blackjacklite.halloffame;

import android.app.Activity;
import android.os.AsyncTask;

import com.syreno.blackjacklite.Tools;
import com.syreno.blackjacklite.extension.TableBtn;
import com.syreno.blackjacklite.factory.DialogFactory;
import com.syreno.tools.HallOfFame;
import com.syreno.tools.Score;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public class ScoreTask extends AsyncTask<Void, Void, JSONObject> {
	
	/**
	 * Endpoint that is set statically on HallOfFame before each send.
	 */
	private static final String URL = "http://scores.example/hall_of_fame/com.syreno.blackjacklite";
	
	private Activity ctx;
	private String name;
	private long value;
	private TableBtn btnShare;
	
	public ScoreTask(String name, long value, Activity ctx, TableBtn btnShare) {
		this.name = name;
		this.value = value;
		this.ctx = ctx;
		this.btnShare = btnShare;
	}

	@Override
	protected JSONObject doInBackground(Void... params) {
		JSONObject result = null;
		if (Tools.isOnline(ctx)) {
			HallOfFame.SetUrl(URL);
			HallOfFame hof = new HallOfFame();
			// The id is regenerated for each send, so two submissions of the same score carry
			// different ids.
			Score s = new Score(name, value, null, getSecureID(), null);
			result = hof.SendScore(s);
		}
		return result;
	}
	
	@Override
	protected void onPostExecute(JSONObject obj) {
		String msg = generateTextFromJSON(obj);
		// Only a non-null response disables sharing, so after a failure the user can send again.
		if (obj != null)
			btnShare.setActive(false);
		DialogFactory.showSimpleDialog(ctx, "BlackJack Lite", msg);
	}
	
	private String getSecureID() {
		String uuid = UUID.randomUUID().toString();
		String millis = String.valueOf(System.currentTimeMillis());
		// Yields the random UUID, an underscore, then the current epoch milliseconds.
		return uuid + "_" + millis;
	}
	
	private boolean isRanking(JSONObject obj) {
		boolean result = false;
		try {
			result = obj.getBoolean("is_classifica");
		} catch (JSONException e) {
		}
		return result;
	}
	
	private int rankingPos(JSONObject obj) {
		int result = -1;
		try {
			result = obj.getInt("Position");
		} catch (JSONException e) {
		}
		return result;
	}
	
	private int maxRank(JSONObject obj) {
		int result = -1;
		try {
			result = obj.getInt("max_players");
		} catch (JSONException e) {
		}
		return result;
	}
	
	private String generateTextFromJSON(JSONObject obj) {
		StringBuilder sb = new StringBuilder();
		if (obj == null) {
			sb.append("Error sending score. Check your connection settings.");
		} else {
			int rankPos = rankingPos(obj);
			boolean isRank = isRanking(obj);
			int maxRank = maxRank(obj);
			sb.append("Score sent! You are ").append(rankPos).append("\u00b0").append(" in ranking.");
			if (isRank)
				sb.append("You are in the top ");
			else
				sb.append("You are not visible in the top ");
			sb.append(maxRank);
		}
		return sb.toString();
	}
}
