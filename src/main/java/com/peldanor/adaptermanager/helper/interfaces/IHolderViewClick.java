package com.peldanor.adaptermanager.helper.interfaces;

import android.view.View;

/**
 * Callback for item view clicks.
 */
public interface IHolderViewClick {

    /**
     * onItemClick is used when the user click on the view
     */
    void onItemClick(View itemView, int viewType, int position);
}
