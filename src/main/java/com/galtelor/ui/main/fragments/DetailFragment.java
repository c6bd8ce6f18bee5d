/*
 * Shows a ViewPager of detail pages for the list the host activity keeps through MainInterface,
 * and passes that host's API, cache, presenter and list to DataLoadSupplierUtil and
 * DetailPageAdapter through the interfaces it implements. onAttach takes the host, and
 * onCreateView binds the pager and creates the supplier. onActivityCreated then restores ids from
 * saved state or arguments before prepareData installs the adapter, restores the current item and
 * adds a parallax listener. Page details are requested through getDetails and arrive in
 * responseHandler, which fills the shared list and the page and releases the loadMore lock. Failed
 * positions wait in reDownload until downloadIfRequired retries them.
 */
package com.galtelor.ui.main.fragments;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnPageChange;
import butterknife.Unbinder;

import com.galtelor.AppStart;
import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.interfaces.DetailFragmentInterface;
import com.galtelor.domain.interfaces.MainInterface;
import com.galtelor.domain.interfaces.PageScrolledInterface;
import com.galtelor.domain.interfaces.ResponseHandler;
import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ApiWrapper;
import com.galtelor.domain.utils.DataLoadSupplierUtil;
import com.galtelor.domain.utils.DebugUtil;
import com.galtelor.ui.main.adapters.DetailPageAdapter;
import com.galtelor.ui.main.mvp.MainPresenter;
import com.peldanor.adaptermanager.helper.interfaces.IHolderLoadMore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailFragment extends Fragment implements SupplierInterface, IHolderLoadMore, DetailFragmentInterface, PageScrolledInterface {
    /**
     * Host activity, set in onAttach only when it implements MainInterface and cleared in
     * onDetach; most methods return early while it is null.
     */
    MainInterface mMainInterface;

    @BindView(R.id.page_pager) ViewPager uiViewPager;

    Unbinder mUnbinder;
    /**
     * Last counter text sent to the host, such as "3 / 10".
     */
    String mPageCurrentCount;
    /**
     * mLocked blocks loadMore until the next onResponse or resetFragment; mReloadView is set by
     * onFailure when no image is shown at that position and cleared by onResponse.
     */
    boolean mLocked, mDeepLinking, mReloadView;

    /**
     * mWidth is the configured partial content width that scales the shadow fade; mSecType is sent
     * with every details request.
     */
    int mWidth, mDataId, mCatId, mSecType;
    /**
     * mPageTotalCount is recomputed from the host list on each counter update; mPreviousCount
     * starts at -1 until setPreviousCount and survives recreation through the saved state.
     */
    int mPageTotalCount, mPreviousCount = -1;
    String mDeepLinkingUrl;

    DataLoadSupplierUtil mSupplierUtil;
    DetailPageAdapter mDetailPageAdapter;
    /**
     * Positions whose detail request failed, waiting for downloadIfRequired.
     */
    List<Integer> reDownload = new ArrayList<>();
    /**
     * Listener added by prepareData, kept so the next prepareData or destroy can remove that exact
     * instance.
     */
    ViewPager.OnPageChangeListener mPageChangeListener;

    @Override
    public void animateFloatingActionBtn(boolean show) {
        mMainInterface.animateFab(show);
    }

    /**
     * Releases the pager, adapter and supplier; every step is null-guarded, so a second call finds
     * nothing left to release. Afterwards onFailure and downloadIfRequired do nothing, because
     * reDownload is null.
     */
    public void destroy() {
        DebugUtil.output("DetailFragment", "DetailFragment destroy()");
        // unbind also removes the binding's listener and nulls uiViewPager, so the pager block
        // below only runs when no binding was active. prepareData's listener goes first.
        if (uiViewPager != null) {
            uiViewPager.removeOnPageChangeListener(mPageChangeListener);
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mDetailPageAdapter != null) {
            mDetailPageAdapter.destroy();
            mDetailPageAdapter = null;
        }
        if (uiViewPager != null) {
            uiViewPager.clearOnPageChangeListeners();
            uiViewPager = null;
        }
        if (mSupplierUtil != null) {
            mSupplierUtil.destroy();
            mSupplierUtil = null;
        }
        reDownload = null;
        responseHandler = null;
    }

    /**
     * Retries each position recorded by onFailure through the presenter, then empties the list, so
     * each failure leads to one retry.
     */
    public void downloadIfRequired() {
        if (reDownload != null) {
            MainPresenter presenter = getPresenterInstance();
            // Iterable.forEach exists only from API 24, so older devices take the plain loop; both
            // call initDownload in list order.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                reDownload.forEach(presenter::initDownload);
            } else {
                for (Integer id : reDownload) {
                    presenter.initDownload(id);
                }
            }
            reDownload.clear();
        }
    }

    @Override
    public ApiWrapper getApiWrapper() {
        return mMainInterface.getApi();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public CacheController getCacheController() {
        return mMainInterface.getController();
    }

    @Override
    public boolean getCalendarPermission() {
        return mMainInterface.getPermissionCalendar();
    }

    @Override
    public int getCatId() {
        return mCatId;
    }

    @Override
    public void getDetails(int position, DetailShared data) {
        // Returns without requesting when there is no host, no list entries or no adapter yet.
        if (mMainInterface == null || mMainInterface.getList() == null || mMainInterface.getList().size() == 0 || mDetailPageAdapter == null) {
            return;
        }
        // Data passed in replaces the list entry and goes straight to responseHandler, so no
        // network request is made.
        if (data != null) {
            mMainInterface.getList().set(position, data);
            responseHandler.onResponse(position, data);
            return;
        }
        // Otherwise the entry's id, the current culture and resid 1 form the query, and the API
        // answers through responseHandler with the same position, so the right page is filled.
        Map<String, String> params = new HashMap<>();
        DetailShared shared = mMainInterface.getList().get(position);
        params.put("id", String.valueOf(shared.getId()));
        params.put("lang", AppStart.getApp().getCulture().getCurrentCulture());
        params.put("resid", "1");
        mMainInterface.getApi().getDetails(position, mSecType, params, responseHandler);
    }

    @Override
    public FloatingActionButton getFloatingActionBtn() {
        return mMainInterface.getFabView();
    }

    @Override
    public List<DetailShared> getList() {
        // A null host list yields a fresh empty list, so items added to it do not reach the host.
        if (mMainInterface.getList() != null) {
            return mMainInterface.getList();
        }
        return new ArrayList<>();
    }

    @Override
    public DetailPageAdapter getPagerAdapter() {
        return mDetailPageAdapter;
    }

    @Override
    public MainPresenter getPresenterInstance() {
        return mMainInterface.getPresenter();
    }

    @Override
    public int getPreviousCount() {
        return mPreviousCount;
    }

    @Override
    public int getRequestPage() {
        return mMainInterface.getRequestPage();
    }

    @Override
    public int getSecType() {
        return mSecType;
    }

    @Override
    public ViewPager getViewPager() {
        return uiViewPager;
    }

    @Override
    public void loadMore() {
        // Skips when the host is gone, forbids loading more or is offline, or when a previous load
        // is still unanswered.
        if (mMainInterface == null || mMainInterface.getPreventLoadMore() || mLocked || !mMainInterface.isConnected()) {
            return;
        }
        // The page number is raised before loadMoreData runs, so a supplier reading getRequestPage
        // sees the next page; for example, page 2 becomes 3.
        mLocked = true;
        mMainInterface.setRequestPage(mMainInterface.getRequestPage() + 1);
        mSupplierUtil.loadMoreData();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Saved state wins over the arguments, which are read only on first creation; a missing
        // key leaves the field's current value, such as -1 for mPreviousCount.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(ConstKey.KEY_ID)) {
                mDataId = savedInstanceState.getInt(ConstKey.KEY_ID);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_TYPE)) {
                mSecType = savedInstanceState.getInt(ConstKey.KEY_TYPE);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_CAT_ID)) {
                mCatId = savedInstanceState.getInt(ConstKey.KEY_CAT_ID);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_PREVIOUS_COUNT)) {
                mPreviousCount = savedInstanceState.getInt(ConstKey.KEY_PREVIOUS_COUNT);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_DEEP_LINKING)) {
                mDeepLinking = savedInstanceState.getBoolean(ConstKey.KEY_DEEP_LINKING);
            }
            if (savedInstanceState.containsKey(ConstKey.KEY_DEEP_LINKING_URL)) {
                mDeepLinkingUrl = savedInstanceState.getString(ConstKey.KEY_DEEP_LINKING_URL);
            }
        } else {
            Bundle bundle = getArguments();
            if (bundle != null) {
                if (bundle.containsKey(ConstKey.KEY_ID)) {
                    mDataId = bundle.getInt(ConstKey.KEY_ID, 0);
                }
                if (bundle.containsKey(ConstKey.KEY_TYPE)) {
                    mSecType = bundle.getInt(ConstKey.KEY_TYPE, 0);
                }
                if (bundle.containsKey(ConstKey.KEY_CAT_ID)) {
                    mCatId = bundle.getInt(ConstKey.KEY_CAT_ID, 0);
                }
                if (bundle.containsKey(ConstKey.KEY_DEEP_LINKING)) {
                    mDeepLinking = bundle.getBoolean(ConstKey.KEY_DEEP_LINKING);
                }
                if (bundle.containsKey(ConstKey.KEY_DEEP_LINKING_URL)) {
                    mDeepLinkingUrl = bundle.getString(ConstKey.KEY_DEEP_LINKING_URL);
                }
            }
        }
        // prepareData needs uiViewPager, which onCreateView has already bound before this
        // callback.
        prepareData();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // A host that does not implement MainInterface leaves mMainInterface null, and the
            // null checks elsewhere then skip their work.
            if (context instanceof MainInterface) {
                mMainInterface = (MainInterface) context;
            }
        } catch (ClassCastException e) {
            String name = context.getClass().getSimpleName();
            name += " does not implement contract interface for ";
            name += getClass().getSimpleName();
            throw new IllegalStateException(name, e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_detail, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        // The supplier gets this fragment as its SupplierInterface, so it reaches the API, cache
        // and list through the getters above.
        mSupplierUtil = new DataLoadSupplierUtil(this);
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mMainInterface = null;
    }

    @Override
    public void onEverythingDone() {
        // Sets the adapter's count to the host list's current size and re-selects the current item
        // without animation.
        if (mMainInterface != null && mDetailPageAdapter != null) {
            mDetailPageAdapter.setCount(mMainInterface.getList().size());
            int pos = uiViewPager.getCurrentItem();
            uiViewPager.setCurrentItem(pos, false);
        }
    }

    @OnPageChange(value = R.id.page_pager, callback = OnPageChange.Callback.PAGE_SCROLLED)
    void onPageStateScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Called by the view binding's listener on every scroll frame; the presenter receives this
        // fragment and the pixel offset.
        mMainInterface.getPresenter().onPageStateScrolled(this, position, positionOffsetPixels);
    }

    @OnPageChange(value = R.id.page_pager, callback = OnPageChange.Callback.PAGE_SELECTED)
    void onPageStateSelected(int position) {
        mMainInterface.getPresenter().onPageStateSelected(position);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stores the visible page in the host, which prepareData reads back through getCurrentItem
        // when the pager is set up again.
        if (mMainInterface != null && uiViewPager != null) {
            mMainInterface.setCurrentItem(uiViewPager.getCurrentItem());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle state) {
        // Writes the same keys that onActivityCreated reads back.
        state.putInt(ConstKey.KEY_CAT_ID, mCatId);
        state.putInt(ConstKey.KEY_TYPE, mSecType);
        state.putInt(ConstKey.KEY_ID, mDataId);
        state.putInt(ConstKey.KEY_PREVIOUS_COUNT, mPreviousCount);
        state.putBoolean(ConstKey.KEY_DEEP_LINKING, mDeepLinking);
        state.putString(ConstKey.KEY_DEEP_LINKING_URL, mDeepLinkingUrl);
        super.onSaveInstanceState(state);
    }

    public void prepareData() {
        if (mMainInterface == null) {
            return;
        }
        List<DetailShared> data = mMainInterface.getList();

        // The host's remembered item becomes the pager's starting page.
        int position = mMainInterface.getCurrentItem();
        // The adapter is created once and reused when resetFragment calls prepareData again.
        if (mDetailPageAdapter == null) {
            mDetailPageAdapter = new DetailPageAdapter(this, getChildFragmentManager());
        }
        // An empty or missing list leaves the adapter's count as it was.
        if (data != null && data.size() > 0) {
            mDetailPageAdapter.setCount(data.size());
        }
        // mWidth must be set before any scroll callback, since the fade divides by mWidth / 100.
        mWidth = AppStart.getApp().getConfig().getPartialContentWidth();

        uiViewPager.setPageMargin(5);
        uiViewPager.setAdapter(mDetailPageAdapter);
        uiViewPager.setCurrentItem(position, false);
        // Only the listener of an earlier prepareData is replaced; the view binding's listener
        // stays, so the @OnPageChange methods keep getting the pager's events.
        uiViewPager.removeOnPageChangeListener(mPageChangeListener);
        uiViewPager.addOnPageChangeListener(mPageChangeListener = new ViewPager.OnPageChangeListener() {
            String pageCurrentCount;
            final int maxOpacity = 256;
            // Integer division makes 256 / 100 equal 2, so startOpacity is 198 and the alpha
            // written below never exceeds 198.
            final int startOpacity = maxOpacity / 100 * 99;
            boolean isFirst = true;

            @Override
            public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {
                PageFragmentView last = mDetailPageAdapter.getFragment(i + 1);
                // The first callback is always skipped, and so is any callback where the page to
                // the right has no fragment yet.
                if (last == null || isFirst) {
                    isFirst = false;
                    return;
                }
                mPageTotalCount = mMainInterface.getList().size();
                // The counter shows the page that covers most of the screen: with i = 2, an offset
                // of 0.7 and 10 pages, it reads "4 / 10".
                if (mPageTotalCount > 1) {
                    if (positionOffset < 0.5) {
                        pageCurrentCount = (i + 1) + " / " + mPageTotalCount;
                    } else {
                        pageCurrentCount = (i + 2) + " / " + mPageTotalCount;
                    }
                    mMainInterface.updateUiCounter(pageCurrentCount);
                }
                last.uiBackShadow.setVisibility(View.VISIBLE);
                // The terms in i cancel, leaving -width/2 + positionOffsetPixels/2 + 1 in integer
                // steps. For a width of 1000 the incoming page starts at -499 and reaches 1 at
                // 1000 pixels, so it moves across at half the drag speed.
                last.uiScrollView.setTranslationX((float) (-(last.uiScrollView.getWidth() / 2 + i) + positionOffsetPixels / 2) + (i + 1));
                // With mWidth 1080 and 500 pixels dragged: 500 / 10 * 2 = 100, clamped to 0..256,
                // then 198 - 100 leaves alpha 98, so the shadow fades as the drag grows.
                int opacity = (positionOffsetPixels / (mWidth / 100) * (maxOpacity / 100));
                if (opacity < 0) {
                    opacity = 0;
                }
                if (opacity > maxOpacity) {
                    opacity = maxOpacity;
                }
                opacity = startOpacity - opacity;
                // Once the scaled value passes 198 the difference goes negative and the alpha
                // keeps its last value; for example, 1000 pixels at width 1080 gives 198 - 200 =
                // -2.
                if (opacity >= 0) {
                    last.uiBackShadow.getBackground().setAlpha(opacity);
                }
            }

            @Override
            public void onPageSelected(int i) {
                // A completed selection puts the right-hand neighbour back at its normal position,
                // undoing the parallax offset.
                PageFragmentView last = mDetailPageAdapter.getFragment(i + 1);
                if (last == null) {
                    return;
                }
                last.uiScrollView.setTranslationX(0);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // A deep link shows a single page: the count and counter become 1, and the linked details
        // are requested for position 0 from the stored URL.
        if (mDeepLinking) {
            mPageCurrentCount = "1 / 1";
            mDetailPageAdapter.setCount(1);
            mMainInterface.updateUiCounter(mPageCurrentCount);
            mMainInterface.getApi().getLinkedDetails(0, mSecType, mDeepLinkingUrl, responseHandler);
        }
        // With offset 0 the counter reads position + 1; for lists of one item or fewer nothing is
        // sent, which leaves the deep link's "1 / 1" in place.
        setPageCounter(position, 0);
    }

    public void resetFragment(int type) {
        // Clears the load lock and switches the type before rebuilding, so loadMore works again
        // for the new type.
        mLocked = false;
        mSecType = type;
        prepareData();
    }

    @Override
    public void setCatId(int catId) {
        mCatId = catId;
    }

    @Override
    public void setDataId(int dataId) {
        mDataId = dataId;
    }

    @Override
    public void setPageCounter(int position, int offset) {
        // offset is an int, so 0 or less picks position + 1 and 1 or more picks position + 2; for
        // example, position 4, offset 0 and 7 items gives "5 / 7".
        mPageTotalCount = mMainInterface.getList().size();
        if (mPageTotalCount > 1) {
            if (offset < 0.5) {
                mPageCurrentCount = (position + 1) + " / " + mPageTotalCount;
            } else {
                mPageCurrentCount = (position + 2) + " / " + mPageTotalCount;
            }
            mMainInterface.updateUiCounter(mPageCurrentCount);
        }
    }

    @Override
    public void setPreviousCount(int count) {
        mPreviousCount = count;
    }

    @Override
    public void setSecType(int secType) {
        mSecType = secType;
    }

    /**
     * Receives the detail responses started by getDetails and by deep linking.
     */
    public ResponseHandler responseHandler = new ResponseHandler() {
        @Override
        public void onFailure(int position) {
            // reDownload is null once destroy() has run.
            if (mMainInterface == null || reDownload == null) {
                return;
            }
            // The position is queued for downloadIfRequired before anything else, even when an
            // image is already shown.
            reDownload.add(position);
            DetailShared data = mMainInterface.getList().size() > position ? mMainInterface.getList().get(position) : null;
            String message;
            mMainInterface.getPresenter().toggleLoading("hidden");
            // An entry that already has an img90 value keeps its content on screen, so the toast
            // is skipped; only missing entries or entries without one raise it.
            if (mMainInterface.getList().size() > position && !data.getImg90().equals("")) {
                return;
            }
            mReloadView = true;
            message = getString(R.string.general_error);
            // The network title replaces the general error when the host reports no connection.
            if (!mMainInterface.isConnected()) {
                message = getString(R.string.network_title);
            }
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onResponse(int position, Object results) {
            if (mMainInterface == null) {
                return;
            }
            DetailShared detail = null;
            // A null result still reaches initView, with a null detail.
            if (results != null) {
                List<DetailShared> list = mMainInterface.getList();
                detail = new DetailShared();
                // On an empty list the parsed detail is inserted at the position; otherwise the
                // existing entry is parsed in place and reused.
                if (list.size() == 0) {
                    detail.parseObject(results);
                    list.add(position, detail);
                } else {
                    list.get(position).parseObject(results);
                    detail = list.get(position);
                }
            }
            if (mDetailPageAdapter != null) {
                mDetailPageAdapter.initView(position, detail);
            }
            // Any response, even a null one, shows the content again and releases the loadMore
            // lock.
            mMainInterface.getPresenter().toggleLoading("show");
            mReloadView = false;
            mLocked = false;
        }

        @Override
        public void onResponse(Object results) {
        }

    };
}
