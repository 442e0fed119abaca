/*
 * Base search result carrying a business result type, a request id and a data-source string, and
 * able to cross process or component boundaries as an Android Parcelable. writeToParcel writes the
 * two ints and then the string, and the Parcel constructor used by CREATOR reads them back in that
 * same order, so the two must change together. The nested class holds data-source names as String
 * constants.
 */
package com.baidu.platform.comapi.newsearch;

import android.os.Parcel;
import android.os.Parcelable;

import com.baidu.platform.comapi.newsearch.result.AbstractSearchResult;

/**
 * 地图搜索 返回结果基类。
 */
public class SearchResponseResult implements AbstractSearchResult, Parcelable {

    /**
     * 结果数据来源类型
     */
    public final class SearchResultDataType {

        /**
         * 来自内容包数据
         */
        public static final String ONLINE = "ONLINE";
        /**
         * 来自离线引擎数据
         */
        public static final String OFFLINE = "OFFLINE";

        /**
         * 来自离线引擎+内容包数据
         */
        public static final String ONLINETOOFFLINE = "ONLINETOOFFLINE";

        /**
         * 来自离线引擎-国际数据
         */
        public static final String OFFLINEINTERNATION= "OFFLINEINTERNATION";

        /**
         * 来自离线引擎+内容包+国际数据
         */
        public static final String ONLINETOOFFLINEINTERNATION = "ONLINETOOFFLINEINTERNATION";
    }

    public int resultBussinessType;

	public int getResultType() {
	    return this.resultBussinessType;
	}

    public int requestId;

    public int getRequestId() {
        return this.requestId;
    }

    // 区分结果数据来源
    public String resultDataType;
    /**
     * Leaves both ints at 0 and resultDataType null.
     */
    public SearchResponseResult(){

    }

    public SearchResponseResult(int resultType, int requestId, String resultDataType){
        this.resultBussinessType = resultType;
        this.requestId = requestId;
        this.resultDataType = resultDataType;
    }
    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.resultBussinessType);
        dest.writeInt(this.requestId);
        // Parcel.writeString accepts null, and readString then returns null, so a null data type
        // survives the round trip.
        dest.writeString(this.resultDataType);
    }

    protected SearchResponseResult(Parcel in) {
        this.resultBussinessType = in.readInt();
        this.requestId = in.readInt();
        this.resultDataType = in.readString();
    }

    /**
     * The Android framework uses this to rebuild instances; newArray only allocates an array of
     * nulls of the given size.
     */
    public static final Creator<SearchResponseResult> CREATOR = new Creator<SearchResponseResult>() {
        public SearchResponseResult createFromParcel(Parcel source) {
            return new SearchResponseResult(source);
        }

        public SearchResponseResult[] newArray(int size) {
            return new SearchResponseResult[size];
        }
    };
}
