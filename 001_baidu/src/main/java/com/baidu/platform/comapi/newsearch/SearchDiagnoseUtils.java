package com.baidu.platform.comapi.newsearch;

class SearchDiagnoseUtils {
    /**
     * This is a process-wide flag that starts false, and its reads and writes are not
     * synchronised.
     */
    private static boolean FIRST_RGEO = false;

    public static void setFirstRGEOFlag(boolean bool) {
        FIRST_RGEO = bool;
    }

    public static boolean getFirstRGEOFlag() {
        return FIRST_RGEO;
    }

    /**
     * Returns true only for ONE_SEARCH, AREA_SEARCH and REVERSE_GEO_CODE_SEARCH, and false for a
     * null type. ssr must not be null.
     */
    public static boolean isNeedLog(SearchRequest ssr) {
        if (ssr.getSearchParams().getSearchType() == null) {
            return false;
        }
        switch(ssr.getSearchParams().getSearchType()) {
            case ONE_SEARCH:
            case AREA_SEARCH:
            case REVERSE_GEO_CODE_SEARCH:
                return true;
            default:
                break;
        }
        return false;
    }
}
