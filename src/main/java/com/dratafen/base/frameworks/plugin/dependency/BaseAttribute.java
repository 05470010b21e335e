package com.dratafen.base.frameworks.plugin.dependency;

/**
 * A plug-in's name and version.
 */
public class BaseAttribute {
    public String mPackageName;
    public int mVersionCode;
}
