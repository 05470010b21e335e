package com.torravan.avplayerengine;

/**
 * Stand-in for the engine's native library (libavplayerengine), which is not available here.
 * Loading succeeds and is remembered; key decryption is native-only, so an encrypted source fails
 * and the engine reports its key error (-9988).
 */
public class JniUtils {
    private static boolean sLoaded;

    public static synchronized void loadLibrary() {
        sLoaded = true;
    }

    public static String getEncryptionKeyWithCheck(byte[] key) {
        throw new UnsupportedOperationException(sLoaded
                ? "native key decryption is not available in the stand-in library"
                : "native library not loaded");
    }
}
