/*
 * Shows a list of DetailShared items in a sized, dialog-styled activity, loads more items on
 * request and returns the picked item to the caller. onCreate sizes the window, injects Retrofit
 * and the cache, and restores state from the saved bundle or else from the launch intent. It then
 * attaches an AdapterManager and calls onEverythingDone to show the title, the list and the scroll
 * position. The activity is handed to DataLoadSupplierUtil as its SupplierInterface, so its
 * getters supply the page, section type, category, API wrapper, cache and list. loadMore advances
 * mRequestPage before asking for data, and onItemClick returns the list, page and scroll state
 * with RESULT_OK.
 */
package com.galtelor.ui.loadmore.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galtelor.AppStart;
import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.helpers.DividerItemDecoration;
import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ApiWrapper;
import com.galtelor.domain.utils.ConvertUtil;
import com.galtelor.domain.utils.DataLoadSupplierUtil;
import com.galtelor.ui.base.adapters.DataLoadDelegate;
import com.peldanor.adaptermanager.helper.AdapterManager;
import com.peldanor.adaptermanager.helper.interfaces.IHolderLoadMore;
import com.peldanor.adaptermanager.helper.interfaces.IHolderViewClick;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import retrofit2.Retrofit;

public class DialogLoadMoreActivity extends FragmentActivity implements
        SupplierInterface,
        IHolderLoadMore,
        IHolderViewClick {

    @BindView(R.id.close_btn)
    AppCompatImageView mDialogClose;

    @BindView(R.id.dialog_title)
    TextView mDialogTitle;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.dialog_wrapper)
    RelativeLayout mDialogWrapper;

    /**
     * Created at the end of onCreate, after state is restored, and set to null in onDestroy.
     */
    AdapterManager mAdapterManager;

    @Inject
    Retrofit mRetrofit;
    /**
     * Built from mRetrofit in onCreate, so it exists only after injection has run.
     */
    ApiWrapper mApiWrapper;

    @Inject
    CacheController mCacheController;

    DataLoadSupplierUtil mSupplierUtil;

    /**
     * Replaced wholesale by the saved or intent list; getList hands out this same instance, not a
     * copy.
     */
    ArrayList<DetailShared> mDataCollection = new ArrayList<>();
    String mTitle = "";
    int mCatId;
    /**
     * Stays -1 until a position arrives from the intent or from a click.
     */
    int mCurrentItem = -1;
    /**
     * The page the supplier reads through getRequestPage. It starts at 1 and loadMore increments
     * it before each load; for example, a dialog opened with page 3 asks next for page 4.
     */
    int mRequestPage = 1;
    int mSecType;
    int mDataId;
    int mReturnType;
    /**
     * Guards the scroll restore in onEverythingDone; the call from onCreate sets it, so later
     * calls only refresh the list.
     */
    boolean restored;
    /**
     * LayoutManager scroll state taken from the saved bundle or the launch intent; it stays null
     * when neither holds one.
     */
    Parcelable parcelable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Phones get SCREEN_ORIENTATION_NOSENSOR, so turning the device does not rotate this
        // dialog; tablets keep the default behaviour.
        if (!AppStart.getApp().getConfig().isDeviceTablet()) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
        }

        // Lets onTouchEvent receive ACTION_OUTSIDE for touches beyond the dialog.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH);
        setContentView(R.layout.dialog_loadmore);
        ButterKnife.bind(this);

        // Must run before the ApiWrapper is built, because the wrapper reads the injected
        // mRetrofit.
        AppStart.getApp().getApiComponent().inject(this);
        mApiWrapper = new ApiWrapper(mRetrofit);

        int mDialogHeightMargin;
        int mDialogWidthMargin;

        // Margins in dp that are subtracted from the screen size: tablets leave a wider border
        // (150 dp across, 200 dp down) than phones (5 and 50).
        if (AppStart.getApp().getConfig().isDeviceTablet()) {
            mDialogHeightMargin = 200;
            mDialogWidthMargin = 150;
        } else {
            mDialogHeightMargin = 50;
            mDialogWidthMargin = 5;
        }

        mSupplierUtil = new DataLoadSupplierUtil(this);
        // The cast requires the parent of dialog_wrapper to be a FrameLayout; otherwise it throws
        // ClassCastException.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mDialogWrapper.getLayoutParams();
        // The width is the device width minus the margin converted to pixels. For example, if
        // dpToPx scales by a density of 2.0, a phone 1080 px wide gets 1080 - 10 = 1070 px.
        params.width = (int) (AppStart.getApp().getConfig().getDeviceWidth() - ConvertUtil.dpToPx(this, mDialogWidthMargin));
        params.height = (int) (AppStart.getApp().getConfig().getDeviceHeight() - ConvertUtil.dpToPx(this, mDialogHeightMargin));
        mDialogWrapper.setLayoutParams(params);

        mRecyclerView.setHasFixedSize(false);
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        // After recreation each field comes from the bundle written by onSaveInstanceState;
        // section type and category are read directly rather than recomputed from the list, and a
        // missing key leaves the field's initial value.
        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey(ConstKey.KEY_SHARED_DATA)) {
                mDataCollection = savedInstanceState.getParcelableArrayList(ConstKey.KEY_SHARED_DATA);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_TYPE)) {
                mSecType = savedInstanceState.getInt(ConstKey.KEY_TYPE);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_TITLE)) {
                mTitle = savedInstanceState.getString(ConstKey.KEY_TITLE);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_CURRENT_POSITION)) {
                mCurrentItem = savedInstanceState.getInt(ConstKey.KEY_CURRENT_POSITION);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_CAT_ID)) {
                mCatId = savedInstanceState.getInt(ConstKey.KEY_CAT_ID);
            }

            if (savedInstanceState.containsKey(ConstKey.KEY_ID)) {
                mDataId = savedInstanceState.getInt(ConstKey.KEY_ID);
            }

            if (savedInstanceState.containsKey(ConstKey.KEY_REQUEST_PAGE)) {
                mRequestPage = savedInstanceState.getInt(ConstKey.KEY_REQUEST_PAGE);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_PARCELABLE_STATE)) {
                parcelable = savedInstanceState.getParcelable(ConstKey.KEY_PARCELABLE_STATE);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_RETURN_TYPE)) {
                mReturnType = savedInstanceState.getInt(ConstKey.KEY_RETURN_TYPE, 0);
            }


        } else {

            // On first launch only the extras that are present are read, so the getIntExtra
            // defaults never apply and absent keys leave the field initializers in place.
            Intent intent = getIntent();
            if (intent != null) {
                if (intent.hasExtra(ConstKey.KEY_CURRENT_POSITION)) {
                    mCurrentItem = intent.getIntExtra(ConstKey.KEY_CURRENT_POSITION, 1);
                }
                if (intent.hasExtra(ConstKey.KEY_PARCELABLE_STATE)) {
                    parcelable = intent.getParcelableExtra(ConstKey.KEY_PARCELABLE_STATE);
                }
                if (intent.hasExtra(ConstKey.KEY_REQUEST_PAGE)) {
                    mRequestPage = intent.getIntExtra(ConstKey.KEY_REQUEST_PAGE, 1);
                }
                if (intent.hasExtra(ConstKey.KEY_ID)) {
                    mDataId = intent.getIntExtra(ConstKey.KEY_ID, 0);
                }
                if (intent.hasExtra(ConstKey.KEY_TITLE)) {
                    mTitle = intent.getStringExtra(ConstKey.KEY_TITLE);
                }
                if (intent.hasExtra(ConstKey.KEY_RETURN_TYPE)) {
                    mReturnType = intent.getIntExtra(ConstKey.KEY_RETURN_TYPE, 0);
                }

                // Section type and category come from the item at mCurrentItem, so when the list
                // is non-empty the position extra must be a valid index into it.
                if (intent.hasExtra(ConstKey.KEY_SHARED_DATA)) {
                    mDataCollection = intent.getParcelableArrayListExtra(ConstKey.KEY_SHARED_DATA);
                    if (mDataCollection != null && mDataCollection.size() > 0) {
                        mSecType = mDataCollection.get(mCurrentItem).getType();
                        mCatId = mDataCollection.get(mCurrentItem).getCatId();
                    }
                }
            }

        }

        // The adapter is set only now, once mDataCollection holds its final list.
        mAdapterManager = new AdapterManager<>(new DataLoadDelegate(this));
        mRecyclerView.setAdapter(mAdapterManager);
        // Shows the title and list at once and applies the saved scroll state before any new page
        // is loaded.
        onEverythingDone();
    }


    @Override
    public void onItemClick(View view, int viewType, int position) {
        // The same position goes out under both KEY_PAGER_UNKNOWN_INDEX and KEY_CURRENT_POSITION.
        this.mCurrentItem = position;

        Intent intent = new Intent();
        intent.putExtra(ConstKey.KEY_PAGER_UNKNOWN_INDEX, position);
        intent.putExtra(ConstKey.KEY_RETURN_TYPE, mReturnType);
        // These extras use the keys that onCreate reads from its launch intent, so the result can
        // be fed back to reopen the dialog on the same list, page and scroll position.
        intent.putParcelableArrayListExtra(ConstKey.KEY_SHARED_DATA, mDataCollection);
        intent.putExtra(ConstKey.KEY_CURRENT_POSITION, mCurrentItem);
        intent.putExtra(ConstKey.KEY_REQUEST_PAGE, mRequestPage);

        if (mRecyclerView != null) {
            intent.putExtra(ConstKey.KEY_PARCELABLE_STATE, mRecyclerView.getLayoutManager().onSaveInstanceState());
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The current position is not saved here and leaves the activity only in the onItemClick
        // result, so after recreation mCurrentItem keeps its -1 default.
        outState.putParcelableArrayList(ConstKey.KEY_SHARED_DATA, mDataCollection);
        outState.putString(ConstKey.KEY_TITLE, mTitle);
        outState.putInt(ConstKey.KEY_REQUEST_PAGE, mRequestPage);
        outState.putInt(ConstKey.KEY_CAT_ID, mCatId);
        outState.putInt(ConstKey.KEY_TYPE, mSecType);
        outState.putInt(ConstKey.KEY_ID, mDataId);
        outState.putInt(ConstKey.KEY_RETURN_TYPE, mReturnType);

        if (mRecyclerView != null) {
            outState.putParcelable(ConstKey.KEY_PARCELABLE_STATE, mRecyclerView.getLayoutManager().onSaveInstanceState());
        }

        super.onSaveInstanceState(outState);
    }

    /**
     * Tapping the title also closes the dialog, returning RESULT_CANCELED with an empty intent.
     */
    @OnClick({R.id.close_btn,
            R.id.dialog_title})
    public void onCloseClick() {
        setResult(RESULT_CANCELED, new Intent());
        finish();
    }

    @Override
    public Context getAppContext() {
        // Returns the activity itself as the context, so it is only valid while the activity is
        // alive.
        return DialogLoadMoreActivity.this;
    }

    @Override
    public int getSecType() {
        return mSecType;
    }

    @Override
    public int getCatId() {
        return mCatId;
    }

    @Override
    public int getRequestPage() {
        return mRequestPage;
    }

    @Override
    public ApiWrapper getApiWrapper() {
        return mApiWrapper;
    }

    @Override
    public CacheController getCacheController() {
        return mCacheController;
    }

    @Override
    public List<DetailShared> getList() {
        // Returns the live list rather than a copy, and returns null once onDestroy has run.
        return mDataCollection;
    }

    @Override
    public void onEverythingDone() {
        // After onDestroy the manager is null, so a late call skips the view updates; the scroll
        // restore below cannot run again because the call from onCreate already set restored.
        if (mAdapterManager != null) {

            mDialogTitle.setText(mTitle);
            // Hands the whole current list to the adapter on every call.
            mAdapterManager.setList(mDataCollection);
        }
        // Restore the list scroll position only once
        if (!restored) {
            restored = true;
            mRecyclerView.getLayoutManager().onRestoreInstanceState(parcelable);
        }
    }


    @Override
    public void loadMore() {
        // Incremented first so that getRequestPage already reports the next page when loadMoreData
        // is called.
        mRequestPage++;
        mSupplierUtil.loadMoreData();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_OUTSIDE: touch outside the dialog closes it
        if (MotionEvent.ACTION_OUTSIDE == event.getAction()) {
            // Finishing here sets no result, so the caller sees the default RESULT_CANCELED.
            finish();
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onDestroy() {
        // The helpers are destroyed and every reference is nulled so nothing keeps the views or
        // the list alive; the null checks skip objects that were never created.
        super.onDestroy();

        if (mAdapterManager != null) {
            mAdapterManager.destroy();
            mAdapterManager = null;
        }

        mRetrofit = null;

        if (mApiWrapper != null) {
            mApiWrapper.destroy();
            mApiWrapper = null;
        }

        if (mSupplierUtil != null) {
            mSupplierUtil.destroy();
            mSupplierUtil = null;
        }

        parcelable = null;
        mDataCollection = null;

        mDialogClose = null;
        mRecyclerView = null;
        mDialogTitle = null;
        mDialogWrapper = null;
    }
}
