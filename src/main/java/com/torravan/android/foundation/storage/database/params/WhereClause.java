/*
 * Mutable pair of a where clause string and its argument array.
 */
package com.torravan.android.foundation.storage.database.params;

public class WhereClause {
    public String clause;
    public String[] args;
}
