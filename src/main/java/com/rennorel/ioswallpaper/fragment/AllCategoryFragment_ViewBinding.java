/*
 * Connects AllCategoryFragment's mRecyclerView to the inflated layout. unbind clears the field,
 * and a second call throws IllegalStateException.
 */
package com.rennorel.ioswallpaper.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.rennorel.ioswallpaper.R;

public class AllCategoryFragment_ViewBinding implements Unbinder {
  public AllCategoryFragment target;

  public AllCategoryFragment_ViewBinding(AllCategoryFragment target, View source) {
    this.target = target;

    // Fails with an exception naming the field if the view is missing or of another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllCategoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
