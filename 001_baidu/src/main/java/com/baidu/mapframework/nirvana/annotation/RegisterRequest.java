package com.baidu.mapframework.nirvana.annotation;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 修饰于标记了GET/POST相应注解的类上面，
 * 标识于程序编译期间生成Nirvana Helper Class
 *
 */
@Documented
@Retention(RetentionPolicy.SOURCE)
@Target(ElementType.TYPE)
public @interface RegisterRequest {
    /**
     * 请求的超时时间
     * @return 超时时间
     */
    int timeOut() default 10000;

    /**
     * 请求实例设置的Cookie的策略
     * @return Cookie policy constant
     */
    String cookiePolicy() default ""; //$NON-NLS-1$
}
