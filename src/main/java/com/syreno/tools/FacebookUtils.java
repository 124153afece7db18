package com.syreno.tools;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;

/**
 * 
 * This class helps to create a Facebook communication with the game.
 * It utilizes the Facebook SDK.
 *
 */
public class FacebookUtils {

	private Facebook mFacebook;
	private Context mContext;
	private Activity mActivity;
	private String mAppName;
	private String mAppURL;
	private String mImageURL;

	// Constructor for the class.
	public FacebookUtils(String appId, String appName, String appURL, String imageURL, Activity activity, Context mContext) {
		mFacebook = new Facebook(appId);
		this.mContext = mContext;
		this.mActivity = activity;
		mAppName = appName;
		mAppURL = appURL;
		mImageURL = imageURL;
	}

	// Returns the Facebook object.
	public Facebook getmFacebook(){
		return mFacebook;
	}

	// This function initiates the login operation.
	public void facebookLogin(final String msg, final String description, final long position){
		Log.d("Tests", "Testing login");
		// An activity code of -1 forces the login dialog instead of single sign-on.
		mFacebook.authorize(mActivity, new String[]{"publish_stream", "read_stream", "offline_access" },-1,
				new Facebook.DialogListener() {
			@Override
			public void onCancel() {
				Toast.makeText(mContext,"Post Failed", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onComplete(Bundle values) {				
				// The wall post is sent only after a successful login, on its own thread since this
				// runs on the UI thread; cancel and errors only show a toast.
				new Thread(new Runnable() {
					@Override
					public void run() {
						postOnWall(msg, description, position);
					}
				}).start();
			}

			@Override
			public void onError(DialogError e) {
				Toast.makeText(mContext, "Login Error", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onFacebookError(FacebookError e) {
				Toast.makeText(mContext, "Login Error", Toast.LENGTH_SHORT).show();
			}
		});
	}

	// This function posts on the user wall
	public void postOnWall(String msg, String description, long position) {
		// Facebook.request blocks until the server answers.
		try {
			mFacebook.request("me/feed");
			Bundle parameters = new Bundle();
			parameters.putString("message", msg);
			parameters.putString("name", mAppName);
			parameters.putString("link", mAppURL);
			// check to see if the parameter is null
			//The description is optional.
			if (description != null) {
				parameters.putString("description", description);
			}
			parameters.putString("picture", mImageURL);
			String response = mFacebook.request("me/feed", parameters,
					"POST");
			// A null, empty or "false" reply counts as a failed post, but it is only logged.
			if (response == null || response.equals("") || response.equals("false")) {
				Log.v("Error", "Blank response");
			}
		} catch(Exception e) {
			// Every exception is swallowed, so the caller cannot tell whether the post went
			// through.
			e.printStackTrace();
		}
	}

}
