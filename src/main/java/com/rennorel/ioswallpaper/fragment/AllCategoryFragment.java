/*
 * Shows the wallpapers of all categories together, shuffled, in a three-column grid. onCreateView
 * starts LoadWP, which merges every category's entries from Global.miOsWpData on a background
 * thread and then attaches the adapter on the UI thread. A tap stores the item's thumb and
 * category id and asks GoogleAds for an interstitial with this fragment as listener.
 * OnInterstitialLoaded opens ShowWallpaperActivity with those stored values.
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

public class AllCategoryFragment extends Fragment  implements AllWallpaperAdapter.WallpaperResult, GoogleAds.OnInterstitialListener {

    @BindView(R.id.mRecyclerView)
    public RecyclerView mRecyclerView;

    public ArrayList<Integer> mListInt = new ArrayList<>();
    public ArrayList<SubCatData> mAllWallpaperData = new ArrayList<>();
    public GridLayoutManager layoutManager;
    public AllWallpaperAdapter allWallpaperAdapter;
    public ArrayList<Integer> mIntList = new ArrayList<>();

    public AllCategoryFragment() {
        // Required empty public constructor
    }

    /**
     * Set by each tap and read by OnInterstitialLoaded, so the screen that opens shows the most
     * recent tap.
     */
    public String str,mID;

    private void mSetAdpater() {

        layoutManager = new GridLayoutManager(getActivity(), 3, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // The adapter shares the mAllWallpaperData instance that LoadWP fills.
        allWallpaperAdapter = new AllWallpaperAdapter(getActivity(), mAllWallpaperData,this);
        mRecyclerView.setAdapter(allWallpaperAdapter);
    }



    @Override
    public void OnInterstitialLoaded() {
        Intent intent = new Intent(getActivity(), ShowWallpaperActivity.class);
        intent.putExtra("PATH", str);
        intent.putExtra("ID",mID);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_all_category, container, false);
        ButterKnife.bind(this, view);
        // Started after bind, so mRecyclerView exists when onPostExecute uses it.
        new LoadWP().execute();
        return view;
    }

    @Override
    public void onItemWallpaperClick(SubCatData catData) {
        str = catData.getThumb();
        mID=catData.getCatid();

        GoogleAds.showInterstitialAdsWithCounter(getActivity(),this);
    }

    public class LoadWP extends AsyncTask<Void, Void, Void> {
        @Override
        public void onPreExecute() {
            super.onPreExecute();
            Global.mShowDialog(MainActivity.getInstance());
        }

        @Override
        public Void doInBackground(Void... voids) {
            // Cleared first so that re-creating the view does not duplicate entries.
            mAllWallpaperData.clear();
            // Concatenates categories in index order before shuffling. For categories of 10, 5 and
            // 0 items, the grid gets 15.
            for (int i = 0; i < Global.miOsWpData.size(); i++) {
                mAllWallpaperData.addAll(Global.miOsWpData.get(i).getCatdata());
            }
            Collections.shuffle(mAllWallpaperData);
            return null;
        }

        @Override
        public void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Global.mHideDialog();
            // Checks the category list, not the merged one, so categories that are all empty still
            // get an adapter over an empty list.
            if (Global.miOsWpData != null && Global.miOsWpData.size() > 0) {
                mSetAdpater();
            }

        }
    }

    /**
     * Same cycling randomizer as in AllCatFragment: each value comes once per pass, and the list
     * is reshuffled when a pass ends. The first call shuffles because position starts at size, and
     * an empty list makes getNext throw.
     */
    public class RandomArray {
        public ArrayList<Integer> array = null;
        public int position = 0;

        public RandomArray(ArrayList<Integer> array) {
            this.array = array;
            position = array.size();
        }

        public int getNext() {
            if (position == array.size()) {
                position = 0;
                Collections.shuffle(array);
            }
            return (array.get(position++));
        }
    }
}
