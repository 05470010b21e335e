package com.selrenia.buildtools.compiler.autogen;

import android.content.Context;
import android.support.annotation.Keep;

/**
 * Inflater accepts only a Pair of View and LayoutParams, or a View array, from here.
 */
@Keep
@SuppressWarnings("unused")
public final class __layout {
    // Stub; returns null, so callers fall back to LayoutInflater.
    public static final Object inflate(Context context, int layoutResID) {
        return null;
    }
}
