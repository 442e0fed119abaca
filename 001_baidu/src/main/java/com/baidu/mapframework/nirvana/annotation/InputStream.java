/*
 * Marks a parameter as the stream sent in a large streamed upload; source retention drops it after
 * compilation.
 */
package com.baidu.mapframework.nirvana.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 以stream大数据传输时候，Stream是否上传文件部分
 */
@Target(ElementType.PARAMETER)
@Retention(RetentionPolicy.SOURCE)
public @interface InputStream {
    /**
     * Optional; leaving it out gives the empty string.
     */
    String value() default ""; //$NON-NLS-1$
}
