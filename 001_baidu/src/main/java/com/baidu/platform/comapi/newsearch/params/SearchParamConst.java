/*
 * Holds enums whose constants each carry a fixed int code, which getNativeType returns for the
 * request instead of the constant itself.
 */
package com.baidu.platform.comapi.newsearch.params;

public class SearchParamConst {

    /**
     * Where the search word came from, sent as "sug".
     */
    public enum SuggestionType {
        /**
         * 用户输入
         */
        USER(0);

        /**
         * Set once by the constructor; USER carries 0, so that is the value getNativeType returns
         * for it.
         */
        private final int nativeType;

        SuggestionType(int type) {
            nativeType = type;
        }

        public int getNativeType() {
            return nativeType;
        }
    }

    /**
     * Encoding the server uses for the reply, sent as "rp_oue".
     */
    public enum ReqEncodeType {
        /**
         * 使用unicode
         */
        USE_UNICODE(1);

        /**
         * Fixed per constant when the enum is loaded; USE_UNICODE carries 1, and getNativeType
         * hands that int to the request builder.
         */
        private final int nativeType;

        ReqEncodeType(int type) {
            nativeType = type;
        }

        public int getNativeType() {
            return nativeType;
        }
    }
}
