/*
 * Base activity that fills its presenters, cache, Retrofit and Picasso through the application's
 * API component, builds an ApiWrapper over the injected Retrofit, and hands fragment transactions
 * and menu selections to the BasePresenter along with its own FragmentManager. It keeps one
 * internet flag that survives re-creation through the saved-state bundle and is read through
 * hasInternet. onCreate must run before any getter or fragment helper is used, since the
 * presenter, wrapper and FragmentManager are set there. onDestroy releases and nulls them, so the
 * getters return null afterwards.
 */
package com.galtelor.ui.base.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatCallback;
import android.view.KeyEvent;
import android.view.MenuItem;

import com.galtelor.AppStart;
import com.galtelor.ConstKey;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ApiWrapper;
import com.galtelor.ui.base.mvp.BaseHelper;
import com.galtelor.ui.base.mvp.BasePresenter;
import com.galtelor.ui.main.mvp.MainPresenter;
import com.squareup.picasso.Picasso;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class BaseFragmentActivity extends AppCompatActivity implements AppCompatCallback, BaseHelper.View {

    @Inject
    BasePresenter mBasePresenter;

    @Inject
    MainPresenter mMainPresenter;

    /**
     * Not injected: it is built in onCreate from mRetrofit, so the injector never sets it.
     */
    ApiWrapper mApiWrapper;

    @Inject
    CacheController mCacheController;

    @Inject
    Retrofit mRetrofit;

    @Inject
    Picasso mPicasso;

    /**
     * False on a fresh start; it changes only through setHasInternet or the restore in onCreate.
     */
    boolean mHasInternet;

    FragmentManager mFragmentManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the config does not report a tablet, NOSENSOR keeps the sensor from rotating the
        // screen; tablets keep the default orientation handling.
        if (!AppStart.getApp().getConfig().isDeviceTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }
        if (savedInstanceState != null) {
            mHasInternet = savedInstanceState.getBoolean(ConstKey.KEY_INTERNET);
        }
        // Injection must come before the next two lines: they dereference mBasePresenter and
        // mRetrofit, which stay null until the component fills them.
        AppStart.getApp().getApiComponent().inject(this);
        getBasePresenter().injectView(this);
        mApiWrapper = new ApiWrapper(mRetrofit);
        mFragmentManager = getSupportFragmentManager();
    }

    @Override
    protected void onDestroy() {
        // Each helper is released and then nulled; the null checks skip any helper that is already
        // gone.
        super.onDestroy();
        if (mBasePresenter != null) {
            mBasePresenter.onDestroy();
            mBasePresenter = null;
        }
        if (mMainPresenter != null) {
            mMainPresenter.onDestroy();
            mMainPresenter = null;
        }
        mFragmentManager = null;
        mRetrofit = null;
        mPicasso = null;
        if (mApiWrapper != null) {
            mApiWrapper.destroy();
            mApiWrapper = null;
        }
        if (mCacheController != null) {
            mCacheController.destroy();
            mCacheController = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return getBasePresenter().onOptionsItemSelected(this, item);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Written before super, under the same key that onCreate reads back from the restored
        // bundle.
        outState.putBoolean(ConstKey.KEY_INTERNET, mHasInternet);
        super.onSaveInstanceState(outState);
    }

    @SuppressWarnings("unused")
    public BasePresenter getBasePresenter() {
        return mBasePresenter;
    }

    @SuppressWarnings("unused")
    public CacheController getCacheController() {
        return mCacheController;
    }

    public MainPresenter getMainPresenter() {
        return mMainPresenter;
    }

    public ApiWrapper getApiService() {
        return mApiWrapper;
    }

    /**
     * implements View#getAppContext
     */
    @Override
    public Context getAppContext() {
        return getApplicationContext();
    }

    /**
     * implements View#hasInternet
     */
    @Override
    public boolean hasInternet() {
        return mHasInternet;
    }

    public void setHasInternet(boolean hasInternet) {
        mHasInternet = hasInternet;
    }

    public void toggleFragment(Fragment fragment, boolean backstack) {
        getBasePresenter().toggleFragment(this, mFragmentManager, fragment, backstack);
    }

    public void clearFragment(int[] ids) {
        getBasePresenter().clearFragment(mFragmentManager, ids);
    }

    public void createFragment(Fragment fragment, int condition) {
        getBasePresenter().createFragment(this, mFragmentManager, fragment, condition);
    }

    /**
     * Sends a key-down and then a key-up for BACK, so the activity handles it as one complete
     * press rather than a lone down event.
     */
    public void simulateBackButton() {
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    public FragmentManager getFM() {
        return mFragmentManager;
    }
}
