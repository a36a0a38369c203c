/*
 * Shows images from a list of path or URL strings in a RecyclerView with Glide, using the
 * item_wallpaper layout. Each holder sets its click listener once, in its constructor. On a click
 * it passes the string at the holder's current layout position to WallpaperResult.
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

import java.util.ArrayList;

public class DownloadAdapter extends RecyclerView.Adapter<DownloadAdapter.Holder> {

    public final WallpaperResult wallpaperResult;
    /**
     * Held by reference, so the caller's list is what gets displayed.
     */
    public final ArrayList<String> arr;
    public Context context;

    public DownloadAdapter(Context context, ArrayList<String> arr, WallpaperResult wallpaperResult) {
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
        String path = arr.get(position);
        setPathImage(holder.mIView, path);

    }

    public void setPathImage(ImageView mIView, String url) {
        Glide.with(context)
                .load(url.replace("www.dropbox", "dl.dropboxusercontent"))
                .into(mIView);
    }

    public interface WallpaperResult {
        void onItemWallpaperClick(String path);
    }

    public class Holder extends RecyclerView.ViewHolder {
        public ImageView mIView;

        public Holder(View itemView) {
            super(itemView);
            mIView = itemView.findViewById(R.id.mIView);
            mIView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports the raw string from the list, not the rewritten one Glide loaded.
                    wallpaperResult.onItemWallpaperClick(arr.get(getLayoutPosition()));
                }
            });
        }
    }
}
