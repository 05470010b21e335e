package com.torravan.android.foundation.storage.database;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a class stored as JSON by DBStorage, so obfuscation keeps its field names. Kept at runtime
 * because DBStorage checks for it in debug builds.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.TYPE})
public @interface DBData {
}
