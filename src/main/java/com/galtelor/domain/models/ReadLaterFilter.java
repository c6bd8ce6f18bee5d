/*
 * Holds two read-later filter flags, for news and for events, both true by default. The class can
 * travel as a Serializable or a Parcelable. writeToParcel and the Parcel constructor must handle
 * the bytes in the same order: news first, then events.
 */
package com.galtelor.domain.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ReadLaterFilter implements Serializable, Parcelable {
    /**
     * A fixed serialVersionUID keeps earlier serialized forms readable as long as the fields stay
     * the same.
     */
    private static final long serialVersionUID = 2591125844589885781L;

    private boolean checkedNews = true;
    private boolean checkedEvents = true;

    public ReadLaterFilter() {
    }

    /**
     * Any nonzero byte reads as true; for example news false and events true arrive as bytes 0
     * then 1.
     */
    protected ReadLaterFilter(Parcel in) {
        checkedNews = in.readByte() != 0;
        checkedEvents = in.readByte() != 0;
    }

    public static final Creator<ReadLaterFilter> CREATOR = new Creator<ReadLaterFilter>() {
        @Override
        public ReadLaterFilter createFromParcel(Parcel in) {
            return new ReadLaterFilter(in);
        }

        @Override
        public ReadLaterFilter[] newArray(int size) {
            return new ReadLaterFilter[size];
        }
    };

    public boolean isCheckedEvents() {
        return checkedEvents;
    }

    public void setCheckedEvents(boolean checkedEvents) {
        this.checkedEvents = checkedEvents;
    }

    public boolean isCheckedNews() {
        return checkedNews;
    }

    public void setCheckedNews(boolean checkedNews) {
        this.checkedNews = checkedNews;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Booleans are stored as single bytes, 1 for true and 0 for false, in the order the
        // constructor reads them back.
        parcel.writeByte((byte) (checkedNews ? 1 : 0));
        parcel.writeByte((byte) (checkedEvents ? 1 : 0));
    }
}
