// Stand-in for the old Facebook SDK DialogError: the error a login dialog reports.
package com.facebook.android;

public class DialogError extends Exception {

	private static final long serialVersionUID = 1L;

	/**
	 * Takes only a message. The Facebook SDK's DialogError is built from a message, an error code
	 * and the failing URL.
	 */
	public DialogError(String message) {
		super(message);
	}
}
