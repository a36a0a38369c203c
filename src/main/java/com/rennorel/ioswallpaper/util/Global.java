/*
 * Static helpers and process-wide state shared across screens: the parsed category lists and their
 * URLs, one reusable progress dialog, click debouncing, network checks, storage paths, and saving
 * files into the cache directory. Because every field is static, any screen that changes them
 * changes them for all the others. mShowDialog and mHideDialog work as a pair through the shared
 * alertDialog field. saveBitmap writes its file before returning. saveVideo instead starts an
 * asynchronous download through downloadfile and returns while the file may still be empty.
 */
package com.rennorel.ioswallpaper.util;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.appcompat.app.AlertDialog;

import com.rennorel.ioswallpaper.R;
import com.rennorel.ioswallpaper.model.CategoriesData;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class Global {

    /**
     * mShowDialog reuses this dialog while it is non-null, and mHideDialog clears it.
     */
    public static AlertDialog alertDialog;
    public static ProgressDialog dialog;
    /**
     * These lists are shared by every screen, so data loaded once stays available until the
     * process ends.
     */
    public static ArrayList<CategoriesData> miOsWpData = new ArrayList<CategoriesData>();
    public static ArrayList<CategoriesData> mCategoryWpData = new ArrayList<CategoriesData>();
    public static boolean IsSplash = true;
    public static String ctgry_wp_url = "";
    public static String ios_wp_url = "";

    public static String mApp1 = "";
    public static String mApp2 = "";

    public static final String FOLDER_WALLPAPER= "IOSWallpapers";
    public static final String FOLDER_VIDEOWALLPAPER= "IOSVideoWallpapers";

    /**
     * From Android 11 (API 30, R) on, this returns the public Pictures directory. Below that, it
     * returns the root of external storage.
     */
    public static File getRootFileForSave() {
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) ?
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) :
                Environment.getExternalStorageDirectory();
    }

    /**
     * Every caller reads the same "sharedpreferences" file, which is separate from the
     * "ioswallpaper" file used by PrefManager.
     */
    public static SharedPreferences getShare(Context context){
        return context.getSharedPreferences("sharedpreferences", Context.MODE_PRIVATE);
    }

    /**
     * Returns width, height and noti in that order. A key that was never stored reads as 0.
     */
    public static int[] getSizes(Context c){
        int[] data = {
                getShare(c).getInt("width_s", 0),
                getShare(c).getInt("height_s", 0),
                getShare(c).getInt("noti_s", 0)
        };

        return data;
    }

    /**
     * One timestamp shared by all callers, so an accepted click anywhere in the app starts the
     * window for every other caller.
     */
    public static long lastClickTime;
    public static boolean isFastClick() {
        return isFastClick(1000);
    }

    /**
     * A click is accepted only after the timeout has passed since the last accepted click, and
     * rejected clicks do not move that point. For example, with the last accepted click at 5000 ms
     * and a 1000 ms timeout, a click at 5600 gives 600 and returns true with no change. A click at
     * 6200 gives 1200, returns false and stores 6200. The first call sees lastClickTime 0, so it
     * returns false.
     */
    public static boolean isFastClick(long timeout) {

        long currentClickingTime = System.currentTimeMillis();
        long elapsedTime = currentClickingTime - lastClickTime;
        if (elapsedTime < timeout) {
            return true;
        } else {
            lastClickTime = currentClickingTime;
            return false;
        }
    }

    public static void printLog(String TAG_NAME,String message) {
    }

    /**
     * Joins the lines of the response with no line separators between them. Any exception is
     * caught, so a failed request returns "", and a failure partway through returns whatever was
     * read so far. This is blocking network I/O, so Android requires it to run off the main
     * thread.
     */
    public static String getTextWithUrl(String url) {
        StringBuilder content = new StringBuilder();
        try (BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new URL(url).openStream()))) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                content.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if(content.length() > 0){
            return content.toString();
        } else {
            return "";
        }
    }

    /**
     * Null, empty and whitespace-only strings all count as empty.
     */
    public static boolean isEmptyStr(String str) {
        return (str == null || str.trim().isEmpty() || str.equalsIgnoreCase(""));
    }

    /**
     * A dialog reference is set to null only if that dialog was showing when this ran. Any
     * exception from dismissing is swallowed.
     */
    public static void mHideDialog() {
        try {
            if (dialog != null) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                    dialog = null;
                }
            }

            if (alertDialog != null) {
                if (alertDialog.isShowing()) {
                    alertDialog.dismiss();
                    alertDialog = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A builder is made on every call, but the dialog is created only while alertDialog is null.
     * An existing dialog therefore keeps the activity and layout it was first built with, and only
     * its window settings are applied again. The window fills the screen, is transparent, dims
     * what is behind it by half and cannot be cancelled, so mHideDialog is the way to close it.
     */
    public static void mShowDialog(Activity mThis) {
        try {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mThis);
            alertDialogBuilder.setView(mThis.getLayoutInflater().inflate(R.layout.progressbar, null));
            if (alertDialog == null)
                alertDialog = alertDialogBuilder.create();
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            WindowManager.LayoutParams lp = alertDialog.getWindow().getAttributes();
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.gravity = Gravity.CENTER;
            lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            lp.dimAmount = 0.5f;
            alertDialog.getWindow().setAttributes(lp);
            if (!alertDialog.isShowing()) {
                alertDialog.show();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
    /**
     * From Android 10 (API 29, Q) on, this uses the app-specific external files directory. If that
     * is unavailable, it falls back to a fixed path. Below Q it builds the same kind of path from
     * the storage root, so a package "com.x" gives ".../Android/data/com.x".
     */
    public static String getStore(Context cxt){
        if( Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ){
            File app_specific = cxt.getExternalFilesDir(null);
            if( null != app_specific) {
                return app_specific.getAbsolutePath();
            } else {
                return "/storage/emulated/0/Android/data/" + cxt.getPackageName();
            }
        } else {
            return Environment.getExternalStorageDirectory() + "/Android/data/" + cxt.getPackageName();
        }
    }

    /**
     * Appends "/wallpaper" and creates any missing folders. The path is returned whether or not
     * mkdirs succeeded.
     */
    public static String makePathWallpaper(Context cxt){
        String path = getStore(cxt) +"/wallpaper";
        File mFolder = new File(path);
        if (!mFolder.exists())
        {
            mFolder.mkdirs();
        }
        return path;
    }


    /**
     * Returns false for a null context, when there is no active network, or when any exception
     * occurs.
     */
    public static boolean isNetworkAvailable(Context cxt){
        boolean isAvailable = false;
        if(cxt == null){
            return false;
        }
        try{
            ConnectivityManager connMgr = (ConnectivityManager) cxt.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connMgr.getActiveNetworkInfo() != null) {
                isAvailable = connMgr.getActiveNetworkInfo().isConnected();
            }
        } catch(Exception ex){
            ex.printStackTrace();
        }
        return isAvailable;
    }

    /**
     * Writes cacheDir/dirname/displayName.jpg. For example, dirname "wp" and displayName "a" give
     * cache/wp/a.jpg. The .jpg extension is used for every format, and quality 95 is ignored by
     * lossless formats such as PNG. Returns the file path, or null if any step throws.
     */
    public static String saveBitmap(Context context, Bitmap bitmap, Bitmap.CompressFormat format, String mimeType, String dirname,
                                    String displayName) {
        File newFolder = new File(context.getCacheDir(), dirname);
        try {
            if (!newFolder.exists()) {
                newFolder.mkdirs();
            }
            File newFile = new File(newFolder, displayName+".jpg");
            // createNewFile returns false when the file already exists, and the FileOutputStream
            // opened next then truncates it, so an existing file is overwritten.
            newFile.createNewFile();

            FileOutputStream out = new FileOutputStream(newFile);
            bitmap.compress(format, 95, out);
            out.close();

            MediaScannerConnection.scanFile(context, new String[]{newFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            return newFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Creates an empty .mp4 in the cache directory and hands it to downloadfile. The media scan
     * and the return both happen right after the download starts, before its listeners fire.
     * Exceptions thrown while setting up the download are caught here and give null.
     */
    public static String saveVideo(Context context, String path, String mimeType, String dirname,
                                    String displayName) {
        File newFolder = new File(context.getCacheDir(), dirname);
        try {
            if (!newFolder.exists()) {
                newFolder.mkdirs();
            }
            File newFile = new File(newFolder, displayName+".mp4");
            newFile.createNewFile();

            Global.downloadfile(path,newFile);

            MediaScannerConnection.scanFile(context, new String[]{newFile.toString()}, null,
                    new MediaScannerConnection.OnScanCompletedListener() {
                        public void onScanCompleted(String path, Uri uri) {
                        }
                    });

            return newFile.getPath();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Downloads the Firebase Storage object at mURL into newFile. Exceptions thrown while building
     * the reference or the task are not caught here and reach the caller.
     */
    public static void downloadfile(String mURL , File newFile)
    {
        FirebaseStorage mStorage = FirebaseStorage.getInstance();
        // Reference to the file at the given storage URL
        StorageReference storageRef = mStorage.getReferenceFromUrl(mURL);
        // The download runs asynchronously, and its success and failure listeners only log the
        // result.
        FileDownloadTask task = storageRef.getFile(Uri.fromFile(newFile));
        task.addOnSuccessListener(new OnSuccessListener<FileDownloadTask.TaskSnapshot>() {
            @Override
            public void onSuccess(FileDownloadTask.TaskSnapshot taskSnapshot) {
                Log.e("firebase ",";local tem file created  created " + newFile.toString());
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Log.e("firebase ",";local tem file not created  created " + exception.toString());
            }
        });

    }

}
