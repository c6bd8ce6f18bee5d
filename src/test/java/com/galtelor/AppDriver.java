package com.galtelor;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galtelor.domain.injection.module.NetModule;
import com.galtelor.ui.main.activity.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import standin.ApiStandIn;

/**
 * Drives the app as its host does: the API stand-in, the launcher activity, the connectivity
 * broadcast, and waiting on the main looper for answers.
 */
public class AppDriver {
    static ApiStandIn sStandIn;
    static final List<ActivityController<?>> sOpened = new ArrayList<>();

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

    public static ActivityController<MainActivity> launch(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        sOpened.add(controller);
        sendConnectivity();
        return controller;
    }

    /** Pauses and destroys what a test opened, so its presenters leave the shared event bus. */
    public static void closeActivities() {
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

    /** The broadcast the device sends sticky when a receiver for it registers. */
    public static void sendConnectivity() {
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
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
