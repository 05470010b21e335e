package com.torravan.android.foundation.image.viewer;

import com.torravan.android.foundation.image.model.ImageInfo;

import java.util.List;

/**
 * Shows a list of images full screen, starting at index (a web page's "view images" call).
 */
public interface ImageViewer {
    void showImages(List<ImageInfo> images, int index);
}
