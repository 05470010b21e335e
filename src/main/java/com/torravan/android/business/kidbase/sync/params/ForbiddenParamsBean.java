/*
 * Holds a list of items whose fields, content_id, content_type and timestamp, match
 * FavoriteParamsBean's items, each set from the constructor in that order.
 */
package com.torravan.android.business.kidbase.sync.params;

import java.util.List;

public class ForbiddenParamsBean {

    public List<ItemsBean> items;

    public static class ItemsBean {

        public long content_id;
        public int content_type;
        public long timestamp;

        public ItemsBean(long content_id, int content_type, long timestamp) {
            this.content_id = content_id;
            this.content_type = content_type;
            this.timestamp = timestamp;
        }
    }
}
