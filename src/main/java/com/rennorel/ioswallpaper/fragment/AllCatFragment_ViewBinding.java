/*
 * Connects AllCatFragment's mRecyclerView to the inflated layout. The constructor looks the view
 * up by id and assigns it, and unbind clears it once. A second unbind throws
 * IllegalStateException.
 */
package com.rennorel.ioswallpaper.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.rennorel.ioswallpaper.R;

public class AllCatFragment_ViewBinding implements Unbinder {
  public AllCatFragment target;

  public AllCatFragment_ViewBinding(AllCatFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks R.id.mRecyclerView or that view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllCatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
