/*
 * Holds an ImageUrlInfo array as one object, the type that ArrayWrapperConverter writes to and
 * reads from JSON.
 */
package com.torravan.android.business.kidbase.dbstorage.dbmodel.array;

import com.torravan.android.business.kidbase.entity.ImageUrlInfo;

public class EntityArrayWrapper {
    public ImageUrlInfo[] entities;

    public EntityArrayWrapper(ImageUrlInfo[] info) {
        this.entities = info;
    }
}
