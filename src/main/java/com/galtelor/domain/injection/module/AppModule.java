/*
 * Dagger module with two unscoped providers that build a new object on each request;
 * DataLoadSupplierUtil wraps whatever SupplierInterface the graph supplies.
 */
package com.galtelor.domain.injection.module;

import android.app.Application;

import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.utils.DataLoadSupplierUtil;

import dagger.Provides;

@dagger.Module
public class AppModule {
    Application mApplication;

    public AppModule(Application application) {
        this.mApplication = application;
    }

    /**
     * Unscoped: every activity gets its own controller and destroys it with itself.
     */
    @Provides
    public CacheController provideCacheController() {
        return new CacheController();
    }

    /**
     * Each call wraps the supplier in a new DataLoadSupplierUtil; nothing is cached.
     */
    @Provides
    public DataLoadSupplierUtil provideCategorySupplierUtil(SupplierInterface supplier) {
        return new DataLoadSupplierUtil(supplier);
    }
}
