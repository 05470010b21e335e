package com.torravan.android.foundation.network.support;

import com.dratafen.base.retrofit2.b.ab;
import com.dratafen.base.retrofit2.b.h;
import com.dratafen.base.retrofit2.b.j;
import com.dratafen.base.retrofit2.b.l;
import com.dratafen.base.retrofit2.b.n;
import com.dratafen.base.retrofit2.b.s;
import com.dratafen.base.retrofit2.b.z;

import java.util.List;
import java.util.Map;

/**
 * Retrofit service declaring the generic request methods.
 */
public interface RetrofitApi {
    /**
     * Takes no body or query map, only type, URL, headers and the a_2 flag.
     */
    @h
    com.dratafen.base.retrofit2.b_2<String> postRequest(
            @n int type,
            @ab String url,
            @l List<com.dratafen.base.retrofit2.a.b_2> headers,
            @com.dratafen.base.retrofit2.b.a_2 boolean hasOwnPublicParams
    );

    /**
     * Query values go under f here, while getWithHeaders passes its query map under z.
     */
    @com.dratafen.base.retrofit2.b.g
    @s
    com.dratafen.base.retrofit2.b_2<String> getWithParams(
            @n int type,
            @ab String url,
            @com.dratafen.base.retrofit2.b.f Map<String, String> queryParams,
            @l List<com.dratafen.base.retrofit2.a.b_2> headers,
            @com.dratafen.base.retrofit2.b.a_2 boolean hasOwnPublicParams
    );

    /**
     * Unlike getWithParams, this returns d.f instead of String and also takes a callWrapper.
     */
    @com.dratafen.base.retrofit2.b.g
    @s
    com.dratafen.base.retrofit2.b_2<com.dratafen.base.retrofit2.d.f> getWithHeaders(
            @n int type,
            @ab String url,
            @z Map<String, String> queryParams,
            @com.dratafen.base.retrofit2.b.f(a = true) Map<String, String> postParams,
            @l List<com.dratafen.base.retrofit2.a.b_2> headers,
            @com.dratafen.base.retrofit2.b.d Object callWrapper
    );

    /**
     * The only method whose boolean comes before type and url, so callers must follow this order.
     */
    @h
    com.dratafen.base.retrofit2.b_2<com.dratafen.base.retrofit2.d.f> postWithHeaders(
            @com.dratafen.base.retrofit2.b.a_2 boolean hasOwnPublicParams,
            @n int type,
            @ab String url,
            @z(a = true) Map<String, String> queryParams,
            @l List<com.dratafen.base.retrofit2.a.b_2> headers,
            @com.dratafen.base.retrofit2.b.d Object callWrapper
    );

    /**
     * Same parameters as uploadFile; only the return type differs, d.f against String.
     */
    @s
    com.dratafen.base.retrofit2.b_2<com.dratafen.base.retrofit2.d.f> downloadFile(
            @n int type,
            @ab String url,
            @com.dratafen.base.retrofit2.b.b_2 com.dratafen.base.retrofit2.d.g input,
            @l List<com.dratafen.base.retrofit2.a.b_2> headers,
            @com.dratafen.base.retrofit2.b.a_2 boolean hasRockerBase
    );

    @s
    com.dratafen.base.retrofit2.b_2<String> uploadFile(
            @n int type,
            @ab String url,
            @com.dratafen.base.retrofit2.b.b_2 com.dratafen.base.retrofit2.d.g input,
            @l List<com.dratafen.base.retrofit2.a.b_2> headers,
            @com.dratafen.base.retrofit2.b.a_2 boolean hasRockerBase
    );

    /**
     * Same parameters as put; the two differ only in the method string passed to j.
     */
    @j(a = "DELETE", c = true)
    com.dratafen.base.retrofit2.b_2<com.dratafen.base.retrofit2.d.f> delete(
            @n int type,
            @ab String url,
            @com.dratafen.base.retrofit2.b.b_2 com.dratafen.base.retrofit2.d.g input,
            @l List<com.dratafen.base.retrofit2.a.b_2> headers,
            @com.dratafen.base.retrofit2.b.a_2 boolean hasRockerBase
    );

    @j(a = "PUT", c = true)
    com.dratafen.base.retrofit2.b_2<com.dratafen.base.retrofit2.d.f> put(
            @n int type,
            @ab String url,
            @com.dratafen.base.retrofit2.b.b_2 com.dratafen.base.retrofit2.d.g input,
            @l List<com.dratafen.base.retrofit2.a.b_2> headers,
            @com.dratafen.base.retrofit2.b.a_2 boolean hasRockerBase
    );
}
