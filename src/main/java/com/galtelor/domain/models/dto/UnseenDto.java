/*
 * Keeps a mutable unseen count that starts at zero unless given, can be passed as a Parcelable,
 * and is changed one step at a time.
 */
package com.galtelor.domain.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class UnseenDto implements Parcelable {
    int count = 0;

    public UnseenDto() {}

    public UnseenDto(int count) {
        this.count = count;
    }

    protected UnseenDto(Parcel in) {
        count = in.readInt();
    }

    public static final Creator<UnseenDto> CREATOR = new Creator<UnseenDto>() {
        @Override
        public UnseenDto createFromParcel(Parcel in) {
            return new UnseenDto(in);
        }

        @Override
        public UnseenDto[] newArray(int size) {
            return new UnseenDto[size];
        }
    };

    public int getCount()
    {
        return this.count;
    }

    /**
     * Adds one with no upper check, so at Integer.MAX_VALUE it wraps to a negative number.
     */
    public void increaseCount() { count++; }

    /**
     * Stops at zero: a count of 2 becomes 1, while 0 stays 0. A negative count set through the
     * constructor still decreases.
     */
    public void decreaseCount() {
        if (this.count == 0)
            return;

        count--;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(count);
    }
}
