/*
 * Plain mutable holder for the parts of one database query, set field by field by callers.
 */
package com.torravan.android.foundation.storage.database.params;

public class QueryParams {
    public String[] projection;
    public String selection;
    public String[] selectionArgs;
    public String groupBy;
    public String having;
    public String orderBy;
    public String limit;
}
