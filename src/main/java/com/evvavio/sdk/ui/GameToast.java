/*
 * Builds a warning AlertDialog with a preset title and message; the chainable setters replace
 * those before shows() displays the dialog.
 */
package com.evvavio.sdk.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

public class GameToast {
	
	AlertDialog.Builder builder;
	
	public GameToast(Activity context){
		builder = new AlertDialog.Builder(context);
		builder.setTitle("警告提示");
		builder.setMessage("服务器地址异常，记得联系技术大大");
		builder.setCancelable(true);
	}
	
	/**
	 * Without this call the dialog has no button and can only be closed by cancelling it.
	 */
	public GameToast setPositiveButtons(DialogInterface.OnClickListener click){
		builder.setPositiveButton("我理解了",click);
		return this;
	}
	
	
	public GameToast setText(String title,String msg){
		builder.setTitle(title);
		builder.setMessage(msg);
		return this;
	}
	
	public GameToast setMsg(String msg){
		builder.setMessage(msg);
		return this;
	}
	
	
	public GameToast shows(){
		// Each call creates and shows a new dialog from the builder's current settings, so calling
		// it twice shows two dialogs.
		builder.show();
		return this;
	}
	
	
	
}
