package com.dratafen.base.frameworks.core.encrypt;

import java.util.List;

/**
 * Stand-in for the maker's request signer, which can't be had here: with no signing key it adds
 * no signature and no header, and the request goes to the URL as given.
 */
public final class UrlSigner {
    private UrlSigner() {
    }

    public static String signUrl(String url, List headers) {
        return url;
    }
}
