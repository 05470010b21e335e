package com.torravan.android.business.kidbase.shareddata;

import com.dratafen.base.module.container.ServiceContainer;

/**
 * Hands an object from one screen to the next by a numeric slot (for example 1001 for an offline
 * task opened in the detail page, 1002 for the album shown in the offline album page). The
 * receiving screen takes the object out with remove.
 */
@ServiceContainer.ServiceInfo(name = "share_data_store")
public interface ShareDataStore {

    /**
     * Stores value in slot key, replacing what the slot held.
     */
    void put(int key, Object value);

    boolean contains(int key);

    /**
     * Empties slot key and returns what it held, or null.
     */
    Object remove(int key);
}
