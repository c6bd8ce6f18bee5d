package com.galtelor;

import android.Manifest;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.provider.CalendarContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtelor.domain.injection.module.NetModule;
import com.galtelor.domain.services.CacheController;
import com.galtelor.ui.main.activity.MainActivity;
import com.galtelor.ui.main.fragments.PageFragmentView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import standin.ApiStandIn;
import standin.CalendarStandIn;

/**
 * Drives the app as its host does: the API stand-in, the launcher activity, the connectivity
 * broadcast, and waiting on the main looper for answers.
 */
public class AppDriver {
    static ApiStandIn sStandIn;
    static final List<ActivityController<?>> sOpened = new ArrayList<>();
    static Intent sRequest;

    public static void startApi() throws IOException {
        if (sStandIn == null) {
            sStandIn = ApiStandIn.start(0);
        }
        System.setProperty(NetModule.API_URL_PROPERTY, sStandIn.getUrl());
    }

    public static void stopApi() {
        if (sStandIn != null) {
            sStandIn.stop();
            sStandIn = null;
        }
    }

    /**
     * The device parts the calendar job needs: a Google account, the calendar provider stand-in
     * with a local calendar and the account's, and the calendar permission the user granted.
     */
    public static CalendarStandIn registerDevice() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(AccountManager.get(app)).addAccount(new Account("reader@gmail.com", "com.google"));
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR);
        CalendarStandIn calendar = Robolectric.setupContentProvider(CalendarStandIn.class, CalendarStandIn.AUTHORITY);
        for (String[] owner : new String[][]{{"Phone", "LOCAL"}, {"reader@gmail.com", "com.google"}}) {
            ContentValues values = new ContentValues();
            values.put(CalendarContract.Calendars.ACCOUNT_NAME, owner[0]);
            values.put(CalendarContract.Calendars.ACCOUNT_TYPE, owner[1]);
            calendar.insert(CalendarContract.Calendars.CONTENT_URI, values);
        }
        return calendar;
    }

    /**
     * Makes this a later start of an installed app: the first start wipes the app's data
     * (AppCache) and the culture table with it until the next process start re-seeds it.
     */
    public static void markStartedBefore() {
        CacheController cache = new CacheController();
        cache.setCacheCode(RuntimeEnvironment.getApplication(), 1);
        waitFor(() -> cache.getCacheCode(RuntimeEnvironment.getApplication()) == 1);
    }

    public static ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        sOpened.add(controller);
        sendConnectivity();
        return controller;
    }

    /**
     * Lets the background tasks finish and report while their activity lives, then pauses and
     * destroys what a test opened, so its presenters leave the shared event bus.
     */
    public static void closeActivities() {
        waitFor(AppDriver::tasksIdle);
        for (ActivityController<?> controller : sOpened) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        sOpened.clear();
        ShadowLooper.idleMainLooper();
    }

    public static MainActivity launchOnNews() {
        MainActivity activity = launch(null).get();
        waitFor(() -> activity.getNewsList().size() > 0);
        return activity;
    }

    /** Lays the list out, which binds the row that asks for page 2, and waits for all 16 news. */
    public static MainActivity launchWithAllNews() {
        MainActivity activity = launchOnNews();
        layout(activity.getWindow().getDecorView());
        waitFor(() -> activity.getNewsList().size() == 16);
        return activity;
    }

    public static RecyclerView newsList(MainActivity activity) {
        return (RecyclerView) activity.getNewsFragment().getView();
    }

    /** Taps a row of the visible list and waits for the detail page to show its full item. */
    public static PageFragmentView openDetail(MainActivity activity, RecyclerView list, int position) {
        tapRow(activity, list, position);
        waitFor(() -> activity.getDetailFragment().getPagerAdapter().getFragment(position) != null
                && activity.getDetailFragment().getPagerAdapter().getFragment(position).getView()
                .findViewById(R.id.scrollview).getVisibility() == View.VISIBLE);
        layout(activity.getWindow().getDecorView());
        settle();
        return activity.getDetailFragment().getPagerAdapter().getFragment(position);
    }

    /**
     * Builds the activity that the given one started for a result, as the device would show it,
     * and remembers the request so that {@link #returnResult} can answer it.
     */
    public static <T extends Activity> T startedForResult(Activity from, Class<T> type) {
        ShadowActivity.IntentForResult started = Shadows.shadowOf(from).getNextStartedActivityForResult();
        if (!started.intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("started " + started.intent);
        }
        sRequest = started.intent;
        ActivityController<T> controller = Robolectric.buildActivity(type, started.intent).setup();
        sOpened.add(controller);
        return controller.get();
    }

    /** Hands what a finished dialog activity set as its result back to the one that asked. */
    public static void returnResult(Activity to, Activity finished) {
        ShadowActivity shadow = Shadows.shadowOf(finished);
        Shadows.shadowOf(to).receiveResult(sRequest, shadow.getResultCode(), shadow.getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The broadcast the device sends sticky when a receiver for it registers. */
    public static void sendConnectivity() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
    }

    /** True when no background task runs or waits; a finished task's report is then posted. */
    static boolean tasksIdle() {
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        return pool.getActiveCount() == 0 && pool.getQueue().isEmpty();
    }

    /** Waits until no API call or background task is in flight and what they started has run. */
    public static void settle() {
        Dispatcher dispatcher = ((OkHttpClient) AppStart.getApp().getAppComponent().retrofit().callFactory()).dispatcher();
        for (int round = 0; round < 3; round++) {
            waitFor(() -> dispatcher.runningCallsCount() == 0 && dispatcher.queuedCallsCount() == 0 && tasksIdle());
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }

    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The count a bottom-bar tab's badge shows (its last child), or 0 when it is hidden. */
    public static int badge(ViewGroup tab) {
        TextView badge = (TextView) tab.getChildAt(tab.getChildCount() - 1);
        return badge.getVisibility() == View.VISIBLE ? Integer.parseInt(badge.getText().toString()) : 0;
    }

    /** A tap, then the main looper runs, as between two taps of a user. */
    public static void click(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Lays the window out at a phone's size, so lists bind their rows. */
    public static void layout(View root) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    public static List<String> visibleTexts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Taps the row of a list at an adapter position, laying it out and scrolling to it first. */
    public static void tapRow(MainActivity activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout(activity.getWindow().getDecorView());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        holder.itemView.performClick();
        ShadowLooper.idleMainLooper();
    }
}
