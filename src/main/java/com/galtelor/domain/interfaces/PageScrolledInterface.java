package com.galtelor.domain.interfaces;

/**
 * Custom view pager listener for load more functionality
 */
public interface PageScrolledInterface {
    /**
     * Load more list items
     */
    void loadMore();

    /**
     * Get counter for scrolled pages.
     * @return counter value
     */
    int getPreviousCount();

    /**
     * Set counter for scrolled pages
     * @param previousCount counter value
     */
    void setPreviousCount(int previousCount);

    /**
     * Set page scrolled data
     * @param currentPosition current tab position
     * @param listSize list items size
     */
    void setPageCounter(int currentPosition, int listSize);
}
