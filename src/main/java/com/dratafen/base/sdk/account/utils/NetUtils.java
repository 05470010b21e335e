/*
 * Turns a request failure into a negative error code and checks whether a network is active.
 * getErrorCode first asks the ErrorHandler obtained from ComponentLocator, then sorts the
 * throwable by type, and changes socket and timeout codes to -12 when isNetworkAvailable reports
 * no network. Both methods first consult __fixer_ly06__ and return its result instead of running
 * the body whenever that result is non-null.
 */
package com.dratafen.base.sdk.account.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.sdk.account.ErrorHandler;
import com.gl.android.core.ComponentLocator;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;

import javax.net.ssl.SSLPeerUnverifiedException;

import org.apache.http.conn.ConnectTimeoutException;

public final class NetUtils {
    private static final String TAG = "NetUtils";
    private static volatile IFixer __fixer_ly06__;

    public static int getErrorCode(Context context, Throwable e) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/Throwable;)I", null, new Object[]{context, e});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        ErrorHandler errorHandler = ComponentLocator.getInstance().getErrorHandler();
        // With no ErrorHandler the code starts at Integer.MAX_VALUE, which is non-negative, so the
        // type checks below still run; a negative code from the handler is returned unchanged.
        int errorCode = errorHandler != null ? errorHandler.errorCode(context, e) : Integer.MAX_VALUE;
        if (errorCode < 0) {
            return errorCode;
        }
        // Every type tested before the last branch is an IOException subclass, so each must come
        // before the general IOException case; any non-IO throwable, and also a null one, falls to
        // -18.
        if (e instanceof ConnectTimeoutException) {
            errorCode = -13;
        } else if (e instanceof SocketTimeoutException) {
            errorCode = -14;
        } else if (e instanceof SocketException) {
            errorCode = -15;
            Logger.v(TAG, "api socket exception: " + e);
        } else if (e instanceof SSLPeerUnverifiedException) {
            errorCode = -21;
            Logger.v(TAG, "api ssl exception: " + e);
        } else if (!(e instanceof IOException)) {
            errorCode = -18;
            Logger.w(TAG, "api exception: " + e);
        } else {
            errorCode = -15;
            Logger.v(TAG, "api io exception: " + e);
        }
        // Example: a SocketTimeoutException gives -14, and with no active network it becomes -12;
        // with a null context this check is skipped and -14 stays.
        if (context != null && (errorCode == -15 || errorCode == -14) && !isNetworkAvailable(context)) {
            errorCode = -12;
        }
        return errorCode;
    }

    /**
     * 判断网络是否可用
     *
     * @param context Context对象
     */
    public static boolean isNetworkAvailable(Context context) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("a", "(Landroid/content/Context;)Z", null, new Object[]{context});
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        try {
            // A null context or ConnectivityManager throws here and is caught, so the method
            // returns false rather than failing.
            NetworkInfo activeNetworkInfo = ((ConnectivityManager) context.getSystemService("connectivity")).getActiveNetworkInfo();
            return activeNetworkInfo != null && activeNetworkInfo.isAvailable();
        } catch (Exception unused) {
            return false;
        }
    }
}
