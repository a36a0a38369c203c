/*
 * Binds the five view fields of ShowDownloadWPActivity to views found by id, and clears them again
 * on unbind. Utils.findRequiredViewAsType throws when an id is missing or has the wrong type, so a
 * layout change breaks binding at once. The one-argument constructor searches from the window's
 * decor view.
 */
package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.rennorel.ioswallpaper.R;

public class ShowDownloadWPActivity_ViewBinding implements Unbinder {
    public ShowDownloadWPActivity target;

    public ShowDownloadWPActivity_ViewBinding(ShowDownloadWPActivity target) {
        // The decor view is the window's root, so every view in the content layout can be found
        // from it.
        this(target, target.getWindow().getDecorView());
    }

    public ShowDownloadWPActivity_ViewBinding(ShowDownloadWPActivity target, View source) {
        this.target = target;

        // The quoted field description is used in the error message when the id is absent or the
        // view has another type.
        target.mMBDownload = Utils.findRequiredViewAsType(source, R.id.mMBDownload, "field 'mMBDownload'", ImageView.class);
        target.mMBShare = Utils.findRequiredViewAsType(source, R.id.mMBShare, "field 'mMBShare'", ImageView.class);
        target.mIvWallpaper = Utils.findRequiredViewAsType(source, R.id.mIvWallpaper, "field 'mIvWallpaper'", ImageView.class);
        target.lv_nativeads = Utils.findRequiredViewAsType(source, R.id.lv_nativeads, "field 'lv_nativeads'", LinearLayout.class);
        target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ProgressBar.class);
    }

    @Override
    public void unbind() {
        ShowDownloadWPActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields lets the views be released together with the activity.
        target.mMBDownload = null;
        target.mMBShare = null;
        target.mIvWallpaper = null;
        target.lv_nativeads = null;
        target.ivProgress = null;
    }
}
