/*
 * Wraps one integer size so it can be passed as an Android Parcelable. The no-argument constructor
 * starts it at 17, and the parcel holds only that single int.
 */
package com.galtelor.domain.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

public class FontSizeDto implements Parcelable {
    int currentSize;

    /**
     * Default size of 17 when none is supplied.
     */
    public FontSizeDto() {
        currentSize = 17;
    }

    public FontSizeDto(int currentSize) {
        this.currentSize = currentSize;
    }

    /**
     * Reads back the one int that writeToParcel writes.
     */
    protected FontSizeDto(Parcel in) {
        currentSize = in.readInt();
    }

    public static final Creator<FontSizeDto> CREATOR = new Creator<FontSizeDto>() {
        @Override
        public FontSizeDto createFromParcel(Parcel in) {
            return new FontSizeDto(in);
        }

        @Override
        public FontSizeDto[] newArray(int size) {
            return new FontSizeDto[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(currentSize);
    }

    public int getCurrentSize()
    {
        return this.currentSize;
    }
}
