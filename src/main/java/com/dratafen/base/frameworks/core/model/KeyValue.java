/*
 * Mutable pair of strings; both fields start null until assigned.
 */
package com.dratafen.base.frameworks.core.model;

public class KeyValue {
    public String key;
    public String value;
}
