/*
 * Connects MainActivity's four view fields to the views with matching ids under a given root, and
 * sets them back to null on unbind. The one-argument constructor uses the window's decor view as
 * that root, and a missing required view fails with the quoted field name.
 */
package com.rennorel.ioswallpaper.activity;

import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rennorel.ioswallpaper.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  public MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.mDrawerlayout = Utils.findRequiredViewAsType(source, R.id.mDrawerlayout, "field 'mDrawerlayout'", DrawerLayout.class);
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.mNavigationView, "field 'mNavigationView'", NavigationView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mDrawerlayout = null;
    target.mNavigationView = null;
    target.tabLayout = null;
  }
}
