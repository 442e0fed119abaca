package com.baidu.mapframework.nirvana.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Replaces an "PostParam" keyword annotation parameter of an http request method.
 *
 */
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.PARAMETER)
public @interface PostParam {

    /**
     * http写入请求Body的Map的key
     * @return key名称
     */
    String value();

    /**
     * http post请求可选项的构造函数，
     * 例如： optional = "option == true",
     *           option 为true的条件下，该字段会拼接路Post Body内；
     * @return 开关值
     */
    String optional() default ""; //$NON-NLS-1$
}
