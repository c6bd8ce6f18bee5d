/*
 * Opens MainActivity with view links and checks the tab, list type, detail and culture each one
 * yields, then reads NetworkUtil's status for several active networks. open launches through
 * AppDriver, which also sends the connectivity broadcast, and runs the main looper once more so
 * the link's handling has finished before asserting.
 */
package com.galtelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import com.galtelor.domain.utils.NetworkUtil;
import com.galtelor.ui.main.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Which links the app takes and in which culture, and how the network state is read.
 */
@RunWith(RobolectricTestRunner.class)
public class LinkRulesTest extends AppTestBase {
    static MainActivity open(String url) {
        MainActivity activity = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse(url))).get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void linksPickTheirTabAndOnlyItemPathsOpenADetail() {
        // Resolving a browsable https item link through the package manager checks that
        // MainActivity's intent filter claims such links, not just that it handles them once
        // launched.
        Intent browsable = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.travelapp.example/news/news-101"))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        assertEquals(MainActivity.class.getName(),
                RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(browsable, 0).activityInfo.name);

        MainActivity news = open("http://www.travelapp.example/news");
        assertEquals(0, news.getListType());
        assertNull(news.getDetailFragment());

        MainActivity event = open("http://www.travelapp.example/events/event-201");
        assertEquals(1, event.getListType());
        assertEquals(1, event.getBottomBar().getCurrentTabPosition());
        assertEquals(4, event.getDetailFragment().getSecType());

        // A path that names no known section falls back to list type 0 with no detail.
        MainActivity other = open("http://www.travelapp.example/about");
        assertEquals(0, other.getListType());
        assertNull(other.getDetailFragment());
    }

    @Test
    public void theLinksLanguagePartSetsTheCulture() {
        // A language segment at the start of the path picks its culture, a host ending in ru picks
        // ru, and a link with neither resets to en. Order matters, since each open changes the
        // shared culture the next one starts from.
        open("http://www.travelapp.com/el/news");
        assertEquals("el", AppStart.getApp().getCulture().getCurrentCulture());
        open("http://www.travelapp.ru/news");
        assertEquals("ru", AppStart.getApp().getCulture().getCurrentCulture());
        open("http://www.travelapp.com/news");
        assertEquals("en", AppStart.getApp().getCulture().getCurrentCulture());
    }

    @Test
    public void networkStatusComesFromTheActiveNetwork() {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Each row holds network type, connected flag and expected status: connected Wi-Fi gives
        // 1, connected mobile 2, and a disconnected network 0.
        int[][] cases = {
                {ConnectivityManager.TYPE_WIFI, 1, 1},
                {ConnectivityManager.TYPE_MOBILE, 1, 2},
                {ConnectivityManager.TYPE_WIFI, 0, 0}};
        for (int[] c : cases) {
            Shadows.shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, c[0], 0, c[1] == 1,
                    c[1] == 1 ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
            assertEquals(c[2], NetworkUtil.getConnectivityStatus(RuntimeEnvironment.getApplication()));
        }
        // With no active network at all the status is also 0.
        Shadows.shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtil.getConnectivityStatus(RuntimeEnvironment.getApplication()));
    }
}
