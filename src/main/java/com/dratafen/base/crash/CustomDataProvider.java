package com.dratafen.base.crash;

import java.util.Map;

/**
 * Supplies the "custom" part of a report for one crash type.
 */
public interface CustomDataProvider {
    Map<String, Object> getCustomData(CrashType type);
}
