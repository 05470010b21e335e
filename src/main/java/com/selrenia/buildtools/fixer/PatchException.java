/*
 * Checked exception whose message says why preparing or applying a patch failed.
 */
package com.selrenia.buildtools.fixer;

/**
 * 补丁过程中的异常类
 */
public class PatchException extends Exception {

    public PatchException(String detailMessage) {
        super(detailMessage);
    }
}
