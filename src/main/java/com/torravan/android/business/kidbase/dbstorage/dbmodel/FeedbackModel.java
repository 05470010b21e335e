package com.torravan.android.business.kidbase.dbstorage.dbmodel;

/**
 * One message of the feedback conversation (a row of feedback_tb_v3): the server's item id and
 * time, its text or image, the sender's avatar, and its type (the user's message or a reply).
 */
public class FeedbackModel {
    public Long id;
    public long item_id;
    public long timestamp;
    public String content;
    public String image_url;
    public String avatar_url;
    public int width;
    public int height;
    public int type;
    public String jsonExtra;

    public FeedbackModel(Long id, long item_id, long timestamp, String content, String image_url, String avatar_url,
                         int width, int height, int type, String jsonExtra) {
        this.id = id;
        this.item_id = item_id;
        this.timestamp = timestamp;
        this.content = content;
        this.image_url = image_url;
        this.avatar_url = avatar_url;
        this.width = width;
        this.height = height;
        this.type = type;
        this.jsonExtra = jsonExtra;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getItem_id() {
        return item_id;
    }

    public void setItem_id(long item_id) {
        this.item_id = item_id;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getAvatar_url() {
        return avatar_url;
    }

    public void setAvatar_url(String avatar_url) {
        this.avatar_url = avatar_url;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getJsonExtra() {
        return jsonExtra;
    }

    public void setJsonExtra(String jsonExtra) {
        this.jsonExtra = jsonExtra;
    }
}
