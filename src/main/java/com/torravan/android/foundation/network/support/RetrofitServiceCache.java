package com.torravan.android.foundation.network.support;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.net.utils.RetrofitUtils;
import com.dratafen.base.retrofit2.q;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one q per base URL for the life of the process; entries are never removed.
 */
public final class RetrofitServiceCache {

	private static volatile IFixer __fixer_ly06__;
	private static Map<String, q> services = new HashMap<String, q>();

	/**
	 * Synchronized because the HashMap is shared; createService already holds the same class lock.
	 */
	private static synchronized q getRetrofit(String baseUrl) {
		IFixer fixer = __fixer_ly06__;
		if (fixer != null) {
			FixerResult fixResult = fixer.fix("a", "(Ljava/lang/String;)Lcom/dratafen/base/retrofit2/q;",
					null, new Object[] { baseUrl });
			if (fixResult != null) {
				return (q) fixResult.value;
			}
		}
		// Null or empty base URLs are never cached and return null.
		if (StringUtils.isEmpty(baseUrl)) {
			return null;
		}
		q retrofit = services.get(baseUrl);
		if (retrofit != null) {
			return retrofit;
		}
		// Built once for each distinct base URL; later calls return this same instance.
		retrofit = RetrofitUtils.a(baseUrl, null, null);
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
		return RetrofitUtils.a(getRetrofit(baseUrl), serviceClass);
	}
}
