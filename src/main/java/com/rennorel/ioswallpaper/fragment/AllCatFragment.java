/*
 * Shows the wallpapers of one category in a three-column grid. newInstance stores the category
 * index in the arguments, and onCreateView reads it and starts LoadWP. LoadWP copies that
 * category's entries from Global.miOsWpData on a background thread, shuffles them, and attaches
 * the adapter on the UI thread. A tap stores the item's thumb and category id, then asks GoogleAds
 * for an interstitial with this fragment as listener. OnInterstitialLoaded then opens
 * ShowWallpaperActivity with the stored values.
 */
package com.rennorel.ioswallpaper.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.activity.MainActivity;
import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;
import com.rennorel.ioswallpaper.adpater.AllWallpaperAdapter;
import com.rennorel.ioswallpaper.adsHelper.GoogleAds;
import com.rennorel.ioswallpaper.model.SubCatData;
import com.rennorel.ioswallpaper.util.Global;

import java.util.ArrayList;
import java.util.Collections;

public class AllCatFragment extends Fragment implements AllWallpaperAdapter.WallpaperResult, GoogleAds.OnInterstitialListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public ArrayList<Integer> mListInt = new ArrayList<>();
    public ArrayList<SubCatData> mAllWallpaperData = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public AllWallpaperAdapter allWallpaperAdapter;
    public ArrayList<Integer> mIntList = new ArrayList<>();
    /**
     * Thumb path and category id of the last tapped item, written by onItemWallpaperClick and read
     * by OnInterstitialLoaded. The callback sends whatever the latest tap left here.
     */
    public String str, mID;
    public int pos;
    public AllCatFragment() {
        // Required empty public constructor
    }


    private void mSetAdpater() {

        // Three columns, vertical scroll, not reversed.
        layoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter gets the same list instance that LoadWP filled, plus this fragment as the
        // click callback.
        allWallpaperAdapter = new AllWallpaperAdapter(getActivity(), mAllWallpaperData, this);
        mRecyclerView.setAdapter(allWallpaperAdapter);
    }

    public static AllCatFragment newInstance(int pos) {
        AllCatFragment fragment = new AllCatFragment();
        Bundle args = new Bundle();
        args.putInt("POS", pos);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void OnInterstitialLoaded() {
        Intent intent = new Intent(getActivity(), ShowWallpaperActivity.class);
        intent.putExtra("PATH", str);
        intent.putExtra("ID", mID);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_category, container, false);
        ButterKnife.bind(this, view);

        if (getArguments() != null) {
            // Defaults to category 0 when the argument is missing.
            pos = getArguments().getInt("POS", 0);
        }
        // Started after ButterKnife.bind, so mRecyclerView is already set when onPostExecute calls
        // mSetAdpater.
        new LoadWP().execute();

        return view;
    }

    @Override
    public void onItemWallpaperClick(SubCatData catData) {
        str = catData.getThumb();
        mID = catData.getCatid();

        GoogleAds.showInterstitialAdsWithCounter(getActivity(), this);
    }

    public class LoadWP extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Global.mShowDialog(MainActivity.getInstance());
        }

        @Override
        public Void doInBackground(Void... voids) {
            mAllWallpaperData.clear();
            // pos must be a valid index into Global.miOsWpData, or get throws on the background
            // thread.
            mAllWallpaperData.addAll(Global.miOsWpData.get(pos).getCatdata());
            mIntList.add(mAllWallpaperData.size() - 1);

            // Shuffled on every load, so the grid order changes each time the view is created.
            Collections.shuffle(mAllWallpaperData);

            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Global.mHideDialog();
            // An empty category leaves the RecyclerView without an adapter.
            if (mAllWallpaperData != null && mAllWallpaperData.size() > 0) {
                mSetAdpater();
            }

        }
    }

    /**
     * Hands out the given integers in random order with no repeats within a pass. Once all have
     * been used, it reshuffles and starts over.
     */
    public class RandomArray {
        public ArrayList<Integer> array = null;
        public int position = 0;

        public RandomArray(ArrayList<Integer> array) {
            this.array = array;
            // Starting at size makes the first getNext shuffle before returning anything. For
            // [1,2,3] the first three calls return a permutation of them, and the fourth call
            // reshuffles.
            position = array.size();
        }

        public int getNext() {
            if (position == array.size()) {
                position = 0;
                Collections.shuffle(array);
            }
            // On an empty list the reshuffle branch runs and get(0) throws
            // IndexOutOfBoundsException.
            return (array.get(position++));
        }
    }
}
