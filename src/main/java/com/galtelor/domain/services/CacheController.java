/*
 * Reads and writes per-culture cache files of DetailShared items through CacheUtil: a read-later
 * list, a recent list and an integer code, with file keys taken from the current culture's
 * CacheKey. Items are matched on id plus object type. Reads run on the caller's thread. Read-later
 * changes and generic saves run as AsyncTasks, and the controller keeps references to them so
 * destroy can cancel them.
 */
package com.galtelor.domain.services;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;

import com.galtelor.AppStart;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.tasks.AsyncManageReadLater;
import com.galtelor.domain.tasks.AsyncWriteObject;
import com.galtelor.domain.utils.CacheUtil;
import com.galtelor.domain.utils.DebugUtil;

import java.util.ArrayList;
import java.util.List;

public class CacheController {

    /**
     * Holds only the most recently started task, because each new call replaces this reference, so
     * destroy can cancel only the newest one.
     */
    AsyncManageReadLater asyncManageReadLater;
    AsyncWriteObject asyncWriteObject;

    public CacheController() {

    }

    /**
     * Cancels each held task with interruption allowed and releases it, then nulls the field so a
     * second call does nothing.
     */
    public void destroy() {
        if (asyncManageReadLater != null) {
            asyncManageReadLater.cancel(true);
            asyncManageReadLater.destroy();
            asyncManageReadLater = null;
        }
        if (asyncWriteObject != null) {
            asyncWriteObject.cancel(true);
            asyncWriteObject.destroy();
            asyncWriteObject = null;
        }
    }

    /**
     * Linear scan that returns the first item whose id and object type both equal readLater's, or
     * null for a null or empty list or no match; readLater itself must be non-null.
     */
    public DetailShared detectReadLater(List<DetailShared> items, DetailShared readLater) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                DetailShared mItem = items.get(i);
                if (mItem.getId() == readLater.getId() && mItem.getObjectType() == readLater.getObjectType()) {
                    return mItem;
                }
            }
        }
        return null;
    }

    /**
     * Same matching as detectReadLater, used against the recent list.
     */
    public DetailShared detectRecent(List<DetailShared> items, DetailShared recent) {
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                DetailShared mItem = items.get(i);
                if (mItem.getId() == recent.getId() && mItem.getObjectType() == recent.getObjectType()) {
                    return mItem;
                }
            }
        }
        return null;
    }

    /**
     * Returns 0 when the file is missing or holds anything other than an Integer, so a cache that
     * was never written reads as code 0.
     */
    public int getCacheCode(Context context) {
        Object object = getObject(context, AppStart.getApp().getCulture().getKey().getFILE_CLEAR());
        if (object instanceof Integer) {
            return (int) object;
        } else {
            return 0;
        }
    }

    /**
     * Synchronous read that can block the calling thread; the key chooses which file is read.
     */
    public Object getObject(Context context, String key) {
        return CacheUtil.readObjectFromFile(context, key);
    }

    public int getReadLaterCount(Context context) {
        // Unchecked cast: a stored object that is not an ArrayList throws ClassCastException here
        // instead of giving 0.
        ArrayList<DetailShared> mSource = (ArrayList<DetailShared>) getObject(context, AppStart.getApp().getCulture().getKey().getFILE_READ_LATER());
        if (mSource != null) {
            return mSource.size();
        } else {
            return 0;
        }
    }

    /**
     * Never returns null; a missing file yields a new empty list.
     */
    public List<DetailShared> getReadLaterItems(Context context) {
        ArrayList<DetailShared> source = (ArrayList<DetailShared>) getObject(context, AppStart.getApp().getCulture().getKey().getFILE_READ_LATER());
        if (source != null) {
            return source;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Same as getReadLaterItems but for the recent file, and logs the count.
     */
    public List<DetailShared> getRecentItems(Context context) {
        ArrayList<DetailShared> source = (ArrayList<DetailShared>) getObject(context, AppStart.getApp().getCulture().getKey().getFILE_RECENT());
        if (source == null) {
            source = new ArrayList<>();
        }
        DebugUtil.output("e", "get recents", String.valueOf(source.size()));
        return source;
    }

    /**
     * From API 11 on, the task runs on the thread pool executor so it does not wait behind other
     * tasks on the serial default executor; older versions call execute.
     */
    public void manageReadLaterItems(Context context, DetailShared detailShared, boolean state) {
        asyncManageReadLater = new AsyncManageReadLater(context, this, detailShared, state);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            asyncManageReadLater.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            asyncManageReadLater.execute();
        }
    }

    /**
     * Appends only when no entry with the same id and type exists. An existing entry is neither
     * moved nor saved again. Reading, appending and writing are one step, so calls made at once
     * don't overwrite each other's items.
     */
    public synchronized void persistAsRecentIfNecessary(Context context, DetailShared recent) {
        List<DetailShared> recents = (List<DetailShared>) getObject(context, AppStart.getApp().getCulture().getKey().getFILE_RECENT());
        if (recents == null) {
            recents = new ArrayList<>();
        }
        DetailShared searchItem = detectRecent(recents, recent);
        if (searchItem == null) {
            List<DetailShared> cropSource = new ArrayList<>();
            int size = recents.size();
            // Trims only above 30 entries, so the list settles at 31. With 35 entries, end = |30 −
            // 35| = 5 and subList(5, 35) keeps the newest 30, then the new item makes 31. With 30
            // entries the item is simply appended, which also gives 31.
            if (size > 30) {
                // Drop the oldest entries beyond the limit
                int end = Math.abs(30 - size);
                recents = new ArrayList<>(recents.subList(end, size));
                cropSource.addAll(recents);
                recents.clear();
                recents.addAll(cropSource);
                recents.add(recent);
            } else {
                recents.add(recent);
            }
            // Written synchronously while holding the lock; nothing is written when a matching
            // item already exists.
            CacheUtil.writeObjectToFile(context, recents, AppStart.getApp().getCulture().getKey().getFILE_RECENT());
        }
    }

    /**
     * Runs through plain execute, which from API 11 on uses the serial default executor; a new
     * call replaces the held task reference.
     */
    public void saveObject(Context context, Object source, String key) {
        asyncWriteObject = new AsyncWriteObject(context, key, source);
        asyncWriteObject.execute();
    }

    /**
     * The int is autoboxed to Integer, which is what getCacheCode's instanceof check expects on
     * reading back.
     */
    public void setCacheCode(Context context, int result) {
        saveObject(context, result, AppStart.getApp().getCulture().getKey().getFILE_CLEAR());
    }

    /**
     * Checks read-later first, then recent. A read-later hit gets fromCache true, a recent hit
     * gets false, and no hit returns null. The flag is set only on the object just read and is not
     * written back to the file.
     */
    public DetailShared universalReadLaterChecker(Context context, DetailShared item) {
        DetailShared outputItem = null;
        List<DetailShared> readLaters = getReadLaterItems(context);
        DetailShared readLater = detectReadLater(readLaters, item);
        if (readLater != null) {
            readLater.setFromCache(true);
            outputItem = readLater;
        } else {
            List<DetailShared> recents = getRecentItems(context);
            DetailShared recent = detectRecent(recents, item);
            if (recent != null) {
                recent.setFromCache(false);
                outputItem = recent;
            }
        }
        return outputItem;
    }

}
