package com.dratafen.base.ies.weboffline;

/**
 * Decides whether offline web resources may be read from a base directory.
 */
public interface OfflineAccessChecker {
    boolean isAccessible(String baseDir);
}
