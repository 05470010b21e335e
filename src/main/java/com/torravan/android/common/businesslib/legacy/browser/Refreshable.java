/*
 * Contract for objects that can be asked to reload their content through refresh().
 */
package com.torravan.android.common.businesslib.legacy.browser;

public interface Refreshable
{
    public abstract void refresh();
}
