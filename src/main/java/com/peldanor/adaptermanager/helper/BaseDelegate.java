package com.peldanor.adaptermanager.helper;

import android.support.v7.widget.RecyclerView;

import com.peldanor.adaptermanager.helper.interfaces.IHolder;
import com.peldanor.adaptermanager.helper.interfaces.PartialType;

import java.util.ArrayList;
import java.util.List;

/**
 * Base adapter holding the item list and the partial items.
 */
public abstract class BaseDelegate<T> extends RecyclerView.Adapter {

    /**
     * ************************************************************************************************************
     * Attributs
     * ************************************************************************************************************
     */

    // Whether the last setList changed the list size
    protected boolean doMore = true;

    // Contains the previous data size item
    protected int mPreviousSize = -1;

    // Contains the interface holder to inflate the view
    protected IHolder mIHolder;

    // Contains the adapter list
    protected List<T> mList = new ArrayList<T>();

    // Contains the partial adapter list
    protected List<PartialType> mPartialListType = new ArrayList<PartialType>();

    /**
     * **********************************************************************************************************
     * Methods
     * **********************************************************************************************************
     */

    /**
     * destroy : Destroy the current Adapter Manager
     */
    public void destroy() {

        // After this, getPartialSize, getPartialType and setList without a partial list hit a null
        // partial list.
        mIHolder = null;
        mList = null;
        mPartialListType = null;

        this.notifyDataSetChanged();
    }

    /**
     * resetPreviousSize : Reset the stored previous list size
     */
    public void resetPreviousSize() {

        // No list has size -1, so the next setList reports doMore true for any size.
        mPreviousSize = -1;
    }

    /**
     * getPartialSize : get all partial size
     *
     * @return partial size
     */
    public int getPartialSize() {

        // This counts every partial, including those without an object that were never inserted.
        return mPartialListType.size();
    }

    /**
     * getPartialType : get partial type from type id
     * @param typeId the partial type id
     */
    public PartialType getPartialType(int typeId) {

        // Returns the first partial with this type, or null if there is none.
        for (PartialType partial : mPartialListType) {

            if (partial.getType() != typeId)
                continue;

            return partial;
        }

        return null;
    }

    /**
     * setList : replace the current list by new one
     * @param list the new list to display
     */
    public void setList(List<T> list) {

        // The current partials stay and are inserted again into the new list.
        setList(list, null);
    }

    /**
     * setList : replace the current list by new one
     * @param list the new list to display
     * @param partialList the partial list to add if possible
     */
    public void setList(List<T> list, List<PartialType> partialList) {

        // This is a copy, so partials are inserted here and not into the caller's list. A null
        // list throws here.
        mList = new ArrayList<T>(list);

        // Only data sizes are compared, before partials are added. For example, 20 then 20 gives
        // false, and 20 then 40 gives true.
        this.doMore =  mPreviousSize != mList.size();
        mPreviousSize = mList.size();

        // Has partial type set
        if (partialList != null)
            mPartialListType = new ArrayList<PartialType>(partialList);

        // Verify if we have some partial item
        for (PartialType partial : mPartialListType) {

            // Skip partial items without an object, or past the end of the list
            if (partial.getObject() == null || partial.getPosition() > mList.size())
                continue;

            // Add partial to list at specific position
            mList.add(partial.getPosition(), (T) partial.getObject());
        }

        // mList now holds the partial objects too, so getItemCount includes them.
        this.notifyDataSetChanged();
    }

    /**
     * getList : Used to get list,
     * @return a set of item
     */
    public List<T> getList() {

        // Returns the live list, partial objects included. It is null after destroy.
        return mList;
    }

    /**
     * doMoreRequest : Used to test if the loadmore request should be launch
     * @return true if the last setList changed the list size
     */
    public boolean doMoreRequest() {

        // False when the last setList kept the same data size, for example when a load added
        // nothing.
        return doMore;
    }
}
