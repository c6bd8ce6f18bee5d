/*
 * Clears the app's private data on a launch where no version code has been stored yet, then stores
 * the current one. The constructor reads the installed version code and the stored code once;
 * clearCacheIfRequired compares them and writes the code back through the controller.
 */
package com.galtelor;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galtelor.domain.services.CacheController;

import java.io.File;

/**
 * удаляет данные приложения (кроме lib), если код версии еще не был сохранен
 * */

public class AppCache {

    Context mContext;
    CacheController mController;
    int versionCode;
    int cachedVersionCode;


    public AppCache(Context context, CacheController controller){
        mContext = context;
        mController = controller;

        PackageInfo info = null;
        try {
            info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        this.versionCode = info.versionCode;
        this.cachedVersionCode = controller.getCacheCode(context);
    }


    /**
     * Deletes depth-first, children before the directory itself, because File.delete fails on a
     * non-empty directory; the first failure stops the walk and returns false.
     */
    private boolean deleteDir(File dir) {
        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteDir(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
        }

        return dir.delete();
    }

    /**
     * чистит данные приложения, если код версии не сохранен, и сохраняет текущий код версии
     */
    public void clearCacheIfRequired() {

        //no stored code - clean cache
        if (cachedVersionCode == 0) {
            final File sharedCache = mContext.getCacheDir();
            // The parent of the cache directory is the app's data root, so every sibling of cache,
            // including cache itself, is deleted.
            final File dir = new File(sharedCache.getParent());
            if (dir.exists()) {
                final String[] list = dir.list();
                for (final String item : list) {
                    // The "lib" entry is kept. Results of deleteDir are ignored, so one failed
                    // entry does not stop the others.
                    if (!item.equals("lib"))
                        deleteDir(new File(dir, item));
                }
            }
        }

        // Storing the code after clearing means the next launch finds a non-zero code and skips
        // the wipe.
        if (mController != null)
            mController.setCacheCode(mContext, versionCode);

    }
}
