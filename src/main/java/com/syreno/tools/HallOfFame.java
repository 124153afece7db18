package com.syreno.tools;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.UUID;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * This class allows to get the Hall of Fame informations from the web.
 * You need to set the URL to the database before to use the class, 
 * with SetUrl function.
 * 
 * In this class there is a caching system of the Hall Of fame.
 * To set how many time expires with getIsExpired(), 
 * please change the const Periodo value.
 * 
 * The period is set in milliseconds unit.
 *
 */
public class HallOfFame {
	/**
	 * Static and shared by all instances; SetUrl must be called before any fetch or save.
	 */
	private static String HallOfFameUrl = null;
	private ArrayList<Score> ScoreList = new ArrayList<Score>();
	private long TimeList = 0;
	/**
	 * Cache lifetime in milliseconds: 600000 ms is ten minutes.
	 */
	private static final long Periodo = 600000;

	static public void SetUrl(String Url){
		HallOfFameUrl = Url;
	}

	/**
	 * Get the Hall Of Fame URL
	 * 
	 * @return HallOfFameUrl
	 */
	public static String getHallOfFameUrl() {
		return HallOfFameUrl;
	}

	/**
	 * Get the Hall Of Fame list specified
	 * 
	 * @return ScoreList
	 */
	public ArrayList<Score> getScoreList() {
		// Refetches when the cache is stale or empty, so an empty server reply causes a fetch on
		// every call.
		if ( getIsExpired() || ScoreList.size() < 1){
			GetList();
		}
		return ScoreList;
	}

	/**
	 * Get an uuid randomized and unique
	 * 
	 * @return uuid
	 */
	public static String getUUID() {
		// Random UUID joined to the current time in milliseconds, as "<uuid>_<millis>".
		String u = UUID.randomUUID().toString();
		String d = String.valueOf(System.currentTimeMillis());
		return u+"_"+d;
	}

	/**
	 * I call this function when I want to set the data score previous retrieved 
	 * from the database.
	 * 
	 * @param score the score data
	 * 
	 * 
	 * @return position in hall of fame
	 */
	public int SaveScore(Score score) {
		// Stays -1 on a network error, a non-200 status or a reply without a readable position.
		int res = -1;
		JSONObject jcredentials;
		try {

			HttpParams httpParameters = new BasicHttpParams();
			// Only the connection timeout is set, at 30 seconds.
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			HttpClient hc = new DefaultHttpClient(httpParameters);

			HttpPut put = new HttpPut(getHallOfFameUrl());
			jcredentials = new JSONObject();
			try {
				// A JSON error here is only printed; the request is still sent with the fields
				// already put.
				jcredentials.put( "player", score.getName() );
				jcredentials.put( "score",  score.getValue() );
				jcredentials.put( "UUID",   score.getScoreUUID() );
			} catch (JSONException e) {
				e.printStackTrace();
			}
			// The body is the JSON object sent as UTF-8 text.
			put.setEntity( new StringEntity( jcredentials.toString(),"utf-8") );
			HttpResponse rp = hc.execute(put);
			if(rp.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				final String str = EntityUtils.toString(rp.getEntity());

				try {
					// Position comes from the first element of "results"; an empty array throws
					// and leaves -1.
					res = new JSONObject(str).
							getJSONArray("results").
							getJSONObject(0).
							getInt("Position");
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		} catch (IOException e) {
			// network errors are ignored, -1 is returned
		}
		return res;
	}

	/**
	 * I call this function when I want to set the data score previous retrieved 
	 * from the database.
	 * 
	 * @param score the score data
	 * 
	 * 
	 * @return JSONObject result
	 */
	public JSONObject SendScore(Score score) {
		// Same request as SaveScore, but returns the whole first result object, or null on any
		// failure.
		JSONObject result = null;
		JSONObject jcredentials;

		try {

			HttpParams httpParameters = new BasicHttpParams();
			int timeoutConnection = 30000;
			HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
			HttpClient hc = new DefaultHttpClient(httpParameters);

			HttpPut put = new HttpPut(getHallOfFameUrl());
			jcredentials = new JSONObject();
			try {
				jcredentials.put( "player", score.getName() );
				jcredentials.put( "score",  score.getValue() );
				jcredentials.put( "UUID",   score.getScoreUUID() );
			} catch (JSONException e) {
				e.printStackTrace();
			}
			put.setEntity( new StringEntity( jcredentials.toString(),"utf-8") );
			HttpResponse rp = hc.execute(put);
			if(rp.getStatusLine().getStatusCode()==HttpStatus.SC_OK){
				final String str = EntityUtils.toString(rp.getEntity());

				try {
					result = new JSONObject(str).
							getJSONArray("results").
							getJSONObject(0);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

		} catch (IOException e) {
			// network errors are ignored, null is returned
		}
		return result;
	}

	/**
	 * This is just internal function use for cache the data retrieved
	 */
	private void GetList(){
		ArrayList<JSONObject> scoreArr = retrieveJSONArray(HallOfFameUrl);
		// The fetched rows replace the cached ones.
		ScoreList.clear();
		// A row is added only if its player was read; if a later field fails, the row keeps score
		// 0 or a null date.
		for(int i =0; i<scoreArr.size(); i++){
			String ply = null;
			long scr = 0;
			String dt = null;
			try {
				ply = scoreArr.get(i).get("player").toString();
				scr = Long.parseLong(scoreArr.get(i).get("score").toString());
				dt = scoreArr.get(i).get("data_record").toString();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			if (ply != null) {
				Score score = new Score(ply, scr, dt, null, null);
				ScoreList.add(score);
			}
		}
		// The timestamp is refreshed even when the fetch returned no rows.
		SetTimeList();
	}

	/**
	 * This is just internal function use for cache the data retrieved
	 */
	private void SetTimeList(){
		TimeList =System.currentTimeMillis();
	}

	/**
	 * This is just internal function use for validate the cache items
	 */
	public Boolean getIsExpired(){
		// TimeList below 1 means never fetched; a list fetched at time t stays valid until t +
		// 600000.
		if ((TimeList+Periodo) < System.currentTimeMillis() || TimeList < 1){
			return true;
		}else{
			return false;
		}	
	}

	/**
	 * This is just internal function use for retrieve data from the database
	 */
	public ArrayList<JSONObject> retrieveJSONArray(String urlString) {
		String result = queryRESTurl(urlString);
		ArrayList<JSONObject> Scores = new ArrayList<JSONObject>();
		try {
			// A null reply, as after a network error, gives an empty list.
			if(result!=null){
				JSONObject jobj = new JSONObject(result);
				// Items read before a malformed one are kept and returned.
				JSONArray scoreArray = jobj.getJSONArray("results");
				for (int scori = 0; scori < scoreArray.length(); scori++) {
					JSONObject jobitem = scoreArray.getJSONObject(scori);
					Scores.add(jobitem);
				}
				return Scores;
			}
		} catch (JSONException e) {
			// malformed data: return what was collected
		}
		return Scores;
	}

	/**
	 * This is just internal function use for retrieve data url function
	 */
	private String queryRESTurl(String url){
		HttpParams httpParameters = new BasicHttpParams();
		// Ten seconds for reads, shorter than the 30 seconds used for saving scores.
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpGet httpget = new HttpGet(url);
		try{
			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			if (entity != null) {
				InputStream instream = entity.getContent();
				String s = convertStreamToString(instream);
				instream.close();
				return s;
			}
		}catch(IOException e){
			//se va tutto male non succede nulla
		}
		return null;		 	
	}

	/**
	 * This is just internal function use for retrieve data stream function
	 */
	private String convertStreamToString(InputStream instream){
		// Uses the platform default charset; every line, including the last, ends with "\n".
		BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally
		{
			try {
				// Closes the stream even when reading fails, so a partial body may be returned.
				instream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}
}
