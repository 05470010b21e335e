/*
 * Mutable pair of a selection string and its argument array.
 */
package com.torravan.android.foundation.storage.database.params;

public class SelectionSpec {
    public String selection;
    public String[] selectionArgs;
}
