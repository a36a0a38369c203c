/*
 * Shows SubCatData thumbnails in a RecyclerView with Glide, using the item_wallpaper layout.
 * Unlike the sibling adapters, it sets the click listener in onBindViewHolder. That listener
 * captures the item being bound and hands it to WallpaperResult when tapped.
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

public class SubCatAdapter extends RecyclerView.Adapter<SubCatAdapter.Holder> {

    public final WallpaperResult wallpaperResult;
    /**
     * Stored from the constructor, which may pass null, and not read anywhere in this class.
     */
    public ArrayList<Integer> mListInt = new ArrayList<>();
    public final ArrayList<SubCatData> arr;
    public Context context;

    public SubCatAdapter(Context context, ArrayList<SubCatData> arr, ArrayList<Integer> mList, WallpaperResult wallpaperResult ) {
        this.context = context;
        this.arr = arr;
        this.wallpaperResult = wallpaperResult;
        this.mListInt = mList;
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

        // A new listener replaces the old one on every bind, so a recycled view always reports the
        // item it now shows.
        holder.mIView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                wallpaperResult.onItemWallpaperClick(mData);
            }
        });
    }

    public void setPathImage(ImageView mIView, String url) {
        Glide.with(context)
                .load(url.replace("www.dropbox", "dl.dropboxusercontent"))
                .into(mIView);
    }

    public interface WallpaperResult {
        void onItemWallpaperClick(SubCatData mData);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public ImageView mIView;

        public Holder(View itemView) {
            super(itemView);
            mIView = itemView.findViewById(R.id.mIView);

        }
    }
}
