/*
 * Builds a DetailShared from several source models and moves it between Android components as a
 * Parcel. Summary models go through dedicated constructors, and full detail models through
 * parseObject, which funnels into shared. writeToParcel and the Parcel constructor must use the
 * same field order. The class is also Serializable through DetailObject.
 */
package com.galtelor.domain.models.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.galtelor.domain.models.api.ArticleD;
import com.galtelor.domain.models.api.ArticleS;
import com.galtelor.domain.models.api.EventD;
import com.galtelor.domain.models.api.EventS;
import com.galtelor.domain.models.api.InfoItem;
import com.galtelor.domain.models.api.NewsD;
import com.galtelor.domain.models.api.NewsS;
import com.galtelor.domain.models.api.PhotoD;
import com.galtelor.domain.models.api.SItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class DetailShared extends DetailObject implements Serializable, Parcelable {

    public DetailShared() {

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; inserting, removing or
     * reordering a field on one side only shifts every later read and corrupts the object.
     */
    protected DetailShared(Parcel in) {
        totalMarkers = in.readInt();
        address = in.readString();
        phone1 = in.readString();
        phone2 = in.readString();
        markerIconResource = in.readInt();
        catSeoUrl = in.readString();
        typeSeoUrl = in.readString();
        customIcon = in.readString();
        date = in.readString();
        dateFinish = in.readString();
        dateStart = in.readString();
        favoriteType = in.readInt();
        totalHotels = in.readInt();
        totalFood = in.readInt();
        totalShopping = in.readInt();
        totalAttractions = in.readInt();
        totalRestPlaces = in.readInt();
        hasTotal = in.readInt();
        // fromCache travels as one byte, and any nonzero byte is read as true.
        fromCache = in.readByte() != 0;
        lat = in.readString();
        lng = in.readString();
        zl = in.readInt();
        newGallery = in.readInt();
        catId = in.readInt();
        regTitle = in.readString();
        placeId = in.readInt();
        regId = in.readInt();
        hasInfo = in.readInt();
        totalPhotos = in.readInt();
        totalInfos = in.readInt();
        totalCatBlocks = in.readInt();
        secId = in.readInt();
        // readList appends into the list it is given, so a fresh list is created first; the class
        // loader lets the parcel rebuild PhotoD elements.
        photos = new ArrayList<>();
        in.readList(photos, PhotoD.class.getClassLoader());
        infos = new ArrayList<>();
        in.readList(infos, InfoItem.class.getClassLoader());
        content = in.readString();
        content1 = in.readString();
        content2 = in.readString();
        width = in.readInt();
        height = in.readInt();
        id = in.readInt();
        type = in.readInt();
        title = in.readString();
        intro = in.readString();
        img = in.readString();
        imgB = in.readString();
        img90 = in.readString();
        catTitle = in.readString();
        link = in.readString();
        hRes = in.readInt();
        placeTitle = in.readString();
    }

    /**
     * Used by Android to recreate instances from a Parcel and to allocate typed arrays of them.
     */
    public static final Creator<DetailShared> CREATOR = new Creator<DetailShared>() {
        @Override
        public DetailShared createFromParcel(Parcel in) {
            return new DetailShared(in);
        }

        @Override
        public DetailShared[] newArray(int size) {
            return new DetailShared[size];
        }
    };

    /**
     * Copies the article summary fields; dates, content and counts keep their defaults.
     */
    public DetailShared(ArticleS artS)
    {
        id = artS.getId();
        type = artS.getType();
        title = artS.getTitle();
        img = artS.getImg();
        imgB = artS.getImgB();
        catTitle = artS.getCatTitle();
        intro = artS.getIntro();
        hRes = artS.getHres();
        link = artS.getLink();
    }

    /**
     * Same as the article constructor, plus the three event date strings, which are stored as
     * received without the dot replacement done in shared.
     */
    public DetailShared(EventS evS)
    {
        id = evS.getId();
        type = evS.getType();
        title = evS.getTitle();
        date = evS.getDate();
        dateStart = evS.getDateStart();
        dateFinish = evS.getDateFinish();
        img = evS.getImg();
        imgB = evS.getImgB();
        catTitle = evS.getCatTitle();
        intro = evS.getIntro();
        hRes = evS.getHres();
        link = evS.getLink();
    }

    /**
     * Copies the news summary fields, including its single date.
     */
    public DetailShared(NewsS newsS)
    {
        id = newsS.getId();
        type = newsS.getType();
        title = newsS.getTitle();
        date = newsS.getDate();
        img = newsS.getImg();
        imgB = newsS.getImgB();
        catTitle = newsS.getCatTitle();
        intro = newsS.getIntro();
        hRes = newsS.getHres();
        link = newsS.getLink();
    }

    /**
     * Copies only id, type, title, images, category title and intro; link and hRes are not taken
     * from the item.
     */
    public DetailShared(SItem sItem)
    {
        id = sItem.getId();
        type = sItem.getType();
        title = sItem.getTitle();
        img = sItem.getImg();
        imgB = sItem.getImg();
        catTitle = sItem.getCatTitle();
        intro = sItem.getIntro();
    }

    private static final long serialVersionUID = -7952647747606566479L;

    /**
     * Returns 0 because the parcel carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Dispatches on the runtime type; anything other than EventD, NewsD or ArticleD, null
     * included, leaves the object unchanged. Missing strings are passed as empty strings, which
     * matters for dateStart and dateFinish, because shared calls equals on them. infoList is null
     * in all three branches. Events and news pass "0" for lat and lng, while articles pass empty
     * strings.
     */
    public void parseObject(Object object)
    {
        if (object instanceof EventD)
        {
            EventD eventD = (EventD) object;
            shared(eventD.getId(), eventD.getType(), eventD.getTitle(), eventD.getIntro(), eventD.getImg(), eventD.getImgB(), eventD.getImg90(), eventD.getCatTitle(),
                    eventD.getLink(), eventD.getHres(), "", "", "",
                    "", eventD.getContent1(), eventD.getContent2(), eventD.getContent(), eventD.getDate(), eventD.getDateStart(), eventD.getDateFinish(), "", "",
                    0,0, 0, eventD.getCatId(), "", 0, 0, 0, eventD.getTotalPhotos(), 0, null, "0", "0", eventD.getWidth(),
                    eventD.getHeight(), 0, 0, 0, 0, 0,0, eventD.getPhotos());
        }
        else if (object instanceof NewsD)
        {
            NewsD newsD = (NewsD) object;
            shared(newsD.getId(), newsD.getType(), newsD.getTitle(), newsD.getIntro(), newsD.getImg(), newsD.getImgB(), newsD.getImg90(), newsD.getCatTitle(),
                    newsD.getLink(), newsD.getHres(), "", "", "",
                    "", newsD.getContent1(), newsD.getContent2(), newsD.getContent(), newsD.getDate(), "", "","","",
                    0,0, 0, newsD.getCatId(), "", 0, 0, 0, newsD.getTotalPhotos(), 0, null, "0", "0", newsD.getWidth(),
                    newsD.getHeight(), 0, 0, 0, 0, 0,0, newsD.getPhotos());
        }
        else if (object instanceof ArticleD)
        {
            ArticleD articleD = (ArticleD) object;
            shared(articleD.getId(), articleD.getType(), articleD.getTitle(), articleD.getIntro(), articleD.getImg(), articleD.getImgB(), articleD.getImg90(), articleD.getCatTitle(),
                    articleD.getLink(), articleD.getHres(), "", "", "",
                    "", articleD.getContent1(), articleD.getContent2(), articleD.getContent(), "", "", "", "", "",
                    0,0, 0, 0, "", 0, 0, 0, articleD.getTotalPhotos(), 0, null, "", "",
                    articleD.getWidth(), articleD.getHeight(), 0, 0, 0, 0, 0,0,  articleD.getPhotos());
        }
    }

    /**
     * Overwrites every field named by a parameter and always sets favoriteType to 1.
     * markerIconResource, fromCache, totalInfos, totalCatBlocks and placeTitle are not parameters
     * and keep their prior values. The photos and infoList references are stored as given, so
     * later changes to those lists show through.
     */
    public void shared(int id, int type, String title, String intro, String img, String imgB, String img90, String catTitle,
                       String link, int hRes, String address, String phone1, String phone2,
                       String customIconUrl, String content1, String content2, String content, String date, String dateStart, String dateFinish,
                       String catSeoUrl, String typeSeoUrl, int totalMarkers, int zl,
                       int newGallery, int catId, String regTitle, int placeId, int regId, int hasInfo, int totalPhotos, int secId, List<InfoItem> infoList,
                       String lat, String lng, int width, int height, int totalHotels, int totalFood, int totalShopping, int totalAttractions, int totalRestPlaces, int hasTotal, List<PhotoD> photos)
    {
        this.id = id;
        this.type = type;
        this.title = title;
        this.intro = intro;
        this.img = img;
        this.imgB = imgB;
        this.img90 = img90;
        this.catTitle = catTitle;
        this.link = link;
        this.hRes = hRes;
        this.photos = photos;
        this.favoriteType = 1;
        this.address = address;
        this.phone1 = phone1;
        this.phone2 = phone2;
        this.customIcon = customIconUrl;
        this.content1 = content1;
        this.content2 = content2;
        this.content = content;
        this.date = date;
        this.dateStart = dateStart;
        this.dateFinish = dateFinish;
        // dateStart and dateFinish must be non-null here or equals throws. Non-empty values have
        // every dot turned into a slash, so "x.y.z" becomes "x/y/z".
        if (!this.dateStart.equals(""))
            this.dateStart = this.dateStart.replace('.', '/');
        if (!this.dateFinish.equals(""))
            this.dateFinish = this.dateFinish.replace('.', '/');
        this.catSeoUrl = catSeoUrl;
        this.typeSeoUrl = typeSeoUrl;
        this.totalMarkers = totalMarkers;

        this.zl = zl;
        this.newGallery = newGallery;

        this.catId = catId;
        this.regTitle = regTitle;
        this.placeId = placeId;
        this.regId = regId;
        this.hasInfo = hasInfo;
        this.totalPhotos = totalPhotos;
        this.secId = secId;
        this.infos = infoList;
        this.lat = lat;
        this.lng = lng;
        this.width = width;
        this.height = height;

        this.totalHotels = totalHotels;
        this.totalFood = totalFood;
        this.totalShopping = totalShopping;
        this.totalAttractions = totalAttractions;
        this.totalRestPlaces = totalRestPlaces;

        this.hasTotal = hasTotal;
    }

    /**
     * The write order is the contract read back by the Parcel constructor. Lists go through
     * writeList, so their elements must be types a Parcel can write. flags is not consulted.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalMarkers);
        dest.writeString(address);
        dest.writeString(phone1);
        dest.writeString(phone2);
        dest.writeInt(markerIconResource);
        dest.writeString(catSeoUrl);
        dest.writeString(typeSeoUrl);
        dest.writeString(customIcon);
        dest.writeString(date);
        dest.writeString(dateFinish);
        dest.writeString(dateStart);
        dest.writeInt(favoriteType);
        dest.writeInt(totalHotels);
        dest.writeInt(totalFood);
        dest.writeInt(totalShopping);
        dest.writeInt(totalAttractions);
        dest.writeInt(totalRestPlaces);
        dest.writeInt(hasTotal);
        dest.writeByte((byte) (fromCache ? 1 : 0));
        dest.writeString(lat);
        dest.writeString(lng);
        dest.writeInt(zl);
        dest.writeInt(newGallery);
        dest.writeInt(catId);
        dest.writeString(regTitle);
        dest.writeInt(placeId);
        dest.writeInt(regId);
        dest.writeInt(hasInfo);
        dest.writeInt(totalPhotos);
        dest.writeInt(totalInfos);
        dest.writeInt(totalCatBlocks);
        dest.writeInt(secId);
        dest.writeList(photos);
        dest.writeList(infos);
        dest.writeString(content);
        dest.writeString(content1);
        dest.writeString(content2);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeInt(id);
        dest.writeInt(type);
        dest.writeString(title);
        dest.writeString(intro);
        dest.writeString(img);
        dest.writeString(imgB);
        dest.writeString(img90);
        dest.writeString(catTitle);
        dest.writeString(link);
        dest.writeInt(hRes);
        dest.writeString(placeTitle);
    }
}
