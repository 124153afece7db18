/*
 * Two static helpers that share no state. isOnline asks the ConnectivityManager for the active
 * network and reports whether it is connected. isLastNumber compares the last decimal digit of a
 * long with a double.
 */
package com.syreno.blackjacklite;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Small helpers shared by the game: the network check made before contacting the web services,
 * and the last-digit test used by ALL IN.
 */
public class Tools {

	/**
	 * Whether the active network is connected; false when there is no active network.
	 */
	public static boolean isOnline(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (cm == null) {
			return false;
		}
		NetworkInfo info = cm.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	/**
	 * Whether the last decimal digit of number equals digit.
	 * Example: isLastNumber(1235, 5.0) is true, isLastNumber(1230, 5.0) is false.
	 */
	public static boolean isLastNumber(long number, double digit) {
		// Math.abs lets negative numbers work: -1235 % 10 is -5, and abs gives 5. The int is
		// widened to double for ==, so a digit with a fraction never matches.
		return Math.abs(number % 10) == digit;
	}
}
