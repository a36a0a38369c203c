/*
 * Fills SubCategoryActivity's RecyclerView and title TextView from the given view, in
 * ButterKnife's binding form. unbind clears those fields and the target, and a second call throws.
 */
package com.rennorel.ioswallpaper.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.rennorel.ioswallpaper.R;

public class SubCategoryActivity_ViewBinding implements Unbinder
{
    public SubCategoryActivity target;
    
    public SubCategoryActivity_ViewBinding(final SubCategoryActivity subCategoryActivity) {
        // With no root view given, it searches the activity window's decor view.
        this(subCategoryActivity, subCategoryActivity.getWindow().getDecorView());
    }
    
    public SubCategoryActivity_ViewBinding(final SubCategoryActivity target, final View view) {
        this.target = target;
        // findRequiredViewAsType fails if the id is missing or of another type, and uses the field
        // name in its message.
        target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.mRecyclerView, "field 'mRecyclerView'", RecyclerView.class);
        target.mTxtName = Utils.findRequiredViewAsType(view, R.id.mTxtName, "field 'mTxtName'", TextView.class);
    }
    
    @Override
    public void unbind() {
        final SubCategoryActivity target = this.target;
        // A cleared target marks an earlier unbind, so repeating it is rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mTxtName = null;
    }
}
