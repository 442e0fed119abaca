/*
 * Describes one route endpoint or way point (a node kind plus optional uid, keyword, suggestion
 * text, city, point, floor and building) and writes it out in two JSON shapes. appendJsonBuilder
 * adds an object to a builder the caller already has open, with coordinates as separate x and y
 * numbers. toQuery builds a standalone JSON string with a URL-encoded keyword, a combined "xy"
 * field and floor and building keys. The bike and bus parameter classes call one or the other when
 * forming requests.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.URLEncodeUtils;

public class RouteNodeInfo {
    /**
     * A new node counts as a keyword node until setType is called.
     */
    private RouteNodeType type = RouteNodeType.KEYWORD;
    private String uid;
    private String keyword;
    private String sug;
    private Point location;
    private String city;
    private String floorID;
    private String buildingID;

    public String getBuildingID() {
        return buildingID;
    }

    public void setBuildingID(String buildingID) {
        this.buildingID = buildingID;
    }

    public RouteNodeType getType() {
        return type;
    }

    public void setType(RouteNodeType type) {
        this.type = type;
    }

    public String getUid() {
        return uid;
    }

    /**
     * 设置uid
     *
     * @param uid
     */
    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * 设置keyword
     *
     * @param keyword
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getSug() {
        return sug;
    }

    /**
     * 设置sug
     *
     * @param sug
     */
    public void setSug(String sug) {
        this.sug = sug;
    }

    public Point getLocation() {
        return location;
    }

    /**
     * 设置Location
     *
     * @param location
     */
    public void setLocation(Point location) {

    	// The first point is stored by reference; later calls copy into that stored Point with
    	// setTo, so any caller still holding the first Point sees it change.
    	if(this.location == null) {
    		this.location = location;
    	}else {
    		this.location.setTo(location);
    	}
    }

    public String getCity() {
        return city;
    }

    /**
     * 设置city
     *
     * @param city
     */
    public void setCity(String city) {
        this.city = city;
    }

    public String getFloorID() {
        return floorID;
    }

    /**
     * 设置floorID
     *
     * @param floorID
     */
    public void setFloorID(String floorID) {
        this.floorID = floorID;
    }

    public void appendJsonBuilder(JsonBuilder builder) {
        builder.object();
        // Only type is always written; other keys appear when set, and city is skipped when empty
        // as well as when null.
        builder.key("type").value(type.getNativeType());
        if (uid != null) {
            builder.key("uid").value(uid);
        }
        if (keyword != null) {
            builder.key("keyword").value(keyword);
        }
        if (sug != null) {
            builder.key("sug").value(sug);
        }
        if (!TextUtils.isEmpty(city)) {
            builder.key("city").value(city);
        }
        if (location != null) {
            builder.key("x").value((double) location.getIntX());
            builder.key("y").value((double) location.getIntY());
        }

        builder.endObject();
    }

    public String toQuery() {
        JsonBuilder builder = new JsonBuilder();
        builder.object();
        builder.key("type").value(type.getNativeType());
        if (uid != null) {
            builder.key("uid").value(uid);
        }
        if (keyword != null) {
            builder.key("keyword").value(URLEncodeUtils.urlEncode(keyword));
        }
        if (sug != null) {
            builder.key("sug").value(sug);
        }
        if (!TextUtils.isEmpty(city)) {
            builder.key("city").value(city);
        }
        // Coordinates are sent only when both are non-zero, e.g. x 0 and y 5 omits xy, while 1295
        // and 4827 gives "1295,4827".
        if (location != null && location.getIntX() != 0 && location.getIntY() != 0) {
            builder.key("xy").value(String.format("%d,%d", location.getIntX(), location.getIntY()));
        }
        if (!TextUtils.isEmpty(floorID)) {
            builder.key("floor").value(floorID);
        }
        if (!TextUtils.isEmpty(buildingID)) {
            builder.key("building").value(buildingID);
        }
        builder.endObject();
        return builder.toString();
    }
}
