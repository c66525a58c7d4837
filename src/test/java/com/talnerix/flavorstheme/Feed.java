package com.talnerix.flavorstheme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.keyboard.plus.theme.greencolor.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Helpers for the screens that load the ad feed's stand-in (bash .ci/run serves it)
 */
public class Feed {

    /** Runs the main looper until done, while the feed answers on other threads */
    public static void await(BooleanSupplier done) throws InterruptedException {
        // Allows 10 seconds in total. Each pass sleeps 10 ms for the worker threads, then advances
        // the main looper by 20 ms.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
            // Runs the callbacks that AdLoader posted to the main looper.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    public static RecyclerView awaitList(Activity activity, int items) throws InterruptedException {
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.list);
        // Waits for laid-out rows as well as the count, because callers tap getChildAt(0).
        await(() -> list.getAdapter().getItemCount() == items && list.getChildCount() > 0);
        return list;
    }

    /** Without network the screen shows noInternetLayout; a tap on it once the network is back fills the list */
    public static void assertLoadsAgainAfterNoInternet(Class<? extends Activity> screen) throws InterruptedException {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // With no active network, ConnectivityChecker reports offline and AdLoader fails without
        // fetching.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        View noInternet = activity.findViewById(R.id.noInternetLayout);
        await(() -> noInternet.getVisibility() == View.VISIBLE);

        shadowOf(connectivity).setActiveNetworkInfo(network);
        noInternet.performClick();
        // The tap hides the message at once, before the reload has finished.
        assertEquals(View.GONE, noInternet.getVisibility());
        // The served feed has three entries.
        awaitList(activity, 3);
    }
}
