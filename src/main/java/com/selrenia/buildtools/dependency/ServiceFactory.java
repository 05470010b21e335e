/*
 * Class-retained type annotation recording, in protocol(), the interface a service provides; it is
 * not visible to runtime reflection.
 */
package com.selrenia.buildtools.dependency;

import android.support.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target({ElementType.TYPE})
@Keep
public @interface ServiceFactory {
    /**
     * @return Service所提供功能的接口
     */
    Class<?> protocol();
}
