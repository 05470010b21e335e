package com.torravan.avplayerengine.e;

import android.util.Base64;

/**
 * Decodes the Base64 keys that come with the play info.
 */
public class Base64Utils {
    public static byte[] decode(String encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
