package com.peldanor.adaptermanager.helper;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.peldanor.adaptermanager.helper.interfaces.IHolder;
import com.peldanor.adaptermanager.helper.interfaces.PartialType;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter that delegates view creation and binding to an IHolder
 * and supports partial items of different view types.
 */
public class AdapterManager<T> extends BaseDelegate<T> {

    /**
     * ************************************************************************************************************
     * Constructor
     * ************************************************************************************************************
     */

    /**
     * AdapterManager constructor
     * @param iHolder
     */
    public AdapterManager(IHolder iHolder) {
        // This constructor leaves the list empty and mPreviousSize at -1, so the first setList
        // always sets doMore to true, because no list has size -1.
        mIHolder = iHolder;
    }

    /**
     * AdapterManager constructor
     * @param iHolder
     * @param list
     */
    public AdapterManager(IHolder iHolder, List<T> list) {

        // A null partial list keeps the default empty partial list.
        this(iHolder, list, null);
    }

    /**
     * AdapterManager constructor
     * @param iHolder
     * @param list
     * @param partialList
     */
    public AdapterManager(IHolder iHolder, List<T> list, List<PartialType> partialList) {

        mIHolder = iHolder;
        // Partial objects go into this copy, never into the caller's list.
        mList = new ArrayList<T>(list);
        // This is taken before partials are inserted, so it counts only data items, the same count
        // setList compares.
        mPreviousSize = list.size();

        // Has partial type set
        if (partialList != null)
            mPartialListType = new ArrayList<PartialType>(partialList);

        // Verify if we have some partial item
        for (PartialType partial : mPartialListType) {

            // Skip partial items without an object
            if (partial.getObject() == null)
                continue;

            // Add partial to list at specific position
            mList.add(partial.getPosition(), (T) partial.getObject());
        }

        // Partials are inserted in list order and each insert shifts later items. A position
        // therefore refers to the list after earlier inserts and must lie in 0..current size, or
        // ArrayList.add throws IndexOutOfBoundsException.
        this.notifyDataSetChanged();
    }

    /**
     * ************************************************************************************************************
     * Adapter Override
     * ************************************************************************************************************
     */

    /**
     * onCreateViewHolder
     * @param viewGroup the current view group
     * @param type the view type to inflate
     * @return the inflated layout
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {

        return mIHolder.onCreateViewHolder(this, viewGroup, type);
    }

    /**
     * onBindViewHolder
     * @param holder the view holder object
     * @param position the adapter position
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        mIHolder.onBindViewHolder(this, holder, position);
    }

    /**
     * getItemViewType : Default -1
     * @param position the adapter position
     * @return the current position type
     */
    @Override
    public int getItemViewType(int position) {

        // The partial list is null only after destroy.
        if (mPartialListType == null)
            return -1;

        // The first partial with a matching position wins, even one without an object. Such a
        // partial retypes the data item at its position.
        for (PartialType partial : mPartialListType) {

            // Return the type of the first partial item at this position
            if (partial.getPosition() == position)
                return partial.getType();
        }

        // -1 marks a regular item, so IHolder must handle type -1.
        return -1;
    }

    /**
     * getItemCount
     * @return int the current adapter size
     */
    @Override
    public int getItemCount() {

        // The list is null only after destroy, so the view then shows nothing.
        if (mList == null)
            return 0;

        return mList.size();
    }
}
