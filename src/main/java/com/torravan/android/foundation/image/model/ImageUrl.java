package com.torravan.android.foundation.image.model;

import com.torravan.android.foundation.network.Header;

import java.util.List;

/**
 * One address of an image, with the headers to send when downloading it.
 */
public class ImageUrl {
    public String url;
    public List<Header> headers;

    public ImageUrl(String url, List<Header> headers) {
        this.url = url;
        this.headers = headers;
    }
}
