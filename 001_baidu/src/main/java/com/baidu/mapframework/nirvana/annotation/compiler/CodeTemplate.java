/*
 * Text templates for generated request code. The type constants are fully qualified names, with
 * generic arguments written without spaces. The statement constants are patterns where each $T
 * slot takes a type and each $L slot takes a name or expression. No field is public, so only this
 * compiler package can read them.
 */
package com.baidu.mapframework.nirvana.annotation.compiler;

/**
 * 封装代码结构模板
 *
 */
class CodeTemplate {

    // -------------------------------------------------------------------------
    //
    // Template Types
    //
    // -------------------------------------------------------------------------

    static final String HASH_MAP_STRING_STRING_TYPE = "java.util.HashMap<java.lang.String,java.lang.String>";
    /**
     * Map of name to File, in the same spaceless generic form as the String map above it; any text
     * comparison against it needs that exact spelling.
     */
    static final String HASH_MAP_STRING_FILE_TYPE = "java.util.HashMap<java.lang.String,java.io.File>";
    /**
     * Apache HTTP client entity interface, given as text so this package does not import the
     * library.
     */
    static final String APACHE_HTTP_ENTITY_TYPE = "org.apache.http.HttpEntity";
    /**
     * Names the Apache client CookieStore interface. It is not the CookieStore annotation of the
     * same simple name in this package.
     */
    static final String APACHE_HTTP_COOKIE_STORE= "org.apache.http.client.CookieStore";

    // -------------------------------------------------------------------------
    //
    // Template Statement
    //
    // -------------------------------------------------------------------------
    /**
     * <java.util.HashMap> varName = new java.util.HashMap<>()
     */
    static final String TEMPLATE_NEW_HASHMAP = "$T<$T, $T> $L = new $T<>()";

    /**
     * if (varName != null)
     */
    static final String TEMPLATE_IF_VAR_NOT_NULL = "if($L != null)";

    /**
     * for (String key : keys)
     */
    static final String TEMPLATE_FOR_KEY_IN_KEYS = "for($T $L : $L)";

    /**
     * Set<String> keyset = params.keySet()
     */
    static final String TEMPLATE_STATEMENT_KEYSET = "$T<$T> $L = $L.keySet()";

    /**
     * apk_interface_params.putAll(params)
     */
    static final String TEMPLATE_STATEMENT_MAP_PUTALL = "$L.putAll($L)";

    /**
     * if (!android.text.TextUtils.isEmpty($L))
     */
    static final String TEMPLATE_IF_ANDROID_TEXT_NOT_EMPTY = "if(!android.text.TextUtils.isEmpty($L))";

    /**
     * Two $L slots: the builder's variable name, then the expression passed to its constructor.
     */
    static final String TEMPLATE_NEW_STRINGBUILDER = "StringBuilder $L = new StringBuilder($L)";

    /**
     * $L names the new Bundle variable and $T is the class whose getInstance() result supplies the
     * bundle, always requested with false.
     */
    static final String TEMPLATE_GET_PHONEINFOBUNDLE = "android.os.Bundle $L = $T.getInstance().getNativePhoneInfoBundle(false)";

}
