package com.dratafen.base.frameworks.plugin.hook;

/**
 * A hook into the framework: onHook puts it in place, keeping the object it replaced as the raw
 * object, to which it passes on what it doesn't handle.
 */
public abstract class Hook {
    protected Object mRawObject;

    public abstract void onHook();

    protected void setRawObject(Object object) {
        this.mRawObject = object;
    }
}
