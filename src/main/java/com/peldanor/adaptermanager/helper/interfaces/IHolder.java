package com.peldanor.adaptermanager.helper.interfaces;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.peldanor.adaptermanager.helper.AdapterManager;

/**
 * AdapterManager delegates the creation and binding of individual view types to an
 * IHolder implementation.
 */
public interface IHolder {

    /**
     * onCreateViewHolder
     * @param adapterManager The adapter manager object
     * @param viewGroup the current view group
     * @param type the view type to inflate
     * @return the inflated layout
     */
    public RecyclerView.ViewHolder onCreateViewHolder(AdapterManager adapterManager, ViewGroup viewGroup, int type);

    /**
     * onBindViewHolder
     * @param adapterManager the adaptermanager object
     * @param holder the view holder object
     * @param position the adapter position
     */
    public void onBindViewHolder(AdapterManager adapterManager, RecyclerView.ViewHolder holder, int position);
}
