/*
 * Holds the integer error codes that search results carry, plus getBaselineError, which turns a
 * small local code into a nine-digit code tagged with the module of a result type. The nested
 * Foot, Bus and Bike groups hold finished codes that follow the same nine-digit layout. BFErrorNo
 * is a separate five-digit set. NewSearchNotifier calls getBaselineError when parsing fails, and
 * it shifts raw route codes into the Bus ranges.
 */
package com.baidu.platform.comapi.newsearch;

public class ErrorNoModel {
    public static final int SERVER_ERROR = 1;
    public static final int ENGINE_ERROR = 2;
    public static final int BASELINE_ERROR = 3;

    public static final int SEARCH_FAIL = 90001;

    /**
     * 签名错误
     */
    public static final int SEGNATURE_ERROR = 403;
    /**
     * 搜索服务错误
     */
    public static final int SERVER_IN_ERROR = 500;

    /**
     * 传输组件错误
     */
    public static final int UPPER_ERROR = 600;

    /**
     * 网络连接异常
     */
    public static final int NET_CON_ERR = 1004;
    /**
     * 查询异常
     */
    public static final int QUERY_ERR = 1005;
    /**
     * 网络异常
     */
    public static final int NET_ERR = 1006;
    /**
     * 传输时缓冲区不足
     */
    public static final int BUF_OUT = 1007;
    /**
     * 不需要重新发送
     */
    public static final int NO_RESEND = 1008;
    /**
     * 重发异常
     */
    public static final int RESEND_ERR = 1009;
    /**
     * 取消检索
     */
    public static final int CANCEL_SEARCH = 1010;


    /**
     * 网络请求超时异常
     */
    public static final int NET_TIMEOUT = 1011;
    /**
     * 网络连接超时异常
     */
    public static final int CON_TIMEOUT = 1012;
    /**
     * 网络发送超时
     */
    public static final int SEND_TIMEOUT = 1013;
    /**
     * 网络接收超时
     */
    public static final int RECEIVE_TIMEOUT = 1014;
    /**
     * DNS解析异常
     */
    public static final int DNS_ERR = 1015;
    /**
     * DNS超时
     */
    public static final int DNS_TIMEOUT = 1016;
    /**
     * 发送失败
     */
    public static final int NET_WRITE_ERR = 1017;

    /**
     * 内存申请失败
     */
    public static final int MEMORY_ERR = 1020;
    /**
     * HttpURLConnection连接失败
     */
    public static final int HC_STATUS_ERR = 1021;
    /**
     * PB表单异常
     */
    public static final int PB_FORM_ERR = 1030;
    /**
     * arr出现的找不到合适的addr的错误代码(地址数组下标越界)
     */
    public static final int NO_ADDR_ERR = 1040;
    /**
     * 当访问pb数据过程中关于访问越界时是的错误代码
     */
    public static final int MEMORY_JUMP = 1041;

    /**
     * pb解析异常
     */
    public static final int PB_ERROR = 1;
    /**
     * json数据解析异常
     */
    public static final int JSON_ERROR = 2;

    /**
     * PB_ERROR, JSON_ERROR and POIRESULT_ERROR reuse the values 1, 2 and 3 of SERVER_ERROR,
     * ENGINE_ERROR and BASELINE_ERROR, so a bare number does not say which set it came from.
     * NewSearchNotifier passes PB_ERROR and JSON_ERROR as the local part to getBaselineError.
     */
    public static final int POIRESULT_ERROR = 3;

    public static final int RESULT_ERROR = 10;


    /**
     * Builds a baseline error code from the result type's module flag; result types
     * without a module flag keep the local error code unchanged.
     */
    public static int getBaselineError(int resultType, int localErrorNo) {
        // The result is prefix + moduleFlag * 1000000 + localErrorNo, so the flag fills the second
        // and third digits and the local code the last six. A local code of 1000000 or more would
        // spill into the flag digits.
        int prefix = 300000000;
        int moduleFlag = 0;

        // Result types 14 and 48 share flag 11. Any type not listed gets its local code back with
        // no prefix, so callers get a nine-digit value only for these cases.
        switch (resultType) {
            case 14:
            case 48:
                moduleFlag = 11;
                break;
            case 801:
                moduleFlag = 12;
                break;
            case 31:
                moduleFlag = 13;
                break;
            case 926:
                moduleFlag = 14;
                break;
            case 11:
                moduleFlag = 20;
                break;
            case 21:
                moduleFlag = 21;
                break;
            case 6:
                moduleFlag = 22;
                break;
            case 932:
                moduleFlag = 71;
                break;
            default:
                return localErrorNo;
        }

        // Example: resultType 14 with PB_ERROR (1) gives 300000000 + 11 * 1000000 + 1 = 311000001.
        // The largest flag, 71, with a six-digit local code stays below 372000000, well inside int
        // range.
        return prefix + moduleFlag * 1000000 + localErrorNo;
    }

    /**
     * These values have the layout getBaselineError builds for resultType 31 (flag 13): 300000000
     * + 13 * 1000000 + 11 = 313000011.
     */
    public static class FootErrorNo {

        public static final int FOOT_TOO_FAR = 313000011;

        public static final int FOOT_TOO_NEAR = 313000012;

        public static final int FOOT_SEARCH_NO_NET = 313000013;

    }

    /**
     * The 1111xxxxx and 1112xxxxx values are what NewSearchNotifier.preProcessErrorCode produces
     * by adding 100000 (resultType 14) or 200000 (resultType 48) to raw 1110xxxxx codes. For
     * example, raw 111090001 becomes BUS_ERROR 111190001 or CROSS_PARAM_ERROR 111290001.
     */
    public static class BusErrorNo {

        public static final int BUS_ERROR = 111190001;

        /**
         * 网络请求失败
         */
        public static final int BUS_REQUEST_FAILD = 111190002;

        /**
         * 跨城和不支持计时的地铁 过滤方案失败
         */
        public static final int BUS_SUBWAY_FILTER_NORESULT = 111111113;

        /**
         * 两个点之间没有可以到达的方案
         */
        public static final int BUS_NO_PLAN_BETWEEN = 111110002;

        public static final int BUS_NO_EXCHANGE_PLAN_BETWEEN = 111110003;

        public static final int BUS_TOO_CLOSE = 111100001;

        public static final int BUS_CITYID_NOT_EXIST = 111100005;

        public static final int BUS_NO_BUS_STATION = 111100006;

        public static final int BUS_IN_CACHE = 111100100;

        public static final int CROSS_PARAM_ERROR = 111290001;

        public static final int CROSS_START_ERROR = 111200001;

        public static final int CROSS_END_ERROR = 111200002;

        public static final int CROSS_STARTEND_ERROR = 111200003;

        public static final int CROSS_NO_EXCHANGE_PLAN = 111200004;

        /**
         * This keeps the raw, unshifted value 111000004. For resultType 48 that raw code is turned
         * into CROSS_NO_EXCHANGE_PLAN 111200004.
         */
        public static final int CROSS_NO_PLAN = 111000004;

        // 两个点之间距离太近，且不能使用步行
        public static final int BUS_TOO_CLOSE_AND_NO_FOOT_PLANE = 111110902;

        /**
         * Equals getBaselineError(14 or 48, NET_CON_ERR): 300000000 + 11 * 1000000 + 1004 =
         * 311001004.
         */
        public static final int BUS_SEARCH_NO_NET = 311001004;
    }

    /**
     * Same layout as FootErrorNo, but with flag 14, which getBaselineError assigns to resultType
     * 926: 300000000 + 14 * 1000000 + 11 = 314000011.
     */
    public static class BikeErrorNo {
        public static final int BIKE_TOO_FAR = 314000011;
        public static final int BIKE_TOO_NEAR = 314000012;
        public static final int BIKE_SEARCH_NO_NET = 314000013;
    }

    /**
     * These five-digit codes have no module prefix. For a listed type and a non-negative local
     * code, getBaselineError returns at least 311000000, so it never yields these values.
     */
    public static class BFErrorNo {

        public static final int TOP_DEFAULT_ERR = 20000;
        public static final int TOP_PARAM_ERR = 21000;

        public static final int INNER_DEFAULT_ERR = 10000;
        public static final int INNER_TIMEOUT_ERR = 11000;

        public static final int PROXY_TIMEOUT = 11100;
        public static final int ROUTE_TIMEOUT = 11110;
        public static final int CYCLE_TIMEOUT = 11111;

        public static final int DOWN_DEFAULT_ERR = 30000;
        public static final int DOWN_UII_ERROR = 31000;

        /**
         * POI检索错误
         */
        public static final int POI_SEARCH_FAILD = 31010;

        /**
         * 费用测算错误
         */
        public static final int TAXI_FEAR_FAILD = 31020;


        public static final int SERVER_DEFAULT_ERR = 31100;

        public static final int SERCVER_MEMORY_ERR = 31101;
        public static final int SERVER_DATA_ERR = 31102;

        public static final int SERVER_PARAM_ERR = 31110;

        public static final int SERVER_CATCH_ROAD_ERR = 31120;

        public static final int SERVER_ROUTE_ERR = 31130;

        public static final int SERVER_INDUCE_ERR = 31140;

        public static final int SERVER_PROTO_ERR = 31150;

        public static final int SERVER_NOT_SUPPORT_INTERNATIONAL = 33190;

        public static final int INDOOR_NOT_SUPPORT = 31162;
    }
}
