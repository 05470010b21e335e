/*
 * Marks fields with an optional string value, kept at runtime so reflection can read it.
 */
package com.torravan.android.foundation.storage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface DBColumn {
    String value() default "";
}
