/*
 * Holds a list of items that each record a content id and type, an album id, an episode id, a
 * timestamp, a rank and a watch time.
 */
package com.torravan.android.business.kidbase.sync.params;

import java.util.List;

public class HistoryParamsBean {

    public List<ItemsBean> items;

    public static class ItemsBean {

        public long content_id;
        public int content_type;
        public long album_id;
        public long episode_id;
        public long timestamp;
        public long rank;
        public long watch_time;

        /**
         * Every argument except content_type is a long, so swapping two of them still compiles;
         * callers must keep the field order.
         */
        public ItemsBean(long content_id, int content_type, long album_id, long episode_id, long timestamp, long rank, long watch_time) {
            this.content_id = content_id;
            this.content_type = content_type;
            this.album_id = album_id;
            this.episode_id = episode_id;
            this.timestamp = timestamp;
            this.rank = rank;
            this.watch_time = watch_time;
        }
    }
}
