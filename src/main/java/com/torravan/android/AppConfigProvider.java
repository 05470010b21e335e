/*
 * Supplies app-wide configuration through AppConfig: the application context, a fixed host string,
 * and an ErrorHandler that forwards requests to NetworkStateManager and maps exceptions to integer
 * codes. Every method, in the outer class and the anonymous handler alike, first offers the call
 * to its class's static IFixer. When that hook is set and returns a non-null FixerResult, its
 * value is cast and returned instead, and the default path never runs. The anonymous handler has
 * its own hook field, separate from the outer class's.
 */
package com.torravan.android;

import android.content.Context;

import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;
import com.dratafen.base.sdk.account.ErrorHandler;
import com.gl.android.AppConfig;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.foundation.network.model.HeaderEntry;
import com.torravan.android.foundation.network.support.NetworkStateManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AppConfigProvider implements AppConfig {
    private static volatile IFixer __fixer_ly06__;

    @Override
    public Context getContext() {
        FixerResult fix;
        return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("b", "()Landroid/content/Context;", this, new Object[0])) == null)) ? (Context) fix.value : BaseApplication.getAppContext();
    }

    @Override
    public ErrorHandler getAccountProvider() {
        FixerResult fix;
        // Builds a new handler on each call; the handler keeps no state of its own and only
        // forwards to NetworkStateManager.
        return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("c", "()Lcom/dratafen/base/sdk/account/b;", this, new Object[0])) == null)) ? (ErrorHandler) fix.value : new ErrorHandler() {
            private static volatile IFixer __fixer_ly06__;

            @Override
            public String errorMessage(int maxLength, String url) {
                FixerResult fix;
                return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "(ILjava/lang/String;)Ljava/lang/String;", this, new Object[]{Integer.valueOf(maxLength), url})) == null)) ? (String) fix.value : NetworkStateManager.request(maxLength, url);
            }

            @Override
            public String errorMessageWithParams(int maxLength, String url, Map<String, String> params) {
                FixerResult fix;
                if (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "(ILjava/lang/String;Ljava/util/Map;)Ljava/lang/String;", this, new Object[]{Integer.valueOf(maxLength), url, params})) == null)) {
                    return (String) fix.value;
                }
                // params must not be null, since its entry set is read directly; each entry
                // becomes one HeaderEntry in the map's iteration order, and the list is then
                // handed to requestWithBody.
                ArrayList arrayList = new ArrayList();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    arrayList.add(new HeaderEntry(entry.getKey(), entry.getValue()));
                }
                return NetworkStateManager.requestWithBody(maxLength, url, arrayList);
            }

            @Override
            public int errorCode(Context context, Throwable th) {
                FixerResult fix;
                // Mapping: an HttpResponseException with status 503 gives -19, any other
                // HttpResponseException gives -16, and every other Throwable gives 0; for example
                // a 404 response yields -16.
                return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "(Landroid/content/Context;Ljava/lang/Throwable;)I", this, new Object[]{context, th})) == null)) ? ((Integer) fix.value).intValue() : th instanceof HttpResponseException ? ((HttpResponseException) th).getStatusCode() == 503 ? -19 : -16 : 0;
            }
        };
    }

    @Override
    public String getHost() {
        FixerResult fix;
        return (!(__fixer_ly06__ == null || (fix = __fixer_ly06__.fix("a", "()Ljava/lang/String;", this, new Object[0])) == null)) ? (String) fix.value : "api.service.example";
    }
}
