/*
 * One gallery photo with several image sizes and layout numbers, usable both as a Serializable and
 * as an Android Parcelable. getAvailableImage and getImgBigUrl turn stored paths into full portal
 * URLs and prefer the 100 size over the 50 size.
 */
package com.galtelor.domain.models.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

@SuppressWarnings("serial")
public class PhotoD implements Serializable, Parcelable {

	private static final long serialVersionUID = -6569962920165638541L;

	protected int id;

	protected String title;

	protected String img;

	protected String img50;

	protected String img100;

	protected String imgBig;

	protected int w;

	protected int h;

	protected String pos;

	protected int imgH;

	protected int imgV;

	protected int of;

	protected int imgB;

	public PhotoD() {
	}

	@Override
	public int describeContents() {
		return 0;
	}

	public static final Creator<PhotoD> CREATOR = new Creator<PhotoD>() {

		@Override
		public PhotoD createFromParcel(Parcel source) {
			return new PhotoD(source);
		}

		@Override
		public PhotoD[] newArray(int size) {
			return new PhotoD[size];
		}
	};

	/**
	 * Запиись обэекта в Parcel
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		// A parcel has no keys, so PhotoD(Parcel) must read these fields in exactly this order. A
		// new field has to be added at the same position in both places.
		parcel.writeInt(id);
		parcel.writeString(title);
		parcel.writeString(img);
		parcel.writeString(img50);
		parcel.writeString(img100);
		parcel.writeString(imgBig);
		parcel.writeInt(w);
		parcel.writeInt(h);
		parcel.writeString(pos);
		parcel.writeInt(imgH);
		parcel.writeInt(imgV);
		parcel.writeInt(of);
		parcel.writeInt(imgB);
	}

	protected PhotoD(Parcel parcel) {
		id = parcel.readInt();
		title = parcel.readString();
		img = parcel.readString();
		img50 = parcel.readString();
		img100 = parcel.readString();
		imgBig = parcel.readString();
		w = parcel.readInt();
		h = parcel.readInt();
		pos = parcel.readString();
		imgH = parcel.readInt();
		imgV = parcel.readInt();
		of = parcel.readInt();
		imgB = parcel.readInt();
	}

	/**
	 * Возвращает адрес img100, а если его нет - img50
	 */
	public String getAvailableImage() {
		String result = "";
		if (isNullOrEmpty(img100)) {
			if (isNullOrEmpty(img50) || img50.contains("http://")) {
				return img50;
			} else {
				result = "http://www.portal.example" + img50;
			}
		} else if (img100.contains("http://")) {
			return img100;
		} else {
			result = "http://www.portal.example" + img100;
		}

		return result;
	}

	public int getId() {
		return id;
	}

	public String getImg() {
		return img;
	}

	public int getImgB() {
		return imgB;
	}

	public String getImgBigUrl() {
		// Builds the full-size path by dropping the size folder, for example "/g/100/a.jpg"
		// becomes "/g/a.jpg", and stores it in imgBig, so this call changes the object. When
		// neither path has such a folder, any imgBig set earlier, for example by setImgBig, is
		// used instead.
		if (img100 != null && img100.contains("/100/")) {
			imgBig = img100.replace("/100/", "/");
		} else if (img50 != null && img50.contains("/50/")) {
			imgBig = img50.replace("/50/", "/");
		}

		if (imgBig != null) {
			if (!imgBig.contains("http://")) {
				return "http://www.portal.example" + imgBig;
			} else {
				return imgBig;
			}
		} else {
			// When there is no big path at all, this falls back to the best smaller image.
			return getAvailableImage();
		}
	}

	public int getNewGallery() {
		return imgB;
	}

	public int getOf() {
		return of;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Returns true for null or ""; a string of spaces counts as non-empty.
	 */
	public boolean isNullOrEmpty(String mValue) {
		return (mValue != null) ? mValue.equals("") : true;
	}

	public void setImgBig(String mImgBig) {
		this.imgBig = mImgBig;
	}

}
