/*
 * Fills CategoryAdapter.ImageViewHolder's name text and banner image from the item view, in
 * ButterKnife's binding form. unbind clears both fields and the target, and a second call throws.
 */
package com.rennorel.ioswallpaper.adpater;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import com.rennorel.ioswallpaper.R;

public class CategoryAdapter$ImageViewHolder_ViewBinding implements Unbinder
{
    public CategoryAdapter.ImageViewHolder target;
    
    public CategoryAdapter$ImageViewHolder_ViewBinding(final CategoryAdapter.ImageViewHolder imageViewHolder, final View view) {
        this.target = imageViewHolder;
        // Fails if R.id.mTxtName is missing from the view or is not a TextView.
        imageViewHolder.mTxtName = Utils.findRequiredViewAsType(view, R.id.mTxtName, "field 'mTxtName'", TextView.class);
        imageViewHolder.mIvBanner = Utils.findRequiredViewAsType(view, R.id.mIvBanner, "field 'mIvBanner'", ImageView.class);
    }
    
    @Override
    public void unbind() {
        final CategoryAdapter.ImageViewHolder target = this.target;
        // A null target means unbind already ran, so a repeated call is rejected.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mTxtName = null;
        target.mIvBanner = null;
    }
}
