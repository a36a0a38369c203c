/*
 * Binds the four views of ShowWallpaperActivity by resource id and clears them again on unbind.
 * findRequiredViewAsType fails when a view is missing or has the wrong type.
 */
package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.rennorel.ioswallpaper.R;
import com.google.android.material.button.MaterialButton;

public class ShowWallpaperActivity_ViewBinding implements Unbinder {
  public ShowWallpaperActivity target;

  /**
   * Uses the window's decor view as the root for finding the views.
   */
  public ShowWallpaperActivity_ViewBinding(ShowWallpaperActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowWallpaperActivity_ViewBinding(ShowWallpaperActivity target, View source) {
    this.target = target;

    target.mMTNSwtWp = Utils.findRequiredViewAsType(source, R.id.mMTNSwtWp, "field 'mMTNSwtWp'", MaterialButton.class);
    target.mIvWallpaper = Utils.findRequiredViewAsType(source, R.id.mIvWallpaper, "field 'mIvWallpaper'", ImageView.class);
    target.ivProgress = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'ivProgress'", ProgressBar.class);
    target.lv_nativeads = Utils.findRequiredViewAsType(source, R.id.lv_nativeads, "field 'lv_nativeads'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ShowWallpaperActivity target = this.target;
    // unbind works only once; a second call throws because target is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMTNSwtWp = null;
    target.mIvWallpaper = null;
    target.ivProgress = null;
    target.lv_nativeads = null;
  }
}
