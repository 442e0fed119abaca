/*
 * Describes one end of a walking route and serialises it to JSON in two shapes. appendJsonBuilder
 * writes a nested object into a builder owned by the caller. toQuery builds its own standalone
 * JSON string. toQuery differs by URL-encoding the keyword, packing the location into one "x,y"
 * string that is skipped when either coordinate is 0, and adding floor and building ids. Both
 * methods send the same numeric node type first.
 */
package com.baidu.platform.comapi.newsearch.params.routeplan;

import android.text.TextUtils;

import com.baidu.platform.comapi.util.JsonBuilder;
import com.baidu.platform.comapi.util.URLEncodeUtils;

public class WalkRouteNodeInfo extends RouteNodeInfo {

    public static final class WalkRouteNodeType {
        public static final int UID = 0;
        public static final int LOCATION = 1;
        public static final int KEYWORD = 2;
        public static final int MY_LOCATION = 101;
        public static final int MAP_SELECT = 105;
    }

    /**
     * A node is treated as a keyword search until setNodeType picks another WalkRouteNodeType
     * value.
     */
    private int nodeType = WalkRouteNodeType.KEYWORD;

    public int getNodeType() {
        return nodeType;
    }

    public void setNodeType(int nodeType) {
        this.nodeType = nodeType;
    }

    @Override
    public void appendJsonBuilder(JsonBuilder builder) {
        // Opens and closes its own object, so the caller must have the builder positioned where a
        // value may go.
        builder.object();
        builder.key("type").value(nodeType);
        if (getUid() != null) {
            builder.key("uid").value(getUid());
        }

        // The keyword is written raw here, unlike toQuery, which URL-encodes it.
        if (getKeyword() != null) {
            builder.key("keyword").value(getKeyword());
        }

        if (getSug() != null) {
            builder.key("sug").value(getSug());
        }

        if (!TextUtils.isEmpty(getCity())) {
            builder.key("city").value(getCity());
        }

        // Integer coordinates are widened to doubles and written even when they are 0, unlike in
        // toQuery.
        if (getLocation() != null) {
            builder.key("x").value((double) getLocation().getIntX());
            builder.key("y").value((double) getLocation().getIntY());
        }
        builder.endObject();
    }

    @Override
    public String toQuery() {
        JsonBuilder builder = new JsonBuilder();
        builder.object();
        builder.key("type").value(nodeType);
        if (getUid() != null) {
            builder.key("uid").value(getUid());
        }

        if (getKeyword() != null) {
            builder.key("keyword").value(URLEncodeUtils.urlEncode(getKeyword()));
        }

        if (getSug() != null) {
            builder.key("sug").value(getSug());
        }

        if (!TextUtils.isEmpty(getCity())) {
            builder.key("city").value(getCity());
        }

        // Both coordinates must be non-zero; a location of (0, 5000) produces no "xy" key.
        if (getLocation() != null && getLocation().getIntX() != 0 && getLocation().getIntY() != 0) {
            // For x = 1200 and y = 3400 the value is the string "1200,3400".
            builder.key("xy").value(String.format("%d,%d", getLocation().getIntX(), getLocation().getIntY()));
        }
        if (!TextUtils.isEmpty(getFloorID())) {
            builder.key("floor").value(getFloorID());
        }
        if (!TextUtils.isEmpty(getBuildingID())) {
            builder.key("building").value(getBuildingID());
        }
        builder.endObject();
        return builder.toString();
    }
}
