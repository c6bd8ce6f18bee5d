/*
 * Category of phrases with a title, image path, dates, intro and content, passed between Android
 * components as a Parcelable and also Serializable. The public constructor sets only the phrase
 * list and the title, so the other fields stay 0 or null unless the object comes from a parcel.
 * The Parcel constructor must read in exactly the order writeToParcel writes: phrase list, id,
 * typeId, title, img, dates, intro, content.
 */
package com.galtelor.domain.models.api;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class PhraseCatD implements Parcelable, Serializable {

    private static final long serialVersionUID = 302086797692020499L;

    ArrayList<PhraseS> phrases;

    public String title;

    int id;
    int typeId;
    String img;
    String dates;
    String intro;
    String content;

    public PhraseCatD(ArrayList<PhraseS> mList, String title) {
        this.phrases = mList;
        this.title = title;
    }

    protected PhraseCatD(Parcel in) {
        // readList fills an existing list, so the list is created first. PhraseS's class loader
        // lets the list elements be rebuilt.
        phrases = new ArrayList<PhraseS>();
        in.readList(phrases, PhraseS.class.getClassLoader());
        id = in.readInt();
        typeId = in.readInt();
        title = in.readString();
        img = in.readString();
        dates = in.readString();
        intro = in.readString();
        content = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PhraseCatD> CREATOR = new Creator<PhraseCatD>() {
        @Override
        public PhraseCatD createFromParcel(Parcel in) {
            return new PhraseCatD(in);
        }

        @Override
        public PhraseCatD[] newArray(int size) {
            return new PhraseCatD[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getDates() {
        return dates;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        // Prepends the portal host with no null check and no absolute-URL check, unlike the image
        // getters in BaseItemModel.
        return "http://www.portal.example" + img;
    }

    public String getIntro() {
        return intro;
    }

    public ArrayList<PhraseS> getPhrases() {
        return phrases;
    }

    public String getTitle() {
        return title;
    }

    public int getTypeId() {
        return typeId;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(phrases);
        dest.writeInt(id);
        dest.writeInt(typeId);
        dest.writeString(title);
        dest.writeString(img);
        dest.writeString(dates);
        dest.writeString(intro);
        dest.writeString(content);
    }
}
