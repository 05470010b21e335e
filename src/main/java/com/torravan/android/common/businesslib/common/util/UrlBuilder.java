/*
 * Builds a URL by collecting name/value query parameters in insertion order. When build or
 * toString is called, it appends them, encoded as UTF-8, to a base URL. Setters return the builder
 * so calls can be chained, and the numeric overloads turn their values into decimal strings before
 * storing them. The add methods keep duplicate names, while put replaces the first parameter with
 * a matching name. Methods that read __fixer_ly06__ return the fixer's result instead of running
 * their body when it gives one.
 */
package com.torravan.android.common.businesslib.common.util;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.foundation.network.client.util.UrlEncoder;
import com.torravan.android.foundation.network.model.HeaderEntry;

import java.util.ArrayList;
import java.util.List;

public class UrlBuilder {

    private static volatile IFixer __fixer_ly06__;
    /**
     * Parameters are kept in the order added, in a list rather than a map, so repeated names
     * survive into the query.
     */
    private final List<HeaderEntry> params;
    /**
     * Base URL; may be null, in which case build returns only the encoded query.
     */
    private String url;

    public UrlBuilder() {
        this.params = new ArrayList();
        this.url = null;
    }

    public UrlBuilder(String baseUrl) {
        this.params = new ArrayList();
        this.url = baseUrl;
    }

    public UrlBuilder setUrl(String baseUrl) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a",
                "(Ljava/lang/String;)Lcom/torravan/android/common/businesslib/common/util/x;", this,
                new Object[]{baseUrl}) : null;
        if (fix != null) {
            return (UrlBuilder) fix.value;
        }
        this.url = baseUrl;
        return this;
    }

    public UrlBuilder addIntParam(String name, int value) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a",
                "(Ljava/lang/String;I)Lcom/torravan/android/common/businesslib/common/util/x;", this,
                new Object[]{name, Integer.valueOf(value)}) : null;
        if (fix != null) {
            return (UrlBuilder) fix.value;
        }
        // For example, addIntParam("page", -3) stores the string "-3".
        this.params.add(new HeaderEntry(name, String.valueOf(value)));
        return this;
    }

    public UrlBuilder addLongParam(String name, long value) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a",
                "(Ljava/lang/String;J)Lcom/torravan/android/common/businesslib/common/util/x;", this,
                new Object[]{name, Long.valueOf(value)}) : null;
        if (fix != null) {
            return (UrlBuilder) fix.value;
        }
        this.params.add(new HeaderEntry(name, String.valueOf(value)));
        return this;
    }

    public UrlBuilder addStringParam(String name, String value) {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a",
                "(Ljava/lang/String;Ljava/lang/String;)Lcom/torravan/android/common/businesslib/common/util/x;",
                this, new Object[]{name, value}) : null;
        if (fix != null) {
            return (UrlBuilder) fix.value;
        }
        this.params.add(new HeaderEntry(name, value));
        return this;
    }

    public UrlBuilder addParam(String name, String value) {
        return addStringParam(name, value);
    }

    public UrlBuilder addParam(String name, int value) {
        return addIntParam(name, value);
    }

    public UrlBuilder addParam(String name, long value) {
        return addLongParam(name, value);
    }

    /**
     * Like addParam, but replaces the value of an earlier parameter with this name instead of
     * adding a second one.
     */
    public UrlBuilder put(String name, String value) {
        // Linear scan; only the first entry with this name is replaced, keeping its position, and
        // later duplicates stay as they are.
        for (int i = 0; i < this.params.size(); i++) {
            if (this.params.get(i).getName().equals(name)) {
                this.params.set(i, new HeaderEntry(name, value));
                return this;
            }
        }
        return addStringParam(name, value);
    }

    public UrlBuilder put(String name, long value) {
        return put(name, String.valueOf(value));
    }

    public String build() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("a", "()Ljava/lang/String;", this, new Object[0]) : null;
        if (fix != null) {
            return (String) fix.value;
        }
        // With no parameters the base URL is returned unchanged, including when it is null.
        if (this.params.isEmpty()) {
            return this.url;
        }
        String query = UrlEncoder.encode(this.params, "UTF-8");
        String baseUrl = this.url;
        if (baseUrl == null || baseUrl.length() == 0) {
            return query;
        }
        // 63 is the character '?', so a base that already has a query gets the new one joined with
        // '&'; for a base "/feed" the result is "/feed?" followed by the encoded pairs.
        if (this.url.indexOf(63) >= 0) {
            return this.url + "&" + query;
        }
        return this.url + "?" + query;
    }

    @Override
    public String toString() {
        IFixer fixer = __fixer_ly06__;
        FixerResult fix = fixer != null ? fixer.fix("toString", "()Ljava/lang/String;", this, new Object[0]) : null;
        if (fix != null) {
            return (String) fix.value;
        }
        // Returns the same string as build, so logging a builder shows the final URL.
        return build();
    }
}
