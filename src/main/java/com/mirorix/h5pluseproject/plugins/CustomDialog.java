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
 * its background. Each dialog keeps its own bitmap.
 */
public class CustomDialog extends Dialog{
    private static Context mContext;
    private LinearLayout ll_dialog;
    private Bitmap bitmap;

    public CustomDialog(Context context) {
        super(context);
    }

    public CustomDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    public static CustomDialog createDialog(Context context,Bitmap bitmap) {
        CustomDialog customDialog = new CustomDialog(context, R.style.CustomProgressDialog);
        customDialog.setCanceledOnTouchOutside(false);
        customDialog.setContentView(R.layout.sujie_dialog);
        customDialog.setCancelable(false);
        Objects.requireNonNull(customDialog.getWindow()).setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Only read later in onWindowFocusChanged.
        customDialog.bitmap = bitmap;
        return customDialog;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Skips setup when createDialog was never called, since the bitmap is then unset.
        if (bitmap == null) {
            return;
        }
        // Runs on every focus change, so the background drawable is rebuilt each time the window
        // gains or loses focus.
        ll_dialog = (LinearLayout) findViewById(R.id.ll_sjh5_dialog);
        Log.e("sjsdk","bmp get and not Exception");
        BitmapDrawable background = new BitmapDrawable(bitmap);
        ll_dialog.setBackground(background);
    }
}
