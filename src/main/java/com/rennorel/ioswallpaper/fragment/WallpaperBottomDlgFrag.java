/*
 * Bottom sheet that previews a chosen image as both lock-screen and home-screen background, with
 * the current time and date drawn over it. The image Uri comes through the two-argument
 * constructor, and onCreateView resolves it to a file path and loads it. Tapping a lock or home
 * control records the choice in mWhich and swaps the selector icons. The set button calls
 * actionDoneWallpaper on ShowDownloadWPActivity or ShowWallpaperActivity, picked by IsDownLoaded,
 * and then closes the sheet.
 */
package com.rennorel.ioswallpaper.fragment;

import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.activity.ShowDownloadWPActivity;
import com.rennorel.ioswallpaper.activity.ShowWallpaperActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class WallpaperBottomDlgFrag extends BottomSheetDialogFragment {


    @BindView(R.id.mRLockScreen)
    public RelativeLayout mRLockScreen;


    public Drawable drawable;

    @BindView(R.id.mTxtTime)
    public TextView mTxtTime;

    @BindView(R.id.mTxtDay)
    public TextView mTxtDay;


    @BindView(R.id.mIVLock)
    public ImageView mIVLock;


    @BindView(R.id.mRLhomeScreen)
    public RelativeLayout mRLhomeScreen;

    @BindView(R.id.mIVHome)
    public ImageView mIVHome;

    public Uri uri;
    /**
     * true means the lock screen is chosen and false the home screen. The sheet starts on the lock
     * screen.
     */
    public boolean mWhich = true;
    /**
     * Picks which activity's actionDoneWallpaper runs when the user confirms.
     */
    public boolean IsDownLoaded = false;

    @OnClick({R.id.mIVLock, R.id.mIVHome, R.id.mMTNSetWp, R.id.mMTCancel,R.id.mIvHomeScreen,R.id.mIvLockScreen})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.mIVLock:
            // The small selector icon and the larger preview both choose the lock screen. The
            // icons are swapped so that only one shows as selected.
            case R.id.mIvLockScreen:
                mWhich = true;
                mIVLock.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_wp_select_btn));
                mIVHome.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_wp_unselect_btn));
                break;
            case R.id.mIVHome:
            case R.id.mIvHomeScreen:
                mWhich = false;
                mIVLock.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_wp_unselect_btn));
                mIVHome.setImageDrawable(ContextCompat.getDrawable(getContext(),R.drawable.ic_wp_select_btn));
                break;
            case R.id.mMTNSetWp:
                mSetWallpaper();
                break;
            case R.id.mMTCancel:
                dismiss();
                break;
        }
    }

    /**
     * Used when the system re-creates a shown sheet. Its Uri is gone then, so onCreate closes it.
     */
    public WallpaperBottomDlgFrag() {
    }

    public WallpaperBottomDlgFrag(Uri uri, boolean isDownLoaded) {
        this.uri = uri;
        this.IsDownLoaded = isDownLoaded;
    }


    /**
     * A null cursor falls back to the Uri's own path, as for a file Uri. Otherwise the first row's
     * DATA column is read. If that column is absent, getColumnIndex gives -1 and getString throws,
     * which the catch in onCreateView absorbs. The cursor is closed in finally on both success and
     * failure.
     */
    private String getRealPathFromURI(Uri contentUri) {

        Cursor cursor = getContext().getContentResolver().query(contentUri, null, null, null, null);
        if (cursor == null) {
            return contentUri.getPath();
        } else {
            try {
                cursor.moveToFirst();
                int idx = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                return cursor.getString(idx);
            } finally {
                cursor.close();
            }
        }
    }

    public static Uri getUri(Context context, File file) {
        // The authority is the package name plus ".provider" and must match a FileProvider
        // declared for the app, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }


    private void mSetWallpaper() {
        if (IsDownLoaded) {
            ShowDownloadWPActivity.getInstance().actionDoneWallpaper();
        } else {
            ShowWallpaperActivity.getInstance().actionDoneWallpaper();
        }
        dismiss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Applies the app's bottom sheet theme. setStyle has to run here, before the dialog is
        // created, to take effect.
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AppBottomSheetDialogTheme);
        if (uri == null) {
            dismiss();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wp_bottom_sheet, container, false);
        ButterKnife.bind(this, view);

        try {
            // The same Drawable is set on both previews. createFromPath returns null for an
            // unreadable file, which leaves both blank.
            Drawable drawable = Drawable.createFromPath(new File(getRealPathFromURI(uri)).getAbsolutePath());
            mRLhomeScreen.setBackground(drawable);
            mRLockScreen.setBackground(drawable);

            // Weekday, abbreviated month and two-digit year in the device locale, joined by a
            // comma with no space.
            SimpleDateFormat sdf2 = new SimpleDateFormat("EEE,MMM yy", Locale.getDefault());
            String date = sdf2.format(new Date());

            // 24-hour clock regardless of the device's 12/24-hour setting.
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            String currentDateandTime = sdf.format(new Date());

            mTxtTime.setText("" + currentDateandTime);
            mTxtDay.setText("" + date);

        } catch (Exception e) {
            // Any failure leaves the sheet shown without a background or text, and the view is
            // still returned.
            e.printStackTrace();
        }

        return view;
    }


}
