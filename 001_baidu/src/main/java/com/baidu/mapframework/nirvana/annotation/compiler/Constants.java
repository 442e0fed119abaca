/*
 * Lookup tables for the request compiler. One part holds names of runtime and Android classes as
 * plain strings rather than imports. The other holds arrays of annotation Class objects that list
 * the supported parameter annotations and HTTP verb annotations.
 */
package com.baidu.mapframework.nirvana.annotation.compiler;

import com.baidu.mapframework.nirvana.annotation.CookieStore;
import com.baidu.mapframework.nirvana.annotation.DELETE;
import com.baidu.mapframework.nirvana.annotation.GET;
import com.baidu.mapframework.nirvana.annotation.GetMap;
import com.baidu.mapframework.nirvana.annotation.GetParam;
import com.baidu.mapframework.nirvana.annotation.Header;
import com.baidu.mapframework.nirvana.annotation.HeaderMap;
import com.baidu.mapframework.nirvana.annotation.InputStream;
import com.baidu.mapframework.nirvana.annotation.POST;
import com.baidu.mapframework.nirvana.annotation.PUT;
import com.baidu.mapframework.nirvana.annotation.PostMap;
import com.baidu.mapframework.nirvana.annotation.PostParam;
import com.baidu.mapframework.nirvana.annotation.Sync;
import com.baidu.mapframework.nirvana.annotation.Url;

import java.util.Arrays;
import java.util.List;

/**
 * Package-private, so its public fields can in practice be reached only from this compiler
 * package.
 */
class Constants {

    /**
     * 网络请求
     */
    public static final List<String> HTTP_HANDLER_SUPPORT_CLASS = Arrays.asList(
            "com.baidu.mapframework.commonlib.asynchttp.AsyncHttpResponseHandler",
            "com.baidu.mapframework.commonlib.asynchttp.NirvanaResponseHandlerInterface",
            "com.baidu.mapframework.nirvana.network.asynchttp.NirvanaBaseHttpResponseHandler"
    );

    /**
     * Runtime request class, referenced only as text so this package needs no compile-time
     * dependency on it.
     */
    public static final String BMRETROFIT_CLASS_NAME = "com.baidu.mapframework.nirvana.runtime.http.BMRetrofit";

    public static final String SYSOSAPIV2_CLASS_NAME = "com.baidu.platform.comapi.util.SysOSAPIv2";

    /**
     * Android support Keep annotation, named by string like the runtime classes.
     */
    public static final String SUPPORT_ANNTATION_KEEP = "android.support.annotation.Keep";

    /**
     * URL encoding helper in the runtime package, also kept as text.
     */
    public static final String URLENCODE_UTILS_CLASS = "com.baidu.mapframework.nirvana.runtime.http.URLEncodeUtils";

    /**
     * UrlEncode.UrlEncodeType
     */
    public static final String URLENCODE_TYPE_CLASS = "com.baidu.mapframework.nirvana.annotation.UrlEncode.UrlEncodeType";
    /**
     * SignToken.SignTokenType
     */
    public static final String SIGNTYPE_CLASS = "com.baidu.mapframework.nirvana.annotation.SignToken.SignTokenType";

    /**
     * Ten parameter annotations held as Class objects, not strings. This array therefore compiles
     * only with the annotation types present, unlike the names above.
     */
    static final Class[] SUPPORT_PARAMS_ANNOTATION = new Class[] {
            GetParam.class,
            PostParam.class,
            GetMap.class,
            PostMap.class,
            Sync.class,
            Url.class,
            Header.class,
            HeaderMap.class,
            InputStream.class,
            CookieStore.class
    };


    /**
     * Four verb annotations, kept apart from the parameter annotation list.
     */
    static final Class[] SUPPORT_HTTP_METHOD_ANNOTATION =  {
            GET.class,
            POST.class,
            PUT.class,
            DELETE.class
    };

    /**
     * Parameter annotations for DELETE: only Sync, Url, Header and HeaderMap. The query, post,
     * stream and cookie annotations from the full list are left out.
     */
    static final Class[] DELETE_SUPPORT_PARAMS = new Class[] {
            Sync.class,
            Url.class,
            Header.class,
            HeaderMap.class
    };

}
