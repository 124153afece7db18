/*
 * A list screen of suggested games. onCreate reads the calling app's package name and runs
 * ListOfMoreGames, which fetches the "results" JSON array for that package in the background and
 * turns each complete entry into a GameRowData in the shared vector. onPostExecute either binds
 * that vector to CustomAdapter and makes the window visible, or shows a blocking dialog that
 * closes the screen. A tap pings the service with the from and to packages on a separate thread,
 * then opens the tapped game's store page.
 */
package com.syreno.tools;

import android.app.AlertDialog;
import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * This class lists others games suggested calling the More Games web service. 
 * 
 * The web service provides a JSON array.
 *   
 * When the user clicks on a game in the list, 
 *      ping the web service and 
 *      open the Google Play on the game page.
 */


public class MoreGames extends ListActivity {

	/**
	 * The caller's package name is appended to this base to form the list request.
	 */
	public static final String UrlMoreGames = "http://services.games.example/packages/";
	//Web service URL for ping 
	private static final String urlPingMoreGames = "http://services.games.example/ping_more_games/";

	private LayoutInflater mInflater;
	/**
	 * Filled by the background task and then handed to the adapter, which reads it directly.
	 */
	private Vector<GameRowData> data;
	/**
	 * Scratch holder for the row being built in doInBackground.
	 */
	GameRowData rd ;
	/**
	 * Package of the app that opened this screen; it is sent with the list request and with each
	 * ping.
	 */
	private String packageFrom ;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.moregames);			
		data = new Vector<GameRowData>();
		// The caller must supply a "packageName" extra.
		packageFrom =this.getIntent().getExtras().getString("packageName");
		mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// The window stays hidden until loading ends; onPostExecute shows it only when at least
		// one game was read.
		setVisible(false);	
		new ListOfMoreGames().execute(packageFrom);
	}


	@Override
	public void onListItemClick(ListView parent, View v, int position, long id) {
		GameRowData gameData = (GameRowData)parent.getItemAtPosition(position);
		String packageTo = gameData.mPackageName;


		//Web service PING 
		String pingUrlMoreGames = urlPingMoreGames + packageFrom + "/" + packageTo;
		// The ping is sent first, on its own thread, so it does not wait on the store opening.
		Ping(pingUrlMoreGames);

		//Open the Google Play page for the game selected by the user  
		Intent i = new Intent(Intent.ACTION_VIEW);
		// The market: scheme opens the store app on the tapped game's details page.
		i.setData(Uri.parse("market://details?id="+packageTo));
		// With no app to handle market links the exception is ignored and the tap only sends the
		// ping.
		try {
			startActivity(i);
		} catch (ActivityNotFoundException e) {}
	}

	/* Show an alert to the user if we are not able to to download the list.
	 * Disable the back button to permit to click only the 'Close' button
	 */


	public void ShowNoGames() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("More Games");
		builder.setMessage("Unable to access the list of games");
		// The Close button is the only way out of this dialog.
		builder.setCancelable(false);
		builder.setPositiveButton("Close", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Ends the screen as well as the dialog, returning to the caller.
				MoreGames.this.finish();
				dialog.cancel();

			}
		});
		AlertDialog alert = builder.create();
		alert.show();
	}


	//****************************************************
	public ArrayList<JSONObject> retrieveJSONArray(String urlString) {
		String result = queryRESTurl(urlString);
		ArrayList<JSONObject> Games = new ArrayList<JSONObject>();
		try {
			// A null result means the request failed, so the list comes back empty and
			// doInBackground reports failure.
			if(result!=null){
				JSONObject jobj = new JSONObject(result);
				JSONArray gamesArray = jobj.getJSONArray("results");
				for (int a = 0; a < gamesArray.length(); a++) {
					JSONObject jobitem = gamesArray.getJSONObject(a);
					Games.add(jobitem);
				}
				return Games;
			}
		} catch (JSONException e) {
			// malformed data: return what was collected
		}
		return Games;
	}


	/**
	 * This is just internal function use for retrieve data url function
	 */
	private String queryRESTurl(String url){
		HttpParams httpParameters = new BasicHttpParams();
		// This limit covers only making the connection, not reading the response.
		int timeoutConnection = 10000;
		HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);
		HttpClient httpclient = new DefaultHttpClient(httpParameters);
		HttpGet httpget = new HttpGet(url);
		try{
			HttpResponse response = httpclient.execute(httpget);
			HttpEntity entity = response.getEntity();
			// A response with no body also gives null.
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
		BufferedReader reader = new BufferedReader(new InputStreamReader(instream));
		StringBuilder sb = new StringBuilder();
		String line = null;
		try {
			while ((line = reader.readLine()) != null) {
				// Each line is rejoined with a newline, so the text keeps its lines and an empty
				// body gives "".
				sb.append(line + "\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally
		{
			try {
				instream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}




	/**
	 * Takes the caller's package name as its only parameter and reports whether any game was read.
	 */
	class ListOfMoreGames extends AsyncTask<String, Integer, Boolean>{
		private ProgressDialog pd;
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(MoreGames.this);
			pd.setMessage("Loading...");
			// The loading dialog cannot be dismissed, so it blocks the screen until onPostExecute
			// closes it.
			pd.setCancelable(false);
			pd.show();		
		}	
		
		@Override
		protected Boolean doInBackground(String... params) {
			ArrayList<JSONObject> gamesArr = retrieveJSONArray(UrlMoreGames+params[0]);
			for (int i =0; i<gamesArr.size(); i++) {	
				try {
					// An entry needs an integer "id" plus "name", "package", "description" and
					// "img_path".
					rd = new GameRowData(gamesArr.get(i).getInt("id"), 
							gamesArr.get(i).get("name").toString(),
							gamesArr.get(i).get("package").toString(),
							gamesArr.get(i).get("description").toString(),
							gamesArr.get(i).get("img_path").toString());
				} catch (JSONException e) {
					// A game missing a field is left out.
					e.printStackTrace();
					continue;
				}
				data.add(rd); //==>> popolo il vettore dati usato dall'adapter
			}
			// True when at least one game was read; a single good entry is enough to show the
			// list.
			return data.size() > 0 ? true:false;
		}
		
		
		@Override
		protected void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (result) {
				CustomAdapter adapter = new CustomAdapter(
						MoreGames.this, 
						R.layout.moregames_detail,
						R.id.title,
						data);
				setListAdapter(adapter);
				// Typing filters the list by the text in each row's title view.
				getListView().setTextFilterEnabled(true);
				MoreGames.this.setTitle("More Games");
				MoreGames.this.setVisible(true);
				
				pd.dismiss();
				
			}else{
				// The loading dialog is closed before the failure dialog so the two never overlap.
				pd.dismiss();
				ShowNoGames();			}		
		}
	}
	

	/**
	 * Sets the target URL on PingThread before starting the thread; any error is dropped, so the
	 * tap still opens the store.
	 */
	public void Ping(String pingUrl){
		try{
			PingThread.SetUrl(pingUrl);
			PingThread ping_thread = new PingThread(getApplicationContext());
			ping_thread.start();
		}catch(Exception e){}
	}
	
	
	//****************************************************



	/* Custom Adapter 
	 */

	private class CustomAdapter extends ArrayAdapter<GameRowData> {

		public CustomAdapter(Context context, int resource,
				int textViewResourceId, List<GameRowData> objects) {
			super(context, resource, textViewResourceId, objects);
		}

		/**
		 * A row view is inflated only when none is passed in to reuse, and its ViewHolder is
		 * stored in the view's tag for reuse.
		 */
		public View getView(int position, View convertView,ViewGroup parent) {
			GameRowData gameData = getItem(position);
			if (null == convertView) {
				// Inflated with no parent, so the view is not attached to the list here.
				convertView = mInflater.inflate(R.layout.moregames_detail, null);
				final ViewHolder holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			}
			final ViewHolder holder = (ViewHolder)convertView.getTag();
			TextView title = holder.gettitle();
			title.setText(gameData.mTitle);
			TextView detail = holder.getdetail();
			detail.setText(gameData.mDetail);
			ImageView image = holder.getImage();
			image.setImageDrawable(gameData.mImage);
			return convertView;
		}

		/**
		 * Caches each row child after the first findViewById call, so reused rows skip the lookup.
		 */
		private class ViewHolder {
			private View mRow;
			private TextView title = null;
			private TextView detail = null;
			private ImageView image = null;

			public ViewHolder(View row) {
				mRow = row;
			}
			public TextView gettitle() {
				if (null == title) {
					title = (TextView) mRow.findViewById(R.id.title);
				}
				return title;
			}

			public TextView getdetail() {
				if (null == detail) {
					detail = (TextView) mRow.findViewById(R.id.detail);
				}
				return detail;
			}

			public ImageView getImage() {
				if (null == image) {
					image = (ImageView) mRow.findViewById(R.id.img);
				}
				return image;
			}



		}
	}

}
