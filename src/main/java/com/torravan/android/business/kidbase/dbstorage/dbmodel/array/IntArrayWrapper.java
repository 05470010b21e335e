/*
 * Holds an int array as one object, the type IntArrayWrapperConverter turns into and out of JSON.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel.array;

public class IntArrayWrapper {
    public int[] ids;

    public IntArrayWrapper(int[] ids) {
        this.ids = ids;
    }
}
