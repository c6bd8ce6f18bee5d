/*
 * Shows a two-page ViewPager of read-later tabs, titled from the read_tabs array, and links it to
 * a TabLayout owned by the host activity. The tab layout is fetched in onCreateView, wired to the
 * pager in onActivityCreated and handed back to the host in onStop. setCurrentItem records a tab
 * to select when the pager is set up, and resume asks the adapter to refresh its tabs.
 */
package com.galtelor.ui.main.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galtelor.R;
import com.galtelor.domain.interfaces.MainInterface;
import com.galtelor.domain.utils.DebugUtil;
import com.galtelor.ui.main.adapters.TabReadLaterAdapter;

public class ReadLaterFragment extends Fragment {

    @BindView(R.id.pager)
    ViewPager uiViewPager;

    MainInterface mainInterface;
    TabReadLaterAdapter mTabReadLaterAdapter;
    Unbinder mUnbinder;
    TabLayout uiTabLayout;
    /**
     * -1 means no tab is pending. It is read only in onActivityCreated, so a call to
     * setCurrentItem after that has no visible effect.
     */
    int mItemToSet = -1;

    public void destroy() {
        DebugUtil.output("ReadLaterFragment", "ReadLaterFragment destroy()");
        // The tab layout is the host's, so its tabs and listeners are cleared here instead of
        // just dropping the reference; its own tab strip stays for the host's later tabs.
        if (uiTabLayout != null) {
            uiTabLayout.removeAllTabs();
            uiTabLayout.clearOnTabSelectedListeners();
        }
        if (mTabReadLaterAdapter != null) {
            mTabReadLaterAdapter.removeAllFragments();
            mTabReadLaterAdapter = null;
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
        uiViewPager = null;
    }

    /**
     * Returns 0 while the views are unbound.
     */
    public int getCurrentItem() {
        if (uiViewPager != null) {
            return uiViewPager.getCurrentItem();
        }
        return 0;
    }

    public ViewPager getViewPager() {
        return uiViewPager;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mTabReadLaterAdapter = new TabReadLaterAdapter(getChildFragmentManager(),
                getResources().getStringArray(R.array.read_tabs));
        mTabReadLaterAdapter.setCount(2);
        uiViewPager.setAdapter(mTabReadLaterAdapter);
        // The host may supply no tab layout, in which case the pager runs without tabs.
        if (uiTabLayout != null) {
            uiTabLayout.setVisibility(View.VISIBLE);
            uiTabLayout.setupWithViewPager(uiViewPager);
            if (mItemToSet != -1) {
                // getTabAt gives null for an out-of-range index, such as 5 with only 2 tabs, so
                // nothing gets selected.
                TabLayout.Tab tab = uiTabLayout.getTabAt(mItemToSet);
                if (tab != null) {
                    tab.select();
                }
            }
        }
        mainInterface.getPresenter().toggleLoading("show");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            mainInterface = (MainInterface) context;
        } catch (ClassCastException e) {
            throw new IllegalStateException(context.getClass().getSimpleName()
                    + " does not implement "
                    + "contract interface for "
                    + getClass().getSimpleName(),
                    e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_detail_left, container, false);
        mUnbinder = ButterKnife.bind(this, v);
        // Fetched here so it is ready when onActivityCreated wires it to the pager.
        uiTabLayout = mainInterface.getTabLayout();
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // onStop also uses mainInterface, and it runs before onDetach.
        mainInterface = null;
    }

    @Override
    public void onStop() {
        super.onStop();
        mainInterface.removeTabLayout();
    }

    public void resume() {
        // Does nothing before onActivityCreated or after destroy, while the adapter is null.
        if (mTabReadLaterAdapter != null) {
            mTabReadLaterAdapter.refreshTabs();
        }
    }

    public void setCurrentItem(int position) {
        mItemToSet = position;
    }

}
