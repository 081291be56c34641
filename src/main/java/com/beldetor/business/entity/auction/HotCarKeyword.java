/*
 * Represents a car keyword suggestion that is stored in the local hot_car_keyword table through
 * xUtils annotations and shown by a FloatingSearchView suggestion list. That list reads the text
 * from getBody. Because SearchSuggestion extends Parcelable, the class also writes itself into a
 * Parcel and reads itself back. writeToParcel and the protected Parcel constructor must handle the
 * same four fields in the same order. CREATOR rebuilds instances through that constructor.
 */
package com.beldetor.business.entity.auction;

import android.os.Parcel;
import android.os.Parcelable;

import com.arlib.floatingsearchview.suggestions.model.SearchSuggestion;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 动态搜索条件
 */
@Table(name = "hot_car_keyword")
public class HotCarKeyword implements SearchSuggestion {

    /**
     * Marked isId, so the xUtils table mapping uses this as the primary key column.
     */
    @Column(name = "id", isId = true)
    private int id;

    @Column(name = "carKeywordID")
    private int carKeywordID;

    private int objID;

    @Column(name = "keywordName")
    private String keywordName;

    private int keywordType;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCarKeywordID() {
        return carKeywordID;
    }

    public void setCarKeywordID(int carKeywordID) {
        this.carKeywordID = carKeywordID;
    }

    public int getObjID() {
        return objID;
    }

    public void setObjID(int objID) {
        this.objID = objID;
    }

    public String getKeywordName() {
        return keywordName;
    }

    public void setKeywordName(String keywordName) {
        this.keywordName = keywordName;
    }

    public int getKeywordType() {
        return keywordType;
    }

    public void setKeywordType(int keywordType) {
        this.keywordType = keywordType;
    }

    /**
     * The suggestion list shows this text, so a null keywordName gives a suggestion with no body.
     */
    @Override
    public String getBody() {
        return keywordName;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    /**
     * Writes four fields in order: carKeywordID, objID, keywordName, keywordType. The database id
     * is not written, so a copy rebuilt from a Parcel has id 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.carKeywordID);
        dest.writeInt(this.objID);
        dest.writeString(this.keywordName);
        dest.writeInt(this.keywordType);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one, and
     * callers and reflection-based creation rely on it.
     */
    public HotCarKeyword() {
    }

    /**
     * Reads in exactly the order writeToParcel writes. Reordering either side shifts every value,
     * for example keywordType being read from the objID slot.
     */
    protected HotCarKeyword(Parcel in) {
        this.carKeywordID = in.readInt();
        this.objID = in.readInt();
        this.keywordName = in.readString();
        this.keywordType = in.readInt();
    }

    // Creator
    public static final Parcelable.Creator<HotCarKeyword> CREATOR = new Parcelable.Creator<HotCarKeyword>() {
        @Override
        public HotCarKeyword createFromParcel(Parcel source) {
            return new HotCarKeyword(source);
        }

        @Override
        public HotCarKeyword[] newArray(int size) {
            // Returns an array of nulls sized as requested; the Parcelable machinery fills it.
            return new HotCarKeyword[size];
        }
    };
}
