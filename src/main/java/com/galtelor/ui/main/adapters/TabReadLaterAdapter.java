/*
 * Supplies PaneChildFragment tabs for the bookmarks pager, each created with its tab index in its
 * arguments and titled from the array passed in. Created fragments are cached by position.
 * destroyItem destroys and nulls an entry so getItem builds a fresh one, and getItemPosition makes
 * setCount rebuild every tab. refreshTabs and removeAllFragments reach the live tabs through the
 * same map.
 */
package com.galtelor.ui.main.adapters;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.PagerAdapter;
import android.view.ViewGroup;

import com.galtelor.ConstKey;
import com.galtelor.ui.main.fragments.PaneChildFragment;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * {@link FragmentStatePagerAdapter} class of the bookmarks view tabs
 */
public class TabReadLaterAdapter extends FragmentStatePagerAdapter {

    Map<Integer, PaneChildFragment> mPageReferenceMap = new WeakHashMap<>();
    int mCount;
    /**
     * Indexed by tab position, so it needs at least mCount entries or getPageTitle throws.
     */
    String[] mTitles;

    public TabReadLaterAdapter(FragmentManager _fm, String[] _titles) {
        super(_fm);
        this.mTitles = _titles;
    }

    /**
     * Get fragment with the specified position from the reference map
     * @param _pos Position
     * @return The fragment instance with the specified position
     */
    private PaneChildFragment getFragment( int _pos ) {
        // Returns null both for a tab never created and for one already destroyed.
        if ( mPageReferenceMap.containsKey(_pos) ) {

            return mPageReferenceMap.get(_pos);
        }else {
            return null;
        }
    }

    @Override
    public void destroyItem(ViewGroup _container, int _position, Object object) {
        super.destroyItem(_container, _position, object);
        // The entry is nulled rather than removed, so getItem creates a new fragment for this
        // position next time.
        if ( mPageReferenceMap.containsKey(_position) ) {

            mPageReferenceMap.get(_position).destroy();
            mPageReferenceMap.put(_position, null);
        }
    }

    @Override
    public int getCount() {
        return mCount;
    }

    @Override
    public Fragment getItem(int _position) {
        PaneChildFragment childFragment = getFragment(_position);

        if (childFragment == null) {
            childFragment = new PaneChildFragment();
            // The tab index goes in the arguments Bundle, which the fragment keeps across
            // recreation, so it can tell which tab it shows.
            Bundle args = new Bundle();
            args.putInt( ConstKey.KEY_PAGER_TAB_INDEX, _position);
            childFragment.setArguments(args);

            mPageReferenceMap.put(_position, childFragment);
        }
        return childFragment;
    }

    @Override
    public int getItemPosition(Object object)
    {
        // Forces the pager to drop and re-request every tab on each notifyDataSetChanged.
        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles[position];
    }

    /*
    *   Refresh (update) pages content
    * */
    public void refreshTabs() {

        // Destroyed tabs hold null entries and are skipped.
        for (Map.Entry<Integer, PaneChildFragment> entry : mPageReferenceMap.entrySet()) {
            if( entry.getValue() != null ) {

                entry.getValue().refresh();
            }
        }
    }

    /*
    *   Remove all page fragments
    * */
    public void removeAllFragments() {

        for (Map.Entry<Integer, PaneChildFragment> entry : mPageReferenceMap.entrySet()) {
            if( entry.getValue() != null ) {
                entry.getValue().destroy();
            }
        }
        // After this the map is null and no tab can be looked up.
        mPageReferenceMap = null;
    }

    /*
    *   Set the new number of pages
    * */
    public void setCount( int _count ) {
        // Starts at 0; notifying makes the pager pick up the new number of tabs.
        mCount = _count;
        notifyDataSetChanged();
    }
}
