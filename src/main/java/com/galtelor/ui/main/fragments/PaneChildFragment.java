/*
 * A list pane inside a tabbed pager that shows the host activity's read-later list when
 * mCurrentItem is 0 and its recent list otherwise. onAttach casts the host to MainInterface,
 * onCreateView binds the views, and onActivityCreated builds the adapter, restores saved state or
 * reads arguments, then calls onDataPrepare. onDataPrepare either starts an
 * AsyncReadLaterArrangement when the list is empty or renders at once through onEverythingDone.
 * populateCachedData merges grouped items, appends the groups the filter selects to the host's
 * list and renders again. Row clicks open a detail view beside the list on landscape tablets or in
 * content_frame otherwise.
 */
package com.galtelor.ui.main.fragments;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtelor.AppStart;
import com.galtelor.R;
import com.galtelor.domain.helpers.DividerItemDecoration;
import com.galtelor.domain.interfaces.MainInterface;
import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.models.ReadLaterFilter;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ApiWrapper;
import com.galtelor.domain.tasks.AsyncReadLaterArrangement;
import com.galtelor.domain.utils.DataLoadSupplierUtil;
import com.galtelor.domain.utils.DebugUtil;
import com.galtelor.ui.base.adapters.DataLoadDelegate;
import com.peldanor.adaptermanager.helper.AdapterManager;
import com.peldanor.adaptermanager.helper.interfaces.IHolderViewClick;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.galtelor.ConstKey.KEY_CAT_ID;
import static com.galtelor.ConstKey.KEY_CURRENT_POSITION;
import static com.galtelor.ConstKey.KEY_ID;
import static com.galtelor.ConstKey.KEY_PAGER_TAB_INDEX;
import static com.galtelor.ConstKey.KEY_PARCELABLE_STATE;
import static com.galtelor.ConstKey.KEY_PREVENT_LOAD_MORE;
import static com.galtelor.ConstKey.KEY_REQUEST_PAGE;
import static com.galtelor.ConstKey.KEY_SHARED_DATA;
import static com.galtelor.ConstKey.KEY_TITLE;
import static com.galtelor.ConstKey.KEY_TYPE;

/**
 * SupplierInterface lets DataLoadSupplierUtil and the arrangement task, both given this, read the
 * API, cache and paging values from here. IHolderViewClick is why this is passed to
 * DataLoadDelegate as its click receiver.
 */
public class PaneChildFragment extends Fragment implements SupplierInterface,
        IHolderViewClick {

    @BindView(R.id.recycler_view)
    RecyclerView uiRecyclerView;

    @BindView(R.id.text_empty)
    TextView uiTextView;

    Unbinder mUnbinder;
    DataLoadSupplierUtil mSupplierUtil;
    AdapterManager mAdapterManager;
    MainInterface mainInterface;

    /**
     * Only set from saved state, so on a first creation getRequestPage returns 0.
     */
    int mRequestPage;
    int mSecType;
    int mCatId;
    int mDataId;
    /**
     * Tab index: 0 selects the read-later list in getList and any other value the recent list. It
     * is also handed to the arrangement task and used as the pager page in populateCachedData.
     */
    int mCurrentItem;
    String mTitle;
    /**
     * Layout manager state from onSaveInstanceState, applied once on the first render.
     */
    Parcelable parcelable;
    /**
     * Cached items grouped by type term. populateCachedData merges into this map, and destroy sets
     * it to null, which is why appendCachedCollection checks it.
     */
    Map<String, List<DetailShared>> mDataCachedCollection = new HashMap<>();
    /**
     * Makes the scroll restore and the tablet default selection run only on the first render of
     * this instance, not on every refresh.
     */
    boolean restored;
    AsyncReadLaterArrangement mAsyncReadLaterArrangement;

    /**
     * Must be called by the owner to release the adapter, bindings, task and supplier. Afterwards
     * the view fields and the cache map are null, so nothing should render through this instance
     * again.
     */
    public void destroy() {
        DebugUtil.output("PaneChildFragment", "PaneChildFragment destroy()");
        if (mAdapterManager != null) {
            mAdapterManager.destroy();
            mAdapterManager = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mAsyncReadLaterArrangement != null) {
            // cancel(true) may interrupt background work already running before the task's own
            // references are dropped.
            mAsyncReadLaterArrangement.cancel(true);
            mAsyncReadLaterArrangement.destroy();
            mAsyncReadLaterArrangement = null;
        }
        if (mSupplierUtil != null) {
            mSupplierUtil.destroy();
            mSupplierUtil = null;
        }
        uiRecyclerView = null;
        uiTextView = null;
        parcelable = null;
        mDataCachedCollection = null;
    }

    @Override
    public ApiWrapper getApiWrapper() {
        // Delegates to the host, so it needs the fragment to be attached.
        return mainInterface.getApi();
    }

    @Override
    public CacheController getCacheController() {
        return mainInterface.getController();
    }

    @Override
    public int getRequestPage() {
        return mRequestPage;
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
    public Context getAppContext() {
        return getContext();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The supplier and adapter are built here, after onCreateView has bound uiRecyclerView.
        mSupplierUtil = new DataLoadSupplierUtil(this);
        mAdapterManager = new AdapterManager<>(new DataLoadDelegate(getContext(), null, this));

        uiRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        uiRecyclerView.setHasFixedSize(true);
        uiRecyclerView.addItemDecoration(new DividerItemDecoration(getContext()));
        uiRecyclerView.setAdapter(mAdapterManager);

        // Saved state wins over arguments. mSecType and mRequestPage come only from saved state,
        // so they stay 0 on a fresh start.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey(KEY_PARCELABLE_STATE)) {
                parcelable = savedInstanceState.getParcelable(KEY_PARCELABLE_STATE);
            }
            mRequestPage = savedInstanceState.getInt(KEY_REQUEST_PAGE);
            mCurrentItem = savedInstanceState.getInt(KEY_PAGER_TAB_INDEX);
            mSecType = savedInstanceState.getInt(KEY_TYPE);
            mTitle = savedInstanceState.getString(KEY_TITLE);
            mCatId = savedInstanceState.getInt(KEY_CAT_ID);
            mDataId = savedInstanceState.getInt(KEY_ID);
        } else {

            Bundle args = getArguments();

            // Each key is read only when present, so missing ones keep the field defaults of 0 or
            // null.
            if (args != null) {

                if (args.containsKey(KEY_ID)) {
                    mDataId = args.getInt(KEY_ID, 0);
                }
                if (args.containsKey(KEY_TITLE)) {
                    mTitle = args.getString(KEY_TITLE);
                }
                if (args.containsKey(KEY_CAT_ID)) {
                    mCatId = args.getInt(KEY_CAT_ID, 0);
                }
                if (args.containsKey(KEY_PAGER_TAB_INDEX)) {
                    mCurrentItem = args.getInt(KEY_PAGER_TAB_INDEX, 0);
                }
            }

        }

        // Runs last because onEverythingDone needs the bound views and the adapter set up above.
        onDataPrepare();

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mainInterface = (MainInterface) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException(context.getClass().getSimpleName() + " does not implement " +
                    "contract interface for " + getClass().getSimpleName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_recycler, container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    public void onDataPrepare() {

        // An empty list starts a background load for this tab. A list the host already holds, say
        // 5 items on returning to the tab, renders immediately.
        if (getList().size() == 0) {

            mAsyncReadLaterArrangement = new AsyncReadLaterArrangement(this, mCurrentItem);
            // The thread pool executor lets this run in parallel instead of queueing behind other
            // AsyncTasks on the default serial executor.
            mAsyncReadLaterArrangement.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

        } else {
            onEverythingDone();
        }


    }

    @Override
    public List<DetailShared> getList() {
        // Returns the host's own list, so additions made through it change the host's data. When
        // detached, a fresh empty list is returned and anything added to it is lost.
        if (mainInterface != null) {
            if (mCurrentItem == 0) {
                return mainInterface.getReadLaterList();
            } else {
                return mainInterface.getRecentList();
            }
        }
        return new ArrayList<>();
    }

    @Override
    public void onEverythingDone() {

        List<DetailShared> collection = getList();

        if (collection.size() == 0) {
            uiTextView.setVisibility(View.VISIBLE);
        } else {
            uiTextView.setVisibility(View.GONE);
        }

        if (mAdapterManager != null) {
            mAdapterManager.setList(collection);
        }

        // The first render also restores the scroll position, which is null on a fresh start.
        if (!restored) {
            restored = true;
            uiRecyclerView.getLayoutManager().onRestoreInstanceState(parcelable);

            if (AppStart.getApp().getConfig().isTabletAndHorizontal()) {
                setDefaultRestore();
            }

        }

    }

    // режим выбранной карточки в планшете
    public void setDefaultRestore() {
        Bundle bundle = new Bundle();
        int position = mainInterface.getCurrentItem();

        if (getList().size() <= position) {
            position = 0;
        }

        if (getList() != null && getList().size() > 0) {
            bundle.putInt(KEY_ID, getList().get(position).getId());
            bundle.putInt(KEY_TYPE, getList().get(position).getType());
        }

        mainInterface.setCurrentItem(position);
        mainInterface.updateDetailView(bundle);
    }

    @Override
    public void onItemClick(View view, int viewType, int position) {

        // In both branches the item's type goes under KEY_CAT_ID while KEY_TYPE is -1, and
        // load-more is turned off for the detail view.
        if (AppStart.getApp().getConfig().isTabletAndHorizontal()) {
            if (mainInterface != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_ID, getList().get(position).getId());
                bundle.putInt(KEY_TYPE, -1);
                bundle.putInt(KEY_CAT_ID, getList().get(position).getType());
                bundle.putBoolean(KEY_PREVENT_LOAD_MORE, true);
                mainInterface.setCurrentItem(position);
                mainInterface.updateDetailView(bundle);
            }
        } else {
            // Phone mode replaces content_frame and also passes the clicked position and a new
            // ArrayList holding the whole list, so the detail screen can move between items
            // without sharing the host's list object.
            mTitle = mainInterface.getTabTitle();
            if (mainInterface != null) {
                Bundle bundle = new Bundle();
                bundle.putInt(KEY_ID, getList().get(position).getId());
                bundle.putInt(KEY_TYPE, -1);
                bundle.putInt(KEY_CAT_ID, getList().get(position).getType());
                bundle.putBoolean(KEY_PREVENT_LOAD_MORE, true);
                bundle.putInt(KEY_CURRENT_POSITION, position);
                bundle.putParcelableArrayList(KEY_SHARED_DATA,
                        new ArrayList<>(getList()));
                mainInterface.setCurrentItem(position);
                mainInterface.createDetailView(bundle, R.id.content_frame);
            }
        }


    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Scroll state is saved only while the views are bound, because destroy nulls
        // uiRecyclerView.
        if (uiRecyclerView != null) {
            outState.putParcelable(KEY_PARCELABLE_STATE,
                    uiRecyclerView.getLayoutManager().onSaveInstanceState());
        }
        // These keys mirror the ones read back in onActivityCreated.
        outState.putInt(KEY_TYPE, mSecType);
        outState.putString(KEY_TITLE, mTitle);
        outState.putInt(KEY_CAT_ID, mCatId);
        outState.putInt(KEY_ID, mDataId);
        outState.putInt(KEY_REQUEST_PAGE, mRequestPage);
        outState.putInt(KEY_PAGER_TAB_INDEX, mCurrentItem);
        super.onSaveInstanceState(outState);
    }

    /**
     * Reloads when the list is empty and only re-renders otherwise.
     */
    public void refresh() {
        onDataPrepare();
    }


    /**
     * Entries are merged with putAll, so a later group under the same key replaces the earlier
     * one. If data is non-empty and the host has no tab selected yet, the pager jumps without
     * animation to this fragment's tab. The merged groups are then appended and shown.
     */
    public void populateCachedData(Map<String, List<DetailShared>> data) {

        mDataCachedCollection.putAll(data);

        if (mainInterface != null) {

            // показать вью по умолчанию
            if (data.size() > 0 && !mainInterface.wasSelected()) {
                mainInterface.setTabSelected(true);
                if (mainInterface.getViewPager() != null) {
                    mainInterface.getViewPager().setCurrentItem(mCurrentItem, false);
                }
            }

            appendCachedCollection();

            onEverythingDone();

        }

    }

    public void appendCachedCollection() {

        // Only groups whose filter box is checked are looked up, news before events, so the host's
        // list gets news items ahead of events. Matching groups are added to it, not swapped in.
        ReadLaterFilter readLaterFilter = mainInterface.getReadLaterFilter();
        String newsType = readLaterFilter.isCheckedNews() ? "news" : "";
        String eventsType = readLaterFilter.isCheckedEvents() ? "events" : "";

        String[] termsArray = {newsType, eventsType};

        // The map is null after destroy.
        if (mDataCachedCollection != null) {
            for (String term : termsArray) {
                if (mDataCachedCollection.containsKey(term)) {
                    getList().addAll(mDataCachedCollection.get(term));
                }
            }
        }
    }

}
