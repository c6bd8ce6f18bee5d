/*
 * Supplies PageFragmentView pages to a detail ViewPager and keeps a position-to-fragment map so
 * callers can reach live pages. getItem reuses a mapped fragment or creates and registers one, and
 * destroyItem destroys a page and nulls its entry. getItemPosition makes every page rebuild
 * whenever setCount calls notifyDataSetChanged. initView, updateCalendarIcon and updateFontSize
 * push data into pages found through the map, and destroy tears all pages down and drops the
 * references.
 */
package com.galtelor.ui.main.adapters;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.galtelor.domain.interfaces.DetailFragmentInterface;
import com.galtelor.domain.models.dto.DetailShared;
import com.galtelor.ui.main.fragments.PageFragmentView;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * {@link FragmentStatePagerAdapter} class for the detail view pager
 */
public class DetailPageAdapter extends FragmentStatePagerAdapter {

    /**
     * Handed to every page created and also the source of mContext.
     */
    DetailFragmentInterface mDetailFragmentInterface;
    Context mContext;
    /**
     * Starts at 0, so the pager shows no pages until setCount is called.
     */
    int mCount; // Number of pager pages

    // Map of the pager fragments by position
    Map<Integer, PageFragmentView> mPageReferenceMap = new WeakHashMap<>();

    public DetailPageAdapter(DetailFragmentInterface _detailFragmentInterface,
                             FragmentManager _fm) {
        super(_fm);

        mDetailFragmentInterface = _detailFragmentInterface;
        mContext = mDetailFragmentInterface.getAppContext();
    }

    /*
    *   Remove all page fragments
    * */
    private void removeAllFragments() {

        // Entries nulled by destroyItem are skipped, so only live pages are destroyed.
        for (Map.Entry<Integer, PageFragmentView> entry : mPageReferenceMap.entrySet()) {
            if(entry.getValue() != null) {
                entry.getValue().destroy();
            }
        }
        mPageReferenceMap = null;
    }

    /*
    * Adapter destructor method
    * */
    public void destroy() {
        removeAllFragments();
        mDetailFragmentInterface = null;
        mPageReferenceMap = null;
        mContext = null;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // The entry is set to null rather than removed, so getFragment returns null and getItem
        // builds a fresh fragment when this position is requested again.
        if ( mPageReferenceMap.containsKey(position) ) {
            mPageReferenceMap.get(position).destroy();
            mPageReferenceMap.put(position, null);
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    /*
    *   Get page fragment with the specified position
    * */
    public PageFragmentView getFragment(int _pos) {
        // Returns null both for a position never created and for one already destroyed.
        if ( mPageReferenceMap.containsKey(_pos) ) {

            return mPageReferenceMap.get(_pos);
        }else {
            return null;
        }
    }

    /**
     * Returns the fragment to display for that page
     */
    @Override
    public Fragment getItem(int _pos) {

        PageFragmentView pageFragmentView = getFragment(_pos);

        if (pageFragmentView == null) {
            pageFragmentView = new PageFragmentView();
            // The new page gets its position and the shared interface before it is cached, so
            // later lookups return a configured fragment.
            pageFragmentView.newInstance( _pos, mDetailFragmentInterface );
            mPageReferenceMap.put(_pos, pageFragmentView);
        }

        return pageFragmentView;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // POSITION_NONE tells the ViewPager that every current item is gone on each
        // notifyDataSetChanged, so after setCount(5) all pages are destroyed and requested again
        // through getItem.
        return PagerAdapter.POSITION_NONE;
    }

    /*
    *   Initialize the fragment view with the specified shared object data.
    * */
    public void initView( int _position, DetailShared _shared ) {
        PageFragmentView pageFragmentView = getFragment( _position );

        // Does nothing when the page at _position has not been created or was destroyed.
        if ( pageFragmentView != null ) {

            // Photos are loaded first, then the view is redrawn, and the loading state is ended
            // last.
            pageFragmentView.initDetailPhotos( _shared );
            pageFragmentView.updateDetailView();
            pageFragmentView.finishLoadingView();
        }
    }

    /*
    *   Set the new number of pages
    * */
    public void setCount( int _count ) {
        mCount = _count;
        // Notifying after the count changes makes the pager re-read getCount and rebuild its
        // pages.
        notifyDataSetChanged();
    }

    /*
     *   Update the calendar icon of the page with the specified position
     * */
    public void updateCalendarIcon( int _position, boolean _next ) {
        mPageReferenceMap.get( _position ).updateCalendarIcon( _next );
    }

    /*
    *   Update the pages font size
    * */
    public void updateFontSize(int _fontSize) {

        // Only pages currently held in the map receive the new size; null entries are skipped.
        for (Map.Entry<Integer, PageFragmentView> entry : mPageReferenceMap.entrySet()) {
            if ( entry.getValue() != null ) {
                entry.getValue().updateFontSize( _fontSize );
            }
        }
    }
}
