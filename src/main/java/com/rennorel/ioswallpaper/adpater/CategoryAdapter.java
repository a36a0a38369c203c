/*
 * Shows a list of category names, each with a banner drawable, in RecyclerView rows from
 * item_photo. The name and the banner for a row come from two lists at the same index. A row tap
 * records its position in mPos and reports the name and position to OnSelectImage.
 */
package com.rennorel.ioswallpaper.adpater;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.R;

import java.util.ArrayList;

public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.ImageViewHolder> {

    public Context context;
    /**
     * The banner list is kept by reference; it must have an entry for each position that mList
     * holds.
     */
    public ArrayList<Drawable> mBannerData = new ArrayList<>();
    /**
     * The names are copied into this adapter's own list, so later changes to the caller's list do
     * not show here.
     */
    public ArrayList<String> mList = new ArrayList<>();
    /**
     * Set to the adapter position of the last tapped row.
     */
    public int mPos = 0;
    public OnSelectImage onSelectImage;
    public int countAds = 1;

    public CategoryAdapter(Context context, ArrayList<Drawable> mBannerData, ArrayList<String> mCatArray, OnSelectImage onSelectImage) {
        this.context = context;
        this.onSelectImage = onSelectImage;
        this.mBannerData = mBannerData;
        this.mList.addAll(mCatArray);
    }

    @Override
    public ImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_photo, parent, false);
        return new ImageViewHolder(view);

    }

    @Override
    public void onBindViewHolder(final ImageViewHolder holder, final int position) {
        String data = mList.get(position);

        holder.mTxtName.setText("" + data);
        // The drawable is set as the view's background, not as its image source.
        holder.mIvBanner.setBackground(mBannerData.get(position));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    public class ImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.mIvBanner)
        public ImageView mIvBanner;
        @BindView(R.id.mTxtName)
        public TextView mTxtName;

        public ImageViewHolder(final View view) {
            super(view);
            // ButterKnife fills mIvBanner and mTxtName from this row view.
            ButterKnife.bind(this, view);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mPos = getAdapterPosition();
                    if (onSelectImage != null) {
                        // The callback is skipped when no OnSelectImage was given.
                        onSelectImage.onClick(mList.get(mPos), getAdapterPosition());
                    }
                }
            });
        }
    }

    public interface OnSelectImage {
        void onClick(String imagePath, int pos);
    }
}
