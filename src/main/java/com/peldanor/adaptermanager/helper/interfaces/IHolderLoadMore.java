package com.peldanor.adaptermanager.helper.interfaces;

/**
 * Callback used when the adapter should receive more items.
 */
public interface IHolderLoadMore {

    /**
     * loadMore : This method is called when a loadMore action is submitted.
     */
    void loadMore();
}
