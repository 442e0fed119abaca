package com.baidu.mapframework.nirvana.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replaces an "Header" keyword annotation parameter of an http request method.
 *
 */
@Documented
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.SOURCE)
public @interface Header {
    /**
     * http请求使用的Header参数的keywork
     * @return Header参数名称
     */
    String value();

    /**
     * http请求Header的可选参数的构造函数，
     * 例如： optional = "option == true",
     * 代表option 值true时才会传递该参数;
     * @return 开关值
     */
    String optional() default ""; //$NON-NLS-1$
}
