/*
 * Shares its simple name with the platform class, hence the fully qualified
 * android.media.MediaFormat parameter.
 */
package com.torravan.android.player;

public final class MediaFormat {
    public MediaFormat(android.media.MediaFormat mediaFormat) {
    }

    public MediaFormat() {
    }
}
