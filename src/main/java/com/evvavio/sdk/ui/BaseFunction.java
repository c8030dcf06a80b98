/*
 * Shared helper for UI feedback: one progress dialog that is kept across show and hide calls, and
 * two exit-confirmation AlertDialogs. Every progress-dialog method catches any exception and logs
 * it instead of throwing.
 */
package com.evvavio.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.evvavio.sdk.YHLogger;

public class BaseFunction {
	
	public BaseFunction baseFunction;
	
	private ProgressDialog progressDialog = null;
	public void showProgressDialog(Activity context, String tips) {
		try {
			if (null == context) {
				return;
			}
			Activity activity = context;
			// Walks up to the top-level activity so that the dialog attaches to its window rather
			// than to an embedded child activity.
			while (activity.getParent() != null) {
				activity = activity.getParent();
			}
			// The dialog is created once, from the first activity passed in, and later calls reuse
			// it even if a different activity is given.
			if (null == progressDialog)
				progressDialog = new ProgressDialog(activity);
			// If the dialog is already showing, nothing changes, so a new tips text is not applied
			// until the dialog is hidden and shown again.
			if (null != progressDialog && !progressDialog.isShowing()) {
				progressDialog.setIndeterminate(true);
				progressDialog.setCancelable(true);
				progressDialog.setMessage(tips);
				progressDialog
						.setOnCancelListener(new DialogInterface.OnCancelListener() {

							@Override
							public void onCancel(DialogInterface dialog) {
							}
						});
				progressDialog.show();
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("Dialog error:" + e.getMessage());
		}
	}
	
	public void hideProgressDialog(Activity context) {
		try {
			if (null != progressDialog && progressDialog.isShowing()) {
				// The instance is kept after it is hidden, so the next showProgressDialog reuses
				// the same dialog.
				progressDialog.cancel();
				progressDialog.dismiss();
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("Dialog error:" + e.getMessage());
		}
	}
	
	public void isShowingHideProgressDialog() {
		try {
			if (null != progressDialog && progressDialog.isShowing()) {
				progressDialog.dismiss();
				// Clearing the field makes the next showProgressDialog build a new dialog from
				// whatever activity is passed in then.
				progressDialog = null;
			}
		} catch (Exception e) {
			YHLogger.getInstance().e("Dialog error:" + e.getMessage());
		}
	}
	
	/**
	 * 退出确认弹框
	 * @param mActivity
	 * @param cancelOncliClickListener
	 * @param neutralOncliClickListener
	 */
	public void showAlertDialog(Activity mActivity, DialogInterface.OnClickListener cancelOncliClickListener, DialogInterface.OnClickListener neutralOncliClickListener){
		// The positive button means staying in the game and the neutral button means exiting; the
		// caller supplies both handlers.
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("退出确认");
		builder.setMessage("主公，现在还早，要不要再玩一会？");
		builder.setCancelable(true);
		builder.setPositiveButton("好吧，再玩一会",cancelOncliClickListener);
		builder.setNeutralButton("不要，我要退出",neutralOncliClickListener);
		builder.show();
	}
	
	public void showAlertDialog(Activity mActivity, DialogInterface.OnClickListener subClickListener){
		AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
		builder.setTitle("退出确认");
		builder.setMessage("主公，现在还早，要不要再玩一会？");
		builder.setCancelable(true);
		// This positive button's handler does nothing, so tapping it only closes the dialog; only
		// the exit choice reaches the caller.
		builder.setPositiveButton("好吧，再玩一会",new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setNeutralButton("不要，我要退出",subClickListener);
		builder.show();
	}
	
	
}
