package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import util.binding.ViewUtils;

import com.rennorel.ioswallpaper.R;

public class DownloadActivity_ViewBinding implements Unbinder {
    public DownloadActivity target;

    public DownloadActivity_ViewBinding(DownloadActivity target) {
        // Views are looked up under the activity's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public DownloadActivity_ViewBinding(DownloadActivity target, View source) {
        this.target = target;

        target.mRecyclerView = ViewUtils.findViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtName = ViewUtils.findViewAsType(source, R.id.mTxtName, "field 'mTxtName'", TextView.class);
        target.mIVCamera = ViewUtils.findViewAsType(source, R.id.mIVCamera, "field 'mIVCamera'", ImageView.class);
        target.mPBar = ViewUtils.findViewAsType(source, R.id.mPBar, "field 'mPBar'", ProgressBar.class);
        target.mTxtNoData = ViewUtils.findViewAsType(source, R.id.mTxtNoData, "field 'mTxtNoData'", TextView.class);
    }

    @Override
    public void unbind() {
        DownloadActivity target = this.target;
        // A second unbind throws, because target has already been cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a call during teardown also sees the bindings as gone.
        this.target = null;

        // Drops the view references so the activity no longer holds its views after unbinding.
        target.mRecyclerView = null;
        target.mTxtName = null;
        target.mIVCamera = null;
        target.mPBar = null;
        target.mTxtNoData = null;
    }
}
