/*
 * Builds each widget's frame, binds its list to WidgetService, and turns taps into broadcasts that
 * come back to onReceive. The news, events and menu buttons and the row template each send an
 * intent to this class with an action string. onReceive then switches ListProvider's static
 * section and asks for fresh rows, toggles the popup, or opens MainActivity with the tapped row's
 * extras. The popup state is one static flag shared by every widget of this provider.
 */
package com.galtelor.domain.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.services.WidgetService;
import com.galtelor.ui.main.activity.MainActivity;

/**
 * Implementation of App Widget functionality.
 */
public class WidgetProvider extends AppWidgetProvider {

    /**
     * Flipped by toggleMenu, which applies the new visibility to all widget ids at once.
     */
    public static boolean popupVisible = false;
    /**
     * These strings must match between the pending intents made in onUpdate and the checks in
     * onReceive.
     */
    final String ITEM_ACTION = "ITEM.ACTION";
    final String NEWS_ACTION = "NEWS.ACTION";
    final String EVENT_ACTION = "EVENT.ACTION";
    final String MENU_ACTION = "MENU.ACTION";

    private void setupAdapter(Context context, RemoteViews rv, int appWidgetId, boolean newsOrEvent) {
        // Set up the intent that starts the WidgetService,
        // which will provide the views for this collection.
        Intent intent = new Intent(context, WidgetService.class);
        // Add the app widget ID to the intent extras.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        // true means news; ListProvider turns it into section 3.
        intent.putExtra(ConstKey.KEY_WIDGET_TYPE, newsOrEvent);
        // Set up the RemoteViews object to use a RemoteViews adapter.
        // This adapter connects
        // to a RemoteViewsService  through the specified intent.
        // This is how you populate the data.
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        rv.setRemoteAdapter(R.id.list_view, intent);
    }

    private void toggleMenu(Context context, int[] appWidgetIds, RemoteViews remoteViews){
        // Example: with the flag false the popup becomes VISIBLE and the flag turns true.
        remoteViews.setViewVisibility(R.id.popup_container, popupVisible ? View.GONE : View.VISIBLE);
        popupVisible = !popupVisible;
        // A partial update changes only the popup's visibility and keeps the adapter and click
        // bindings set in onUpdate.
        AppWidgetManager.getInstance(context).partiallyUpdateAppWidget(appWidgetIds, remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int widgetId : appWidgetIds) {
            RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);

            // Every widget starts in the news section.
            setupAdapter(context, remoteViews, widgetId, true);

            remoteViews.setEmptyView(R.id.list_view, R.id.empty_view);

            Intent newsIntent = new Intent(context, WidgetProvider.class);
            newsIntent.setAction(NEWS_ACTION);
            // All four pending intents use request code 0; they differ by action, so they don't
            // replace one another.
            PendingIntent newsPIntent = PendingIntent.getBroadcast(context, 0, newsIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.action_news, newsPIntent);

            Intent eventIntent = new Intent(context, WidgetProvider.class);
            eventIntent.setAction(EVENT_ACTION);
            PendingIntent eventPIntent = PendingIntent.getBroadcast(context, 0, eventIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.action_events, eventPIntent);

            Intent menuIntent = new Intent(context, WidgetProvider.class);
            menuIntent.setAction(MENU_ACTION);
            PendingIntent menuPIntent = PendingIntent.getBroadcast(context, 0, menuIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            remoteViews.setOnClickPendingIntent(R.id.action_menu, menuPIntent);

            Intent itemIntent = new Intent(context, WidgetProvider.class);
            itemIntent.setAction(ITEM_ACTION);
            itemIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId);
            PendingIntent itemPIntent = PendingIntent.getBroadcast(context, 0, itemIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            // Row taps fill this template with the extras from ListProvider.getViewAt.
            remoteViews.setPendingIntentTemplate(R.id.list_view, itemPIntent);

            // Instruct the widget manager to update the widget
            appWidgetManager.updateAppWidget(widgetId, remoteViews);

            // Makes the list's factory run onDataSetChanged, which starts a load if its list is
            // empty.
            appWidgetManager.notifyAppWidgetViewDataChanged(widgetId, R.id.list_view);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent.getAction()==null) {
            // An action-less intent skips super.onReceive as well.
            return;
        }

        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.widget_layout);
        AppWidgetManager wManager = AppWidgetManager.getInstance(context);
        // All widget ids of this provider, so menu and section changes apply to every instance.
        int[] ids = wManager.getAppWidgetIds(new ComponentName(context, WidgetProvider.class));

        if(intent.getAction().equals(ITEM_ACTION)){

            // While the popup is open, a row tap only closes it.
            if(popupVisible){
                toggleMenu(context, ids, remoteViews);
            }else {
                Intent mainIntent = new Intent(context, MainActivity.class);
                // Copies all extras, including the widget id and the item ids and indices.
                mainIntent.putExtras(intent);
                mainIntent.putExtra(ConstKey.KEY_FROM_WIDGET, true);
                // Needed because the activity is started from a receiver context, not an activity.
                mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(mainIntent);
            }
        }else if (intent.getAction().equals(NEWS_ACTION) || intent.getAction().equals(EVENT_ACTION) || intent.getAction().equals(MENU_ACTION)) {
            if(intent.getAction().equals(NEWS_ACTION) || intent.getAction().equals(EVENT_ACTION)){
                // Switch the list between news (3) and events (4)
                ListProvider.mSecType = intent.getAction().equals(NEWS_ACTION) ? 3 : 4;
                // Every widget's list reloads its rows for the newly chosen section.
                wManager.notifyAppWidgetViewDataChanged(ids, R.id.list_view);
            }
            // Picking news or events also toggles the popup, the same as the menu button.
            toggleMenu(context, ids, remoteViews);
        }
        // The base class still dispatches the standard widget broadcasts to onUpdate and the other
        // callbacks.
        super.onReceive(context, intent);
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);
    }

    @Override
    public void onDeleted(Context context, int[] appWidgetIds) {
        super.onDeleted(context, appWidgetIds);
    }
}
