/*
 * Application entry point that builds the app-wide dependency graph and holds shared services.
 * onCreate stores the instance in a static field, builds the app component from its modules, then
 * builds the API component on top of it. It then creates the device config, the culture service
 * and, outside debug, the Firebase analytics service. Other code reaches these through the static
 * getApp(), which returns null until onCreate has run.
 */
package com.galtelor;

import android.app.Application;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.multidex.MultiDex;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.galtelor.domain.injection.component.ApiComponent;
import com.galtelor.domain.injection.component.AppComponent;
import com.galtelor.domain.injection.component.DaggerApiComponent;
import com.galtelor.domain.injection.component.DaggerAppComponent;
import com.galtelor.domain.injection.module.ApiModule;
import com.galtelor.domain.injection.module.AppModule;
import com.galtelor.domain.injection.module.DbModule;
import com.galtelor.domain.injection.module.NetModule;
import com.galtelor.domain.injection.module.PicassoModule;
import com.galtelor.domain.injection.module.PresenterModule;
import com.galtelor.domain.services.CultureService;
import com.galtelor.domain.services.DeviceConfig;
import com.galtelor.domain.services.FirebaseAnalyticsService;

public class AppStart extends Application {

    static AppStart mInstance;

    final boolean mDebug = false;

    AppComponent mAppComponent;
    ApiComponent mApiComponent;

    DeviceConfig mDeviceConfig;
    CultureService mCultureService;
    FirebaseAnalyticsService mFirebaseAnalyticsService;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installing MultiDex here, before onCreate, lets classes in secondary dex files load
        // before any component is built.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mInstance = this;

        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .dbModule(new DbModule(this)).netModule(new NetModule(AppConfig.BASE_API_URL))
                .picassoModule(new PicassoModule(this))
                .presenterModule(new PresenterModule())
                .build();

        // The API component takes the app component as a dependency, so it must be built second.
        mApiComponent = DaggerApiComponent.builder()
                .appComponent(mAppComponent)
                .apiModule(new ApiModule())
                .build();


        mDeviceConfig = new DeviceConfig(this);
        mCultureService = new CultureService(this);

        // mDebug is the final constant false, so this branch always runs and the analytics service
        // always exists.
        if(!mDebug){
            mFirebaseAnalyticsService = new FirebaseAnalyticsService(this);
        }
    }

    public static AppStart getApp(){
        return mInstance;
    }

    /**
     * Logs a SELECT_CONTENT event. The id becomes a string and the name is joined to its category;
     * for example, category "Museums", name "Hermitage" and id 42 give ITEM_ID "42" and ITEM_NAME
     * "Museums | Hermitage". The content type is always "image". It relies on onCreate having
     * created the analytics service under the same debug check.
     */
    public void sendDetailAnalyticView(String type, String name, String category, int id){
        if(!getDebug()){
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(id));
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, category+" | "+name);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");

            mFirebaseAnalyticsService.getFirebaseAnalytics().logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The null check covers a configuration change arriving before onCreate has created the
        // culture service.
        if (mCultureService != null) {
            mCultureService.onConfigurationChanged();
        }
    }

    public boolean getDebug(){
        return mDebug;
    }

    public CultureService getCulture(){
        return mCultureService;
    }

    public DeviceConfig getConfig(){
        return mDeviceConfig;
    }

    public AppComponent getAppComponent(){
        return mAppComponent;
    }

    public ApiComponent getApiComponent(){
        return mApiComponent;
    }
}
