/*
 * Writes one object to the named cache file through CacheUtil on a background thread. It returns
 * nothing and notifies no one when the write ends.
 */
package com.galtelor.domain.tasks;

import android.content.Context;
import android.os.AsyncTask;

import com.galtelor.domain.utils.CacheUtil;

public class AsyncWriteObject extends AsyncTask{

    Context mContext;
    String mFile;
    Object mObject;

    public AsyncWriteObject (Context context, String filename, Object object) {
        mContext = context;
        mFile = filename;
        mObject = object;
    }

    public void destroy () {
        mContext = null;
        mFile = null;
        mObject = null;
    }

    @Override
    protected Object doInBackground(Object[] params) {
        if (!isCancelled()) {
            // Nothing is written if the task was cancelled before it ran.
            CacheUtil.writeObjectToFile(mContext, mObject, mFile);
        }
        return null;
    }
}
