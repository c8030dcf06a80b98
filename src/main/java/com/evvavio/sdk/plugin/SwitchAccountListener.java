/*
 * Confirm-button handler for an account-switch dialog. It passes the trimmed field text to
 * onSwitchAccount, reports success and closes the dialog; unlike login, it sets no global flag.
 */
package com.evvavio.sdk.plugin;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evvavio.sdk.YHSDK;

final class SwitchAccountListener implements DialogInterface.OnClickListener {

	private final EditText textField;

	/**
	 * The EvvaVioUser argument is not kept.
	 */
	SwitchAccountListener(EvvaVioUser user, EditText textField) {
		this.textField = textField;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String str = this.textField.getText().toString().trim();
		YHSDK.getInstance().onSwitchAccount(str);
		YHSDK.getInstance().onResult(4, "切换成功");
		dialog.dismiss();
	}
}
