/*
 * Shows the host activity's news list in a RecyclerView and opens the tapped item as a detail
 * view. A tablet in landscape gets a side detail pane that is updated in place; other layouts get
 * a new detail fragment in content_frame. The host must implement MainInterface and owns the list,
 * API, cache controller and presenter. DataLoadSupplierUtil uses this fragment as its
 * SupplierInterface, reading page, category and section type from it, while load-more and category
 * changes move the page counter. Scroll position, page and category survive recreation through the
 * saved bundle.
 */
package com.galtelor.ui.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtelor.AppStart;
import com.galtelor.ConstKey;
import com.galtelor.R;
import com.galtelor.domain.interfaces.MainInterface;
import com.galtelor.domain.interfaces.SupplierInterface;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.domain.services.CacheController;
import com.galtelor.domain.services.network.ApiWrapper;
import com.galtelor.domain.utils.DataLoadSupplierUtil;
import com.galtelor.ui.base.adapters.DataLoadDelegate;
import com.peldanor.adaptermanager.helper.AdapterManager;
import com.peldanor.adaptermanager.helper.interfaces.IHolderLoadMore;
import com.peldanor.adaptermanager.helper.interfaces.IHolderViewClick;
import com.peldanor.adaptermanager.helper.interfaces.PartialType;

import java.util.ArrayList;
import java.util.List;

public class NewsFragment extends Fragment implements SupplierInterface, IHolderLoadMore, IHolderViewClick {

    /**
     * Host cast in onAttach and nulled in onDetach; getList checks it, while other accessors
     * assume it is attached.
     */
    MainInterface mainInterface;
    Unbinder mUnbinder;
    @BindView(R.id.recycler_view)
    RecyclerView uiRecyclerView;
    /**
     * Scroll state kept from the saved bundle until onEverythingDone applies it once.
     */
    Parcelable parcelable;
    /**
     * Guards the one-time scroll restore; updateNewsFragment resets it for the new category.
     */
    boolean restored;
    DataLoadSupplierUtil mSupplierUtil;
    AdapterManager mAdapterManager;
    /**
     * Page counter: starts at 1, raised by loadMore, reset by updateNewsFragment, stored on save.
     */
    int mRequestPage = 1;
    String mTitle;
    int mCatId;
    /*
        Embedded PartialTypes method
     */
    private List<PartialType> createPartialTypes() {
        // Header partial type, built on each call and used only when not in tablet landscape mode.
        List<PartialType> list = new ArrayList<>();
        list.add(new PartialType(R.layout.data_category_head, 0, 2, null));
        return list;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // mAdapterManager was created in onCreateView, which runs first.
        uiRecyclerView.setHasFixedSize(false);
        uiRecyclerView.setLayoutManager(new LinearLayoutManager(getAppContext()));
        uiRecyclerView.setAdapter(mAdapterManager);

        // A recreated fragment reuses the host's list, restoring page, scroll and category before
        // refilling the adapter without a download.
        if (savedInstanceState != null) {

            if (savedInstanceState.containsKey(ConstKey.KEY_REQUEST_PAGE)) {
                   mRequestPage = savedInstanceState.getInt(ConstKey.KEY_REQUEST_PAGE);
            }

            if (savedInstanceState.containsKey(ConstKey.KEY_PARCELABLE_STATE)) {
                parcelable = savedInstanceState.getParcelable(ConstKey.KEY_PARCELABLE_STATE);
            }

            if (savedInstanceState.containsKey(ConstKey.KEY_CAT_ID)) {
                mCatId = savedInstanceState.getInt(ConstKey.KEY_CAT_ID);
            }

            onEverythingDone();
        } else {
            // first time to show fragment
            if (getList().size() == 0) {
                mainInterface.downloadContent();
            } else {
                onEverythingDone();
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // Casting here fails fast with an IllegalStateException if the host lacks
            // MainInterface.
            mainInterface = (MainInterface) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException(context.getClass().getSimpleName()
                    + " does not implement contract interface for " + getClass().getSimpleName(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recycler_view, container, false);
        // Binding comes first; the delegate then takes this fragment for both tap and load-more
        // callbacks.
        mUnbinder = ButterKnife.bind(this, view);
        mSupplierUtil = new DataLoadSupplierUtil(this);
        mAdapterManager = new AdapterManager<>(new DataLoadDelegate(getAppContext(), this, this));
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the host reference; getList falls back to an empty list while it is null.
        mainInterface = null;
    }

    @Override
    public void onEverythingDone() {

        // Skipped once destroy() has released the adapter.
        if (mAdapterManager != null) {
            if (AppStart.getApp().getConfig().isTabletAndHorizontal()) {
                mAdapterManager.setList(getList());
            } else {
                List<PartialType> list = createPartialTypes();
                mAdapterManager.setList(getList(), list);
            }
        }

        // Scroll state is applied only on the first completion after a restore or category switch.
        if (!restored) {
            restored = true;
            uiRecyclerView.getLayoutManager().onRestoreInstanceState(parcelable);
            // On a tablet, restoring also selects a detail item for the side pane.
            if (AppStart.getApp().getConfig().isTabletAndHorizontal()) setDefaultRestore();
        }

        mainInterface.getPresenter().toggleLoading("show");
    }

    @Override
    public void onItemClick(View view, int viewType, int adapterPosition) {
        if (AppStart.getApp().getConfig().isTabletAndHorizontal()) {
            if (mainInterface != null) {
                Bundle args = new Bundle();
                args.putInt(ConstKey.KEY_ID, getList().get(adapterPosition).getId());
                args.putInt(ConstKey.KEY_TYPE, getList().get(adapterPosition).getType());
                args.putInt(ConstKey.KEY_CAT_ID, getList().get(adapterPosition).getCatId());
                mainInterface.setCurrentItem(adapterPosition);
                mainInterface.updateDetailView(args);
            }
        } else {
            if (mainInterface != null) {
                // The phone path records the host's current tab title, then sends the tapped
                // item's ids, its position and a copy of the list.
                mTitle = mainInterface.getTabTitle();
                Bundle args = new Bundle();
                args.putInt(ConstKey.KEY_ID, getList().get(adapterPosition).getId());
                args.putInt(ConstKey.KEY_TYPE, getList().get(adapterPosition).getType());
                args.putInt(ConstKey.KEY_CAT_ID, getList().get(adapterPosition).getCatId());
                args.putInt(ConstKey.KEY_CURRENT_POSITION, adapterPosition);
                // pass over current list to detail
                args.putParcelableArrayList(ConstKey.KEY_SHARED_DATA, new ArrayList<>(getList()));

                mainInterface.setCurrentItem(adapterPosition);
                mainInterface.createDetailView(args, R.id.content_frame);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (uiRecyclerView != null) {
            // Scroll state is skipped once destroy() has nulled the view.
            outState.putParcelable(ConstKey.KEY_PARCELABLE_STATE, uiRecyclerView.getLayoutManager().onSaveInstanceState());
        }
        outState.putInt(ConstKey.KEY_REQUEST_PAGE, mRequestPage);
        outState.putInt(ConstKey.KEY_CAT_ID, mCatId);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void loadMore() {
        // Incremented first so the supplier sees the new page: page 3 becomes 4 before
        // loadMoreData runs.
        mRequestPage = mRequestPage + 1;
        mSupplierUtil.loadMoreData();
    }

    @Override
    public ApiWrapper getApiWrapper() {
        return mainInterface.getApi();
    }

    @Override
    public int getSecType() {
        // Fixed section type for this list; the same value is written under KEY_TYPE in
        // setDefaultRestore.
        return 3;
    }

    @Override
    public int getCatId() {
        return mCatId;
    }

    @Override
    public int getRequestPage() {
        return mRequestPage;
    }

    public void setRequestPage(int requestPage) {
        mRequestPage = requestPage;
    }

    @Override
    public CacheController getCacheController() {
        return mainInterface.getController();
    }

    @Override
    public List<DetailShared> getList() {
        // Returns a new empty list while detached, so size checks made then see 0.
        return mainInterface != null ?
                mainInterface.getNewsList() : new ArrayList<>();
    }

    @Override
    public Context getAppContext() {
        return getContext();
    }

    public DataLoadSupplierUtil getSupplierUtil() {
        return mSupplierUtil;
    }

    public void setDefaultRestore() {
        Bundle args = new Bundle();
        int position = mainInterface.getCurrentItem();
        // Falls back to item 0 when the saved index is past the end; an empty list sends only the
        // type.
        if (getList().size() <= position) position = 0;
        if (getList() != null && getList().size() > 0) {
            args.putInt(ConstKey.KEY_ID, getList().get(position).getId());
            args.putInt(ConstKey.KEY_CAT_ID, getList().get(position).getCatId());
        }
        args.putInt(ConstKey.KEY_TYPE, 3);
        mainInterface.setCurrentItem(position);
        mainInterface.updateDetailView(args);
    }

    /**
     * New category: page 1, restore flag cleared, adapter size reset, then a fresh load.
     */
    public void updateNewsFragment(int catId, String title) {
        mCatId = catId;
        mTitle = title;
        restored = false;
        mRequestPage = 1;
        if (mAdapterManager != null) {
            mAdapterManager.resetPreviousSize();
        }
        mSupplierUtil.loadMoreData();
    }

    /**
     * Releases the view bindings, adapter and supplier; the nulled fields make later null checks
     * skip them.
     */
    public void destroy() {
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        if (mAdapterManager != null) {
            mAdapterManager.destroy();
            mAdapterManager = null;
        }
        if (mSupplierUtil != null) {
            mSupplierUtil.destroy();
            mSupplierUtil = null;
        }
        parcelable = null;
        uiRecyclerView = null;
    }
}
