/*
 * Backs a widget's collection views by returning a ListProvider built from the request intent and
 * the application context.
 */
package com.galtelor.domain.services;

import android.content.Intent;
import android.widget.RemoteViewsService;

import com.galtelor.domain.widget.ListProvider;

public class WidgetService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new ListProvider(intent, getApplicationContext());
    }
}
