/*
 * Unchecked exception with an optional message; as a RuntimeException it needs no throws clause
 * where raised.
 */
package com.torravan.android.foundation.network;

public class ParseException extends RuntimeException {


    private static final long serialVersionUID = -7288819855864183578L;


    public ParseException() {
    }

    public ParseException(String detailMessage) {
        super(detailMessage);
    }
}
