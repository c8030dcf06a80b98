/*
 * Confirm-button handler for a login dialog. It turns the trimmed text of the given field into the
 * login token, reports success and sets the global login flag before closing the dialog.
 */
package com.evvavio.sdk.plugin;

import android.content.DialogInterface;
import android.widget.EditText;

import com.evvavio.sdk.YHSDK;

final class LoginConfirmListener implements DialogInterface.OnClickListener {

	private final EditText textField;

	/**
	 * The EvvaVioUser argument is not kept.
	 */
	LoginConfirmListener(EvvaVioUser user, EditText textField) {
		this.textField = textField;
	}

	public final void onClick(DialogInterface dialog, int which) {
		String str = this.textField.getText().toString().trim();
		YHSDK.getInstance().onLoginResult(str);
		YHSDK.getInstance().onResult(4, "登录成功");
		YHSDK.isLogin = true;
		dialog.dismiss();
	}
}
