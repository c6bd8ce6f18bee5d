/*
 * Hands out Picasso.with for the context given at construction; that call returns Picasso's shared
 * instance, created on first use.
 */
package com.galtelor.domain.injection.module;

import android.content.Context;

import com.squareup.picasso.Picasso;

import dagger.Provides;

@dagger.Module
public class PicassoModule {
    Context mContext;

    public PicassoModule(Context context) {
        this.mContext = context;
    }

    @Provides
    public Picasso providePicasso() {
        return Picasso.with(mContext);
    }
}
