package com.torravan.avplayerengine.error;

/**
 * An engine error: the domain it came from (fetching info, DNS, the player), a code, the player's
 * own extra code where one exists, and a description.
 */
public class PlayerError {
    public static final int RETRY_NONE = 0;
    public static final int RETRY_FETCH_INFO = 1;
    public static final int RETRY_NEXT_URL = 2;
    public static final int RETRY_RELOAD = 3;

    public final String domain;
    public final int code;
    public final int internalCode;
    public final String description;

    public PlayerError(String domain, int code) {
        this(domain, code, 0, null);
    }

    public PlayerError(String domain, int code, String description) {
        this(domain, code, 0, description);
    }

    public PlayerError(String domain, int code, int internalCode, String description) {
        this.domain = domain != null ? domain : "";
        this.code = code;
        this.internalCode = internalCode;
        this.description = description;
    }

    /**
     * How the engine should recover: a missing API (-9999) or an invalid request (-9990) cannot be
     * retried; other fetch failures and HTTP errors fetch the info again; DNS failures and
     * failures to open the source (-9992) move on to the next URL; other player errors reload the
     * same URL.
     */
    public int getRetryStrategy() {
        if (code == -9999 || code == -9990) {
            return RETRY_NONE;
        }
        String lowerDomain = domain.toLowerCase();
        if (lowerDomain.contains("fetchinginfo") || lowerDomain.isEmpty()) {
            return RETRY_FETCH_INFO;
        }
        if (lowerDomain.contains("dns")) {
            return RETRY_NEXT_URL;
        }
        if (code == -9992) {
            return RETRY_NEXT_URL;
        }
        return RETRY_RELOAD;
    }

    @Override
    public String toString() {
        return String.format("domain:%s, code:%d, internalCode:%d, description:%s", domain, code, internalCode, description);
    }
}
