/*
 * Keeps a static first-reverse-geocode flag that callers set and read. It also decides which
 * requests need logging: only ONE_SEARCH, AREA_SEARCH and REVERSE_GEO_CODE_SEARCH do, and a null
 * search type never does.
 */
package com.baidu.platform.comapi.newsearch;

class SearchDiagnoseUtils {
    private static boolean FIRST_RGEO = false;

    public static void setFirstRGEOFlag(boolean firstRgeo) {
        FIRST_RGEO = firstRgeo;
    }

    public static boolean getFirstRGEOFlag() {
        return FIRST_RGEO;
    }

    /**
     * The request must be non-null; its params cannot be null, because the SearchRequest
     * constructor rejects them.
     */
    public static boolean isNeedLog(SearchRequest request) {
        if (request.getSearchParams().getSearchType() == null) {
            return false;
        }
        switch(request.getSearchParams().getSearchType()) {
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
