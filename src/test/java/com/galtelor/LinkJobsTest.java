/*
 * Drives the home-screen widget, incoming links and the offline path end to end against the test
 * API. The widget test builds the widget through the AppWidgetManager shadow and gets the list
 * factory from WidgetService. It renders rows with rowText, fires the provider's menu, switch and
 * item actions with broadcast, and pulls a row's fill-in intent with fillInIntent to replay a tap
 * into MainActivity. WidgetHostShadow, installed through Config, keeps the ids in sNotified that
 * the widget test waits on, and clearNotified empties it before each test.
 */
package com.galtelor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;
import android.widget.TextView;

import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.services.WidgetService;
import com.galtelor.domain.widget.WidgetProvider;
import com.galtelor.ui.main.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.Executors;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = WidgetHostShadow.class)
public class LinkJobsTest extends AppTestBase {
    final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void clearNotified() {
        WidgetHostShadow.sNotified.clear();
    }

    /** A row as the home screen builds it: off the main thread, then shown. */
    static String rowText(RemoteViewsService.RemoteViewsFactory factory, int position) throws Exception {
        // getViewAt runs on a worker thread and get blocks until it returns, rethrowing its
        // failure as an ExecutionException; the result is then applied into a throwaway
        // FrameLayout parent so its two text views can be read as title, then description.
        RemoteViews row = Executors.newSingleThreadExecutor().submit(() -> factory.getViewAt(position)).get();
        View view = row.apply(RuntimeEnvironment.getApplication(), new FrameLayout(RuntimeEnvironment.getApplication()));
        return ((TextView) view.findViewById(R.id.detail_title)).getText() + " | "
                + ((TextView) view.findViewById(R.id.description)).getText();
    }

    /** The extras the home screen adds to the row template's intent when that row is tapped. */
    static Intent fillInIntent(RemoteViews row) throws Exception {
        // RemoteViews offers no public getter for its click setup, so the private action list is
        // read by reflection. The first action with an mResponse field yields that response's
        // mFillIntent, and a row with none gives null.
        Field actions = RemoteViews.class.getDeclaredField("mActions");
        actions.setAccessible(true);
        for (Object action : (List<?>) actions.get(row)) {
            for (Field field : action.getClass().getDeclaredFields()) {
                if (field.getName().equals("mResponse")) {
                    field.setAccessible(true);
                    Object response = field.get(action);
                    Field intent = response.getClass().getDeclaredField("mFillIntent");
                    intent.setAccessible(true);
                    return (Intent) intent.get(response);
                }
            }
        }
        return null;
    }

    /**
     * Aims the action at WidgetProvider explicitly and runs the main looper so the provider has
     * handled it before the test looks at the widget.
     */
    void broadcast(String action) {
        app.sendBroadcast(new Intent(app, WidgetProvider.class).setAction(action));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void widgetListsNewsSwitchesToEventsAndOpensAnItem() throws Exception {
        AppWidgetManager manager = AppWidgetManager.getInstance(app);
        int widget = Shadows.shadowOf(manager).createWidget(WidgetProvider.class, R.layout.widget_layout);
        Intent adapter = new Intent(app, WidgetService.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widget).putExtra(ConstKey.KEY_WIDGET_TYPE, true);
        RemoteViewsService.RemoteViewsFactory factory = Robolectric.setupService(WidgetService.class).onGetViewFactory(adapter);
        factory.onCreate();
        // Cleared after onCreate so the wait below sees only an id recorded once onDataSetChanged
        // has been called.
        WidgetHostShadow.sNotified.clear();
        factory.onDataSetChanged();
        AppDriver.waitFor(() -> WidgetHostShadow.sNotified.contains(widget));
        // Asked again, as the home screen would after the notice, so the factory now serves the
        // loaded list: 12 rows, each reading title, then date and category.
        factory.onDataSetChanged();
        assertEquals(12, factory.getCount());
        assertEquals("New museum wing opens in Athens | 17.12.2026 • Culture", rowText(factory, 0));
        ((SupplierInterface) factory).getList().get(2).setImg(null);
        assertEquals("New museum wing opens in Crete | 15.12.2026 • Culture", rowText(factory, 2));

        broadcast("MENU.ACTION");
        View popup = Shadows.shadowOf(manager).getViewFor(widget).findViewById(R.id.popup_container);
        assertEquals(View.VISIBLE, popup.getVisibility());
        WidgetHostShadow.sNotified.clear();
        // Switching to events hides the popup; the next onDataSetChanged must then fill the
        // factory with 12 event rows, whose text has no category part.
        broadcast("EVENT.ACTION");
        assertEquals(View.GONE, Shadows.shadowOf(manager).getViewFor(widget).findViewById(R.id.popup_container).getVisibility());
        factory.onDataSetChanged();
        AppDriver.waitFor(() -> factory.getCount() == 12);
        assertEquals("Photo exhibition in Corfu | 06.01.2027", rowText(factory, 1));

        Intent tap = new Intent(app, WidgetProvider.class).setAction("ITEM.ACTION");
        // The fill-in intent is taken from row 1 on a worker thread and merged into the provider's
        // item action, reproducing what the home screen sends on a tap; the provider answers by
        // starting MainActivity marked as coming from the widget.
        Intent fill = Executors.newSingleThreadExecutor().submit(() -> fillInIntent(factory.getViewAt(1))).get();
        tap.putExtras(fill);
        app.sendBroadcast(tap);
        ShadowLooper.idleMainLooper();
        Intent open = Shadows.shadowOf(app).getNextStartedActivity();
        assertTrue(open.getBooleanExtra(ConstKey.KEY_FROM_WIDGET, false));
        MainActivity activity = AppDriver.launch(open).get();
        // Opening from the widget lands on the events list with the pager at the tapped position,
        // so item 1 there has id 202.
        AppDriver.waitFor(() -> activity.getDetailFragment() != null && activity.getDetailFragment().getViewPager() != null
                && activity.getDetailFragment().getViewPager().getCurrentItem() == 1);
        assertEquals(1, activity.getListType());
        assertEquals(202, activity.getEventList().get(1).getId());
    }

    @Test
    public void linksOpenTheTabOrTheItem() {
        MainActivity events = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.travelapp.example/events"))).get();
        AppDriver.waitFor(() -> events.getEventList().size() == 12);
        assertEquals(1, events.getBottomBar().getCurrentTabPosition());
        assertTrue(events.getDetailFragment() == null);

        // An item link loads just that event, so the pager counter reads one of one and the
        // floating button stays hidden.
        MainActivity item = AppDriver.launch(new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.travelapp.example/events/event-203"))).get();
        AppDriver.waitFor(() -> item.getEventList().size() > 0 && item.getEventList().get(0).getContent() != null);
        assertEquals(203, item.getEventList().get(0).getId());
        assertEquals("1 / 1", ((TextView) item.findViewById(R.id.page_counter)).getText().toString());
        assertEquals(View.GONE, item.getFabView().getVisibility());
    }

    @Test
    public void offlineShowsTheNoticeAndBackOnlineLoadsTheEmptyLists() {
        // The active network is set to Wi-Fi but disconnected before launch, so the activity shows
        // the no-connection toast and loads nothing.
        Shadows.shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                        android.net.NetworkInfo.State.DISCONNECTED));
        ActivityController<MainActivity> controller = AppDriver.launch(null);
        assertEquals("No internet connection", ShadowToast.getTextOfLatestToast());
        assertEquals(0, controller.get().getNewsList().size());
        MainActivity activity = controller.recreate().get();
        assertEquals(View.GONE, activity.getFabView().getVisibility());

        Shadows.shadowOf((ConnectivityManager) app.getSystemService(ConnectivityManager.class))
                .setActiveNetworkInfo(ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                        android.net.NetworkInfo.State.CONNECTED));
        // Once connected, the connectivity broadcast alone must load the 12 news into the same
        // recreated activity.
        AppDriver.sendConnectivity();
        AppDriver.waitFor(() -> activity.getNewsList().size() == 12);
    }
}
