/*
 * Connects WallpaperBottomDlgFrag's views to the inflated sheet layout and routes clicks on six
 * views to its onViewClicked. The constructor looks up each view by id and assigns the ones the
 * fragment declares as fields. It also installs a debouncing click listener that forwards the
 * clicked view, and keeps each clicked view here so unbind can detach it. unbind clears the
 * fragment's fields, removes each listener and drops the stored views. It may run once: a second
 * call throws IllegalStateException.
 */
package com.rennorel.ioswallpaper.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rennorel.ioswallpaper.R;

public class WallpaperBottomDlgFrag_ViewBinding implements Unbinder {
  public WallpaperBottomDlgFrag target;

  /**
   * Click targets are kept only so unbind can remove their listeners. Four of these six have no
   * field on the fragment.
   */
  public View mIVLockView;

  public View mIVHomeView;

  public View mMTNSetWpView;

  public View mMTCancelView;

  public View mIvHomeScreenView;

  public View mIvLockScreenView;

  public WallpaperBottomDlgFrag_ViewBinding(final WallpaperBottomDlgFrag target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is absent from the layout, and the string names the
    // field in that error.
    target.mRLockScreen = Utils.findRequiredViewAsType(source, R.id.mRLockScreen, "field 'mRLockScreen'", RelativeLayout.class);
    target.mTxtTime = Utils.findRequiredViewAsType(source, R.id.mTxtTime, "field 'mTxtTime'", TextView.class);
    target.mTxtDay = Utils.findRequiredViewAsType(source, R.id.mTxtDay, "field 'mTxtDay'", TextView.class);
    // Looked up untyped first because this view is both a field and a click target. castView then
    // checks that it is an ImageView.
    view = Utils.findRequiredView(source, R.id.mIVLock, "field 'mIVLock' and method 'onViewClicked'");
    target.mIVLock = Utils.castView(view, R.id.mIVLock, "field 'mIVLock'", ImageView.class);
    mIVLockView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has finished
    // dispatching, so a quick double tap runs onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRLhomeScreen = Utils.findRequiredViewAsType(source, R.id.mRLhomeScreen, "field 'mRLhomeScreen'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mIVHome, "field 'mIVHome' and method 'onViewClicked'");
    target.mIVHome = Utils.castView(view, R.id.mIVHome, "field 'mIVHome'", ImageView.class);
    mIVHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The set and cancel buttons and the two larger preview images have no field in the fragment,
    // so only their listener is wired.
    view = Utils.findRequiredView(source, R.id.mMTNSetWp, "method 'onViewClicked'");
    mMTNSetWpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mMTCancel, "method 'onViewClicked'");
    mMTCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvHomeScreen, "method 'onViewClicked'");
    mIvHomeScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mIvLockScreen, "method 'onViewClicked'");
    mIvLockScreenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    WallpaperBottomDlgFrag target = this.target;
    // Guards against a second unbind after target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLockScreen = null;
    target.mTxtTime = null;
    target.mTxtDay = null;
    target.mIVLock = null;
    target.mRLhomeScreen = null;
    target.mIVHome = null;

    // Listeners are removed because each one holds the fragment. Clearing them lets the views
    // outlive it without keeping it reachable.
    mIVLockView.setOnClickListener(null);
    mIVLockView = null;
    mIVHomeView.setOnClickListener(null);
    mIVHomeView = null;
    mMTNSetWpView.setOnClickListener(null);
    mMTNSetWpView = null;
    mMTCancelView.setOnClickListener(null);
    mMTCancelView = null;
    mIvHomeScreenView.setOnClickListener(null);
    mIvHomeScreenView = null;
    mIvLockScreenView.setOnClickListener(null);
    mIvLockScreenView = null;
  }
}
