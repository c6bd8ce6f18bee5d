/*
 * Wraps an immutable integer count that can be passed as a Parcelable or serialized with Java
 * serialization. Only the constructor sets the count. The parcel form is the single int, written
 * and read back in the same place.
 */
package com.galtelor.domain.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ToReadCounter implements Parcelable, Serializable {
    private static final long serialVersionUID = -5957655577747967945L;

    int count;

    public ToReadCounter(int count) {
        this.count = count;
    }

    /**
     * Restores the count from the single int written by writeToParcel.
     */
    protected ToReadCounter(Parcel in) {
        count = in.readInt();
    }

    public static final Creator<ToReadCounter> CREATOR = new Creator<ToReadCounter>() {
        @Override
        public ToReadCounter createFromParcel(Parcel in) {
            return new ToReadCounter(in);
        }

        @Override
        public ToReadCounter[] newArray(int size) {
            return new ToReadCounter[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
    }

    public int getCount()
    {
        return this.count;
    }
}
