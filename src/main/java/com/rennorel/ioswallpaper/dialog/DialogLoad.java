package com.rennorel.ioswallpaper.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.rennorel.ioswallpaper.R;

/**
 * Loading dialog: a spinner on a transparent window. It can't be cancelled, so only dismiss()
 * closes it.
 */
public class DialogLoad extends Dialog {

    public DialogLoad(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.progressbar);
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCancelable(false);
    }
}
