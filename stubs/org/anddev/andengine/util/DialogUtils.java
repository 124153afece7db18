// Stand-in for AndEngine GLES1's DialogUtils.
package org.anddev.andengine.util;

import android.app.Dialog;
import android.view.WindowManager;

public class DialogUtils {

	public static void keepScreenOn(final Dialog pDialog) {
		pDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
	}
}
