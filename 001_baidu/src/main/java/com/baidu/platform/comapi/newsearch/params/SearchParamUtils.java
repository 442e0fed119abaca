/*
 * Turns map geometry and string maps into compact JSON text for request parameters, and picks a
 * parameter's value when the extra parameters override it. Each converter builds its text with a
 * fresh JsonBuilder and returns null for null input, which JsonBuilder.putObjectValue then skips,
 * so the key is left out of the request.
 */
package com.baidu.platform.comapi.newsearch.params;

import com.baidu.platform.comapi.basestruct.MapBound;
import com.baidu.platform.comapi.basestruct.Point;
import com.baidu.platform.comapi.util.JsonBuilder;

import java.util.Map;

public class SearchParamUtils {

    /**
     * {"ll_x","ll_y","ru_x","ru_y"} of the bound's corners, or null for no bound.
     */
    public static String convertMapBoundToJson(MapBound bound) {
        if (bound == null) {
            return null;
        }
        JsonBuilder builder = new JsonBuilder();
        builder.object();
        // leftBottomPt and rightTopPt must both be non-null here, or a NullPointerException is
        // thrown; a bound with corners (10,20) and (30,40) gives
        // {"ll_x":10,"ll_y":20,"ru_x":30,"ru_y":40}.
        builder.key("ll_x").value(bound.leftBottomPt.getIntX());
        builder.key("ll_y").value(bound.leftBottomPt.getIntY());
        builder.key("ru_x").value(bound.rightTopPt.getIntX());
        builder.key("ru_y").value(bound.rightTopPt.getIntY());
        builder.endObject();
        return builder.toString();
    }

    /**
     * {"x","y"} of the point, or null for no point.
     */
    public static String convertPointToJson(Point point) {
        if (point == null) {
            return null;
        }
        JsonBuilder builder = new JsonBuilder();
        builder.object();
        // The coordinates go out as ints, so a point at (5,7) gives {"x":5,"y":7}.
        builder.key("x").value(point.getIntX());
        builder.key("y").value(point.getIntY());
        builder.endObject();
        return builder.toString();
    }

    /**
     * The map as a JSON object of strings, or null for no map.
     */
    public static String convertMapToJson(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        JsonBuilder builder = new JsonBuilder();
        builder.object();
        // Entries come out in the map's iteration order; putStringValue skips null values, so
        // {a=1, b=null} gives {"a":"1"} and an empty map gives {}.
        for (Map.Entry<String, String> entry : map.entrySet()) {
            builder.putStringValue(entry.getKey(), entry.getValue());
        }
        builder.endObject();
        return builder.toString();
    }

    /**
     * Takes the key out of the extra params: its value there replaces the current one, so the
     * key is sent once, under its own name. Without such an entry the current value stays.
     */
    public static String filterParam(String current, String key, Map<String, String> extraParams) {
        // containsKey is used instead of a null check on get, so a key present with a null value
        // still wins and returns null. The remove changes the caller's map, so with current "x"
        // and extras {sy=2}, key "sy" returns "2" and leaves the map empty, and a second call then
        // returns "x".
        if (extraParams != null && extraParams.containsKey(key)) {
            return extraParams.remove(key);
        }
        return current;
    }
}
