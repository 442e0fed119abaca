/*
 * Holds the string keys and fixed values for map skin settings: the current skin, a forced skin
 * with its own date range, and a few shared markers. Callers use these keys to store and read
 * values, so changing a string breaks access to data already saved under it.
 */
package com.baidu.platform.comapi.util.mapskin;

/**
 * Keys and fixed values used by the map skin feature.
 */
public class BMSkinConsts {

    /**
     * The stored key is "key_plugin_path", not a skin-based name, so saved data uses that
     * spelling.
     */
    public final static String KEY_SKIN_PATH = "key_plugin_path";

    public final static String KEY_PLUGIN_PKG = "key_plugin_pkg";

    public final static String KEY_ENGINE_MODE_ID = "key_engine_mode_id";

    public final static String KEY_SKIN_THEMEID = "key_plugin_theme_id";

    public final static String KEY_ENGINE_URL = "key_engine_skin_url";

    public final static String KEY_SKIN_BEGIN = "key_plugin_begindownload";

    public final static String KEY_SKIN_LOGIN = "key_plugin_login";

    public final static String KEY_SKIN_TRAVEL = "travel_map";

    public final static String KEY_USED_LEVEL = "skin_level";

    public static final String KEY_USED_SKIN_VERSION = "key_skin_version";

    public final static String KEY_USED_SKIN_EFFECTIVE = "key_skin_effective";

    /**
     * The FORCE_ keys belong to a forced skin: its theme, download URL, mode, start and end dates,
     * path, and used or not-used markers.
     */
    public final static String FORCE_SKIN_THEMEID = "force_skin_theme_id";

    public final static String FORCE_SKIN_DOWNLOAD_URL = "force_skin_url";

    public final static String FORCE_SKIN_MODEID = "force_skin_mode_id";

    public final static String FORCE_SKIN_START_DATE = "force_skin_start_date";

    public final static String FORCE_SKIN_END_DATE = "force_skin_end_date";

    public final static String FORCE_SKIN_PATH = "force_skin_path";

    public final static String FORCE_SKIN_USED = "force_skin_used";

    public final static String FORCE_SKIN_NOT_USED = "force_skin_not_used";


    public final static String SKIN_PREFIX = "skin:";

    public static final int MAP_SKIN_DEFAULT = 0; //换肤默认模式

    public final static String SKIN_PACKAGE_NAME = "com.baidu.baidumapskin";

    public final static String SKIN_RED_NODE = "key_skin_red_node";
}
