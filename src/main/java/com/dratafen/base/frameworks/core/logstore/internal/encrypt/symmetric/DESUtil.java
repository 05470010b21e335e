/*
 * Holds a nested enum naming the two DES operation modes, encrypt and decrypt. Each mode is bound
 * to a fixed integer code, 1 or 2, which getValue returns unchanged.
 */
package com.dratafen.base.frameworks.core.logstore.internal.encrypt.symmetric;

/**
 * ClassName : DESUtil
 * ClassPath : com.dratafen.base.frameworks.core.logstore.internal.encrypt.symmetric.DESUtil
 */
public class DESUtil {
    public static enum DESType {
        ENCRYPY(1), DECRYPY(2);

        private int value = 0;

        private DESType(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }
    }
}
