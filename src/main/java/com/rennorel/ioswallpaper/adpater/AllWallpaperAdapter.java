/*
 * Shows SubCatData thumbnails in a RecyclerView with Glide, using the item_wallpaper layout. Each
 * holder sets its click listener once, in its constructor. On a click it passes the item at the
 * holder's current layout position to the WallpaperResult callback.
 */
package com.rennorel.ioswallpaper.adpater;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.model.SubCatData;

import java.util.ArrayList;

public class AllWallpaperAdapter extends RecyclerView.Adapter<AllWallpaperAdapter.Holder> {

    public final WallpaperResult wallpaperResult;
    /**
     * Held by reference, so changes made by the caller show up once the adapter is notified.
     */
    public final ArrayList<SubCatData> arr;
    public Context context;

    public AllWallpaperAdapter(Context context, ArrayList<SubCatData> arr, WallpaperResult wallpaperResult) {
        this.context = context;
        this.arr = arr;
        this.wallpaperResult = wallpaperResult;
    }

    @Override
    public int getItemCount() {
        return arr.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wallpaper, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        SubCatData mData = arr.get(position);
        setPathImage(holder.mIView, mData.getThumb());

    }

    public void setPathImage(ImageView mIView, String url) {
        Glide.with(context).load(url.replace("www.dropbox", "dl.dropboxusercontent")).into(mIView);
    }

    public interface WallpaperResult {
        void onItemWallpaperClick(SubCatData mData);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public ImageView mIView;

        public Holder(View itemView) {
            super(itemView);
            mIView = itemView.findViewById(R.id.mIView);
            mIView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read at click time, so the item reported follows the
                    // recycled holder's current binding.
                    wallpaperResult.onItemWallpaperClick(arr.get(getLayoutPosition()));
                }
            });
        }
    }
}
