/*
 * Declares a single-method contract that turns a plain-text string into its encrypted string form.
 */
package com.dratafen.base.frameworks.core.logstore.internal.encrypt.common;

/**
 * ClassName : StringEncryptor
 * ClassPath : com.dratafen.base.frameworks.core.logstore.internal.encrypt.common.StringEncryptor
 */
public interface StringEncryptor {
    public String encrypt(String plainText);
}
