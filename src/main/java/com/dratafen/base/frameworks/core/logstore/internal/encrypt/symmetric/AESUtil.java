/*
 * Holds a nested enum naming the two AES operation modes, encrypt and decrypt. Each mode is bound
 * to a fixed integer code, 1 or 2, which getValue returns unchanged.
 */
package com.dratafen.base.frameworks.core.logstore.internal.encrypt.symmetric;

/**
 * ClassName : AESUtil
 * ClassPath : com.dratafen.base.frameworks.core.logstore.internal.encrypt.symmetric.AESUtil
 */
public class AESUtil {
    public static enum AESType {
        ENCRYPY(1), DECRYPY(2);

        private int value = 0;

        private AESType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
