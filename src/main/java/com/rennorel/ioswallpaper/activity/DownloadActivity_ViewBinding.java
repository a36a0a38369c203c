/*
 * Assigns DownloadActivity's five bound views by id and releases them again. The constructors look
 * each view up under a root view and store it in the activity's field, and unbind later nulls
 * those fields and the target.
 */
package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennorel.ioswallpaper.R;

public class DownloadActivity_ViewBinding implements Unbinder {
    public DownloadActivity target;

    public DownloadActivity_ViewBinding(DownloadActivity target) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if the id is absent or the view has another type. The
        // quoted field name is used in that error.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtName = Utils.findRequiredViewAsType(source, R.id.mTxtName, "field 'mTxtName'", TextView.class);
        target.mIVCamera = Utils.findRequiredViewAsType(source, R.id.mIVCamera, "field 'mIVCamera'", ImageView.class);
        target.mPBar = Utils.findRequiredViewAsType(source, R.id.mPBar, "field 'mPBar'", ProgressBar.class);
        target.mTxtNoData = Utils.findRequiredViewAsType(source, R.id.mTxtNoData, "field 'mTxtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        DownloadActivity target = this.target;
        // A second unbind throws. The target is cleared before the fields, so the binding keeps no
        // reference to the activity afterwards.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mTxtName = null;
        target.mIVCamera = null;
        target.mPBar = null;
        target.mTxtNoData = null;
    }
}
