/*
 * Builds and caches Retrofit instances by base URL and creates service proxies from them.
 * createService looks up or creates the Retrofit for its base URL, then asks RetrofitUtils for the
 * service; both methods lock the class.
 */
package com.torravan.android.foundation.network.support;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.net.utils.RetrofitUtils;
import com.dratafen.base.retrofit2.Retrofit;
import com.dratafen.base.retrofit2.intercept.Interceptor;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one Retrofit per base URL for the life of the process; entries are never removed.
 */
public final class RetrofitServiceCache {

	private static volatile IFixer __fixer_ly06__;
	/**
	 * Guarded by the class lock of the two static synchronized methods, as HashMap has no locking
	 * of its own.
	 */
	private static Map<String, Retrofit> services = new HashMap<String, Retrofit>();

	private static synchronized Retrofit getRetrofit(String baseUrl) {
		IFixer fixer = __fixer_ly06__;
		if (fixer != null) {
			FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;)Lcom/dratafen/base/retrofit2/q;",
					null, new Object[] { baseUrl });
			if (fixResult != null) {
				return (Retrofit) fixResult.value;
			}
		}
		// An empty base URL yields null and caches nothing.
		if (StringUtils.isEmpty(baseUrl)) {
			return null;
		}
		Retrofit retrofit = services.get(baseUrl);
		if (retrofit != null) {
			return retrofit;
		}
		// Each new Retrofit gets its own NetLogInterceptor, so request timings are kept per base
		// URL.
		retrofit = RetrofitUtils.createRetrofit(baseUrl, Collections.<Interceptor>singletonList(new NetLogInterceptor()), null);
		services.put(baseUrl, retrofit);
		return retrofit;
	}

	public static synchronized <S> S createService(String baseUrl, Class<S> serviceClass) {
		IFixer fixer = __fixer_ly06__;
		if (fixer != null) {
			FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;Ljava/lang/Class;)Ljava/lang/Object;",
					null, new Object[] { baseUrl, serviceClass });
			if (fixResult != null) {
				return (S) fixResult.value;
			}
		}
		// getRetrofit re-enters the class lock already held here, which Java monitors allow.
		return RetrofitUtils.createService(getRetrofit(baseUrl), serviceClass);
	}
}
