package com.torravan.android.foundation.image.context;

import java.util.ArrayList;
import java.util.List;

/**
 * The caller context AsyncImageView gives the pipeline with a request: the image's URLs and
 * their position in the request list (0 for a single request, 1 onwards for alternatives), so
 * listeners can tell which URL a result or failure belongs to.
 */
public class ImageCallerContext {
    private final List<String> mUrls = new ArrayList<>();
    private final List<Integer> mIndexes = new ArrayList<>();

    public void addUrl(String url, int index) {
        mUrls.add(url);
        mIndexes.add(index);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ImageCallerContext{");
        for (int i = 0; i < mUrls.size(); i++) {
            if (i > 0) {
                sb.append(", ");
            }
            sb.append(mIndexes.get(i)).append('=').append(mUrls.get(i));
        }
        return sb.append('}').toString();
    }
}
