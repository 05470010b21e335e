/*
 * Times requests: onRequest stores the start time under the request URL, and onResponse removes it
 * and logs the elapsed milliseconds. A response with no stored start, as when a fixer handled
 * onRequest, logs nothing.
 */
package com.torravan.android.foundation.network.support;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.frameworks.baselib.network.http.RequestInterceptor;
import com.dratafen.base.retrofit2.SsResponse;
import com.dratafen.base.retrofit2.client.Request;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Logs how long each request took, as debug below 250 ms and as warning otherwise.
 */
public class NetLogInterceptor extends RequestInterceptor {

	private static volatile IFixer __fixer_ly06__;
	/**
	 * Entries can be added and removed from any thread; a second request to one URL before its
	 * response overwrites the earlier start.
	 */
	private Map<String, Long> requestTimes = new ConcurrentHashMap<>();

	@Override
	public Request onRequest(Request request) {
		IFixer fixer = __fixer_ly06__;
		if (fixer != null) {
			FixerResult fixResult = fixer.fix("a", "(Lcom/dratafen/base/retrofit2/a/c;)Lcom/dratafen/base/retrofit2/a/c;",
					this, new Object[] { request });
			if (fixResult != null) {
				return (Request) fixResult.value;
			}
		}
		requestTimes.put(request.getUrl(), System.currentTimeMillis());
		return request;
	}

	@Override
	public void onResponse(Request request, SsResponse response) {
		IFixer fixer = __fixer_ly06__;
		if (fixer != null) {
			if (fixer.fix("a", "(Lcom/dratafen/base/retrofit2/a/c;Lcom/dratafen/base/retrofit2/u;)V", this,
					new Object[]{request, response}) != null) {
				return;
			}
		}
		String url = request.getUrl();
		// Removing rather than reading clears the entry, so each stored start is logged at most
		// once.
		Long start = requestTimes.remove(url);
		if (start != null) {
			long duration = System.currentTimeMillis() - start;
			// For example 120 ms logs at debug and exactly 250 ms at warning; the logged URL has
			// each * turned into . and &format=json appended.
			if (duration < 250) {
				Logger.d("NetLogInterceptorDebug",
						" consumed [" + duration + "ms]request " + url.replace("*", ".") + "&format=json");
			} else {
				Logger.w("NetLogInterceptorWarn",
						" consumed [" + duration + "ms]request " + url.replace("*", ".") + "&format=json");
			}
		}
	}
}
