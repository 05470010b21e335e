/*
 * A single test of whether a URL string is accepted.
 */
package com.torravan.android.foundation.image;

public interface UrlAcceptor {
    boolean accepts(String url);
}
