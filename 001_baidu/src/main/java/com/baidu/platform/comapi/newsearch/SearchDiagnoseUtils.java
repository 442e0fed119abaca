package com.baidu.platform.comapi.newsearch;

class SearchDiagnoseUtils {
    private static boolean FIRST_RGEO = false;

    public static void setFirstRGEOFlag(boolean bool) {
        FIRST_RGEO = bool;
    }

    public static boolean getFirstRGEOFlag() {
        return FIRST_RGEO;
    }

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
