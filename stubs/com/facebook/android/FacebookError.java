// Stand-in for the old Facebook SDK FacebookError: an error answered by the Facebook service.
package com.facebook.android;

public class FacebookError extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Only the message form. The Facebook SDK's FacebookError also has a constructor taking an
	 * error type and code.
	 */
	public FacebookError(String message) {
		super(message);
	}
}
