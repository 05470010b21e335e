/*
 * A parameter bean listing content items, each a long content_id paired with an int content_type,
 * both set by the constructor.
 */
package com.torravan.android.business.kidbase.sync.params;

import java.util.List;

public class ContentAndTypeBean {

    public List<ItemsBean> items;

    public static class ItemsBean {

        public long content_id;
        public int content_type;

        public ItemsBean(long id, int type) {
            this.content_id = id;
            this.content_type = type;
        }
    }
}
