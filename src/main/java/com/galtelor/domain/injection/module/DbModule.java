/*
 * Supplies a MySQLiteHelper built from the Context passed at construction; the method has no
 * scope, so each request makes a new helper.
 */
package com.galtelor.domain.injection.module;

import android.content.Context;

import com.galtelor.domain.db.helper.MySQLiteHelper;

import dagger.Provides;

@dagger.Module
public class DbModule {
    Context mContext;

    public DbModule(Context mContext) {
        this.mContext = mContext;
    }

    @Provides
    public MySQLiteHelper provideSqlHelper(){
        return new MySQLiteHelper(mContext);
    }
}
