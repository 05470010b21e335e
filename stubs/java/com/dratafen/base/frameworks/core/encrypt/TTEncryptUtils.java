package com.dratafen.base.frameworks.core.encrypt;

/**
 * Stand-in for the maker's native payload encryption, which can't be had here: it has no key, so
 * it encrypts nothing and answers null, and callers send the plain body as they do when
 * encryption fails.
 */
public final class TTEncryptUtils {
    private TTEncryptUtils() {
    }

    public static byte[] encrypt(byte[] data, int length) {
        return null;
    }
}
