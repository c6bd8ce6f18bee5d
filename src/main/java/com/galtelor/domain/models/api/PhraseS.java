/*
 * A single phrase with a title, two further title variants and a type id. The SerializedName keys
 * let Gson fill the fields from JSON with the same key names. The Parcelable side lets each phrase
 * travel inside PhraseCatD's parcel, and writeToParcel and the Parcel constructor share the order
 * id, title, titleGrRus, titleGrRus2, typeId.
 */
package com.galtelor.domain.models.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Фраза
 */
public class PhraseS implements Serializable, Parcelable {

    private static final long serialVersionUID = -8310032593659654915L;

    @SerializedName("id")
    int id;

    @SerializedName("title")
    String title;

    @SerializedName("titleGrRus")
    String titleGrRus;

    @SerializedName("titleGrRus2")
    String titleGrRus2;

    @SerializedName("typeId")
    int typeId;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleGrRus() {
        return titleGrRus;
    }

    public String getTitleGrRus2() {
        return titleGrRus2;
    }

    public int getTypeId() {
        return typeId;
    }

    protected PhraseS(Parcel in) {
        id = in.readInt();
        title = in.readString();
        titleGrRus = in.readString();
        titleGrRus2 = in.readString();
        typeId = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public PhraseS(int id, String title, String titleGrRus, String titleGrRus2, int typeId) {
        this.id = id;
        this.title = title;
        this.titleGrRus = titleGrRus;
        this.titleGrRus2 = titleGrRus2;
        this.typeId = typeId;
    }

    public static final Creator<PhraseS> CREATOR = new Creator<PhraseS>() {
        @Override
        public PhraseS createFromParcel(Parcel in) {
            return new PhraseS(in);
        }

        @Override
        public PhraseS[] newArray(int size) {
            return new PhraseS[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(titleGrRus);
        dest.writeString(titleGrRus2);
        dest.writeInt(typeId);
    }
}
