package com.baidu.mapframework.nirvana.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Retrieve a single parameter to append to the http request URL.
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface GetParam {
    /**
     * http get请求URL"?"部分的参数名称
     * @return 参数名称
     */
    String value();
    /**
     * http get请求URL"?"部分的参数值，支持可选参数
     * 例如： optional = "option==2"，代表option的值是2时
     *         请求参数URL后缀中才会包含当前参数;
     *
     * @return 参数值
     */
    String optional() default ""; //$NON-NLS-1$
}
