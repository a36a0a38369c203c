package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config's FirebaseRemoteConfig, with only the members the app calls.
 * The "server" is a JSON object {key: value, ...} at the URL in the System property
 * "remoteconfig.url" (file: or http://127.0.0.1 only). Unset or unreachable, the fetch fails and
 * the defaults stay.
 */
public class FirebaseRemoteConfig {

    private static final String URL_PROPERTY = "remoteconfig.url";

    private static FirebaseRemoteConfig instance;
    /** Set by RemoteConfigInitProvider, as the real SDK gets its context from a provider. */
    static Context context;

    private final Map<String, String> defaults = new HashMap<>();
    private final Map<String, String> activated = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    /**
     * Replaces the defaults with a defaultsMap XML resource: entry elements holding a key and a
     * value.
     */
    public Task<Void> setDefaultsAsync(int resourceId) {
        try {
            XmlResourceParser parser = getContext().getResources().getXml(resourceId);
            synchronized (this) {
                defaults.clear();
            }
            String tag = null, key = null, value = "";
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("entry".equals(tag)) {
                        key = null;
                        value = "";
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) key = parser.getText().trim();
                    else if ("value".equals(tag)) value = parser.getText();
                } else if (event == XmlPullParser.END_TAG) {
                    tag = null;
                    if ("entry".equals(parser.getName()) && key != null) {
                        synchronized (this) {
                            defaults.put(key, value);
                        }
                    }
                }
            }
            parser.close();
            return Tasks.forResult(null);
        } catch (Exception e) {
            return Tasks.forException(e);
        }
    }

    /**
     * Reads the JSON document on a background thread; the task completes on the main looper with
     * the fetched values laid over the defaults.
     */
    public Task<Boolean> fetchAndActivate() {
        TaskCompletionSource<Boolean> source = new TaskCompletionSource<>();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                JSONObject json = new JSONObject(read(System.getProperty(URL_PROPERTY)));
                Map<String, String> values = new HashMap<>();
                for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    values.put(key, String.valueOf(json.get(key)));
                }
                main.post(() -> {
                    synchronized (this) {
                        activated.putAll(values);
                    }
                    source.setResult(true);
                });
            } catch (Exception e) {
                main.post(() -> source.setException(e));
            }
        }).start();
        return source.getTask();
    }

    public synchronized Map<String, FirebaseRemoteConfigValue> getAll() {
        Map<String, String> merged = new HashMap<>(defaults);
        merged.putAll(activated);
        HashMap<String, FirebaseRemoteConfigValue> all = new HashMap<>();
        for (Map.Entry<String, String> entry : merged.entrySet()) {
            all.put(entry.getKey(), new FirebaseRemoteConfigValue(entry.getValue()));
        }
        return all;
    }

    private static Context getContext() throws ReflectiveOperationException {
        // Robolectric creates manifest providers only on first use, so fall back to the
        // application the framework holds.
        if (context != null) return context;
        return (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
    }

    private static String read(String address) throws IOException {
        if (address == null) throw new IOException("No Remote Config server: " + URL_PROPERTY + " is not set");
        URL url = new URL(address);
        if (!url.getProtocol().equals("file") && !(url.getProtocol().equals("http") && url.getHost().equals("127.0.0.1"))) {
            throw new IOException("Remote Config server must be a file or on 127.0.0.1: " + address);
        }
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            return out.toString("UTF-8");
        }
    }
}
