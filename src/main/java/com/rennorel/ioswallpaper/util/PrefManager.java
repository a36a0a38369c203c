/*
 * Wraps the "ioswallpaper" SharedPreferences file to store and read one wallpaper path. The
 * constructor creates a single editor that the setter reuses. The getter returns null until a path
 * has been saved.
 */
package com.rennorel.ioswallpaper.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefManager {

    // Shared Preferences
    public SharedPreferences pref;

    // Editor for Shared preferences
    public SharedPreferences.Editor editor;

    // Context
    public Context _context;

    // Shared pref mode
    public int PRIVATE_MODE = Context.MODE_PRIVATE;

    // Shared preferences file name
    public static final String PREF_NAME = "ioswallpaper";

    public PrefManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = pref.edit();
    }

    public String getPathWallpaper() {
        return pref.getString("PATHWALLPAPER", null);
    }

    public void setPathWallpaper(String mPath) {
        editor.putString("PATHWALLPAPER", mPath);
        // commit writes to disk synchronously, so the saved path is persisted before this method
        // returns.
        editor.commit();
    }

}
