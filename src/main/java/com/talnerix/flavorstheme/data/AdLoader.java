/*
 * Fetches JSON arrays from the ads_url string resource plus a per-package path, turns each element
 * into a model with a parser, and hands the list to a callback. The network check runs on the
 * caller's thread, and the HTTP fetch and parsing run on a new thread. The callback is posted back
 * to the main looper, so callers always get results on the main thread. Any failure, including
 * having no network, ends in onFailed; a fetched array ends in onLoaded, even when it is empty.
 */
package com.talnerix.flavorstheme.data;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.keyboard.plus.theme.greencolor.R;
import com.talnerix.flavorstheme.data.model.MoreApp;
import com.talnerix.flavorstheme.data.model.WallpaperItem;
import com.talnerix.flavorstheme.navigation.ConnectivityChecker;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

/**
 * Loads the ad feed's lists (<ads_url><package>/more_apps.json and wallpapers.json) off the main thread
 */
public class AdLoader {
    /**
     * Exactly one of these two methods is called per load, on the main thread.
     */
    public interface Callback<T> {
        void onLoaded(List<T> items);

        void onFailed();
    }

    /**
     * Maps one array element to a model; a missing key throws JSONException, which fails the whole
     * load.
     */
    private interface Parser<T> {
        T parse(JSONObject json) throws JSONException;
    }

    private static AdLoader instance;
    private final Context context;
    /**
     * Bound to the main looper, so results posted from the worker thread reach callbacks on the UI
     * thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private AdLoader(Context context) {
        this.context = context;
    }

    /**
     * Keeps only the application context, so loaders never hold an activity. A new loader is made
     * only when none exists or the application context differs. It is synchronized, so two threads
     * cannot each build one.
     */
    public static synchronized AdLoader getInstance(Context context) {
        // one instance for the application
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AdLoader(context.getApplicationContext());
        }
        return instance;
    }

    public void loadMoreApps(String packageName, Callback<MoreApp> callback) {
        // The path is appended to ads_url: package com.example.app gives
        // <ads_url>com.example.app/more_apps.json. Each element needs url and imageUrl strings.
        load(packageName + "/more_apps.json", callback, new Parser<MoreApp>() {
            @Override
            public MoreApp parse(JSONObject json) throws JSONException {
                return new MoreApp(json.getString("url"), json.getString("imageUrl"));
            }
        });
    }

    public void loadWallpapers(String packageName, Callback<WallpaperItem> callback) {
        load(packageName + "/wallpapers.json", callback, new Parser<WallpaperItem>() {
            @Override
            public WallpaperItem parse(JSONObject json) throws JSONException {
                return new WallpaperItem(json.getString("imageUrl"));
            }
        });
    }

    private <T> void load(String path, final Callback<T> callback, final Parser<T> parser) {
        // Read before the thread starts; when offline the fetch is skipped, items stays null, and
        // the callback gets onFailed.
        final boolean online = ConnectivityChecker.isNetworkAvailable(context);
        final String url = context.getString(R.string.ads_url) + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                List<T> items = null;
                if (online) {
                    try {
                        JSONArray array = new JSONArray(fetch(url));
                        // The list is created only after the array parses, and any bad element
                        // resets items to null, so a partial list is never delivered.
                        items = new ArrayList<>();
                        for (int i = 0; i < array.length(); i++) {
                            items.add(parser.parse(array.getJSONObject(i)));
                        }
                    } catch (IOException | JSONException e) {
                        Log.d("AdLoader", url + ": " + e);
                        items = null;
                    }
                }
                // Copied to a final local so the main-thread runnable can capture it.
                final List<T> result = items;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result != null) {
                            callback.onLoaded(result);
                        } else {
                            callback.onFailed();
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Reads the whole body as one UTF-8 string, because the \A delimiter matches only at the start
     * of input; an empty body gives "", which JSONArray rejects. An HTTP error status makes
     * getInputStream throw IOException, and disconnect runs in the finally block even when reading
     * fails.
     */
    private static String fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            Scanner scanner = new Scanner(connection.getInputStream(), "UTF-8").useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        } finally {
            connection.disconnect();
        }
    }
}
