package com.mirorix.h5pluseproject.plugins;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.zhxj.R;

import java.util.Objects;

/**
 * Full-screen, non-cancelable dialog whose root layout shows a bitmap passed to createDialog as
 * its background. The bitmap and the last created dialog are held in static fields, so each call
 * replaces them for every instance.
 */
public class CustomDialog extends Dialog{
    private static Context mContext;
    private static CustomDialog customDialog;
    private LinearLayout ll_dialog;
    private static Bitmap bitmap;

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static CustomDialog createDialog(Context context,Bitmap bitmap) {
        customDialog = new CustomDialog(context, R.style.CustomProgressDialog);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setContentView(R.layout.sujie_dialog);
        customDialog.setCancelable(false);
        Objects.requireNonNull(customDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Stored statically and only read later in onWindowFocusChanged, so the background follows
        // the most recent createDialog call, not this dialog's own.
        CustomDialog.bitmap = bitmap;
        return customDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Skips setup when createDialog was never called, since the static bitmap is then unset.
        if (customDialog == null) {
            return;
        }
        // Runs on every focus change, so the background drawable is rebuilt each time the window
        // gains or loses focus.
        ll_dialog = (LinearLayout) findViewById(R.id.ll_sjh5_dialog);
        Bitmap icon = bitmap;
        Log.e("sjsdk","bmp get and not Exception");
        BitmapDrawable backgroundbkg = new BitmapDrawable(icon);
        ll_dialog.setBackground(backgroundbkg);
    }
}
