/*
 * Loading dialog that waits for a payment. The theme, layout, view ids and message are all
 * resolved by resource name through ResourceHelper, so each of those names must exist in the app's
 * resources. The views are built in onCreate, when the dialog is first shown.
 */
package com.mirorix.sj.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mirorix.sj.utils.ResourceHelper;

public class LoadingDialog extends Dialog {
	private Context context = null;
	private TextView tv;
	public LoadingDialog(Context context) {
		// The theme id is looked up at construction, before any view exists.
		super(context, ResourceHelper.getIdentifier(context, "sj_loadingDialogStyle"));
		this.context = context;
	}

	private LoadingDialog(Context context, int theme) {
		super(context, theme);
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Touches outside do not dismiss it, but back can still cancel it.
		setCanceledOnTouchOutside(false);
		this.setContentView(ResourceHelper.getLayoutId(context, "sj_dialog_loading"));
		tv = (TextView) this.findViewById(ResourceHelper.getId(context, "tv"));
		tv.setText(context.getString(ResourceHelper.getStringId(context, "sj_payWaitingNotice")));
		LinearLayout ll = (LinearLayout) this.findViewById(ResourceHelper.getId(context, "LinearLayout"));
		// Alpha 210 of 255 leaves the background about 82% opaque.
		ll.getBackground().setAlpha(210);
	}


}
