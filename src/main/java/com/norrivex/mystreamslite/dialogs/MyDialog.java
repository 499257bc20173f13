/*
 * Shows a titled message in a platform AlertDialog whose OK button only dismisses it, because its
 * listener is null.
 */
package com.norrivex.mystreamslite.dialogs;

import android.app.AlertDialog;
import android.support.v4.app.FragmentActivity;

/**
 * A plain message with an OK button, for help texts and refused saves.
 */
public class MyDialog {

	public void CreateDialog(FragmentActivity thisActivity, String title, String message) {
		new AlertDialog.Builder(thisActivity)
				.setTitle(title)
				.setMessage(message)
				.setPositiveButton("OK", null)
				.show();
	}
}
