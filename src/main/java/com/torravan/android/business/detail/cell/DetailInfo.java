/*
 * Plain holder for a detail cell's name, url, count, attached data object and expanded flag; its
 * text form comes from the data object.
 */
package com.torravan.android.business.detail.cell;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

public class DetailInfo {

    private static volatile IFixer fixerHook;

    private String name;
    private String url;
    private int count;
    private Object data;

    /**
     * Defaults to false until setExpanded is called.
     */
    private boolean expanded;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    /**
     * Delegates to data.toString(), so data must be set before this is called or a
     * NullPointerException is thrown; a non-null hook result is returned instead.
     */
    @Override
    public String toString() {
        if (fixerHook != null) {
            FixerResult tempResult = fixerHook.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
            if (tempResult != null) return (String) tempResult.value;
        }
        return this.data.toString();
    }
}
