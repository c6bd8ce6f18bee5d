/*
 * List of DetailShared entries plus a total count, passed between Android components as a
 * Parcelable. writeToParcel writes the typed list and then the count. The Parcel constructor reads
 * them back in that order using DetailShared.CREATOR. The no-argument constructor starts with an
 * empty list and a count of 0.
 */
package com.galtelor.domain.models.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtelor.domain.models.dto.DetailShared;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Модель классов для анонса Shared 
 */
public class SharedModel implements Serializable , Parcelable {
	private static final long serialVersionUID = -7675605024880856395L;
	protected ArrayList<DetailShared> mData;
	protected int mTotalItems = 0;
	
	public SharedModel() {
		mData = new ArrayList<DetailShared>();
		mTotalItems = 0;
	}

	public void clear(){
		// Empties the list in place; mTotalItems keeps its value.
		mData.clear();
	}
	public ArrayList<DetailShared> getArrayList(){
		return this.mData;
	}

	public int getTotalItems(){
		return this.mTotalItems;
	}

	public void setData(final ArrayList<DetailShared> mList){
		// Stores the given list reference without copying it, so later changes to mList show up
		// here.
		this.mData = mList;
	}
    
	/**
	 * We just need to write each field into the
	 * parcel. When we read from parcel, they
	 * will come back in the same order
	 */	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(mData);
		dest.writeInt(mTotalItems);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	protected SharedModel(Parcel in) {
		mData = in.createTypedArrayList(DetailShared.CREATOR);
		mTotalItems = in.readInt();
	}

	public static final Parcelable.Creator<SharedModel> CREATOR = new Parcelable.Creator<SharedModel>() {
		@Override
		public SharedModel createFromParcel(Parcel in) {
			return new SharedModel(in);
		}

		@Override
		public SharedModel[] newArray(int size) {
			return new SharedModel[size];
		}
	};

}
