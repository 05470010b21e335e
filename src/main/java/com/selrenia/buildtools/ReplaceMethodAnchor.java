/*
 * Class-retained method annotation naming a target class, with static and hidden flags; CLASS
 * retention keeps it out of runtime reflection.
 */
package com.selrenia.buildtools;

import android.support.annotation.Keep;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 被标注的方法是用来替换某个类的方法
 *
 */
@Retention(RetentionPolicy.CLASS)
@Target({ElementType.METHOD})
@Keep
@SuppressWarnings("unused")
public @interface ReplaceMethodAnchor {
    //是否是静态方法
    boolean isStatic() default false;

    // The class whose method the annotated method stands in for.
    Class<?> targetClass();

    //是否是隐藏方法
    boolean isHidden() default false;
}
