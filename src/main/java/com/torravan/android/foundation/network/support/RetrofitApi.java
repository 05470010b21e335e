/*
 * Declares generic calls that take their full URL per call through @Url plus a header list, so one
 * interface serves any endpoint. They differ in HTTP method, in sending parameters as query string
 * or form body, and in returning a String or raw TypedInput.
 */
package com.torravan.android.foundation.network.support;

import com.dratafen.base.retrofit2.HttpCall;
import com.dratafen.base.retrofit2.client.Header;
import com.dratafen.base.retrofit2.http.AddCommonParam;
import com.dratafen.base.retrofit2.http.Body;
import com.dratafen.base.retrofit2.http.ExtraInfo;
import com.dratafen.base.retrofit2.http.FieldMap;
import com.dratafen.base.retrofit2.http.FormUrlEncoded;
import com.dratafen.base.retrofit2.http.GET;
import com.dratafen.base.retrofit2.http.HTTP;
import com.dratafen.base.retrofit2.http.HeaderList;
import com.dratafen.base.retrofit2.http.MaxLength;
import com.dratafen.base.retrofit2.http.POST;
import com.dratafen.base.retrofit2.http.QueryMap;
import com.dratafen.base.retrofit2.http.Url;
import com.dratafen.base.retrofit2.mime.TypedInput;
import com.dratafen.base.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

/**
 * Retrofit service declaring the generic request methods.
 */
public interface RetrofitApi {
    /**
     * Issues a GET with nothing beyond the URL and headers, returning the body as a String.
     */
    @GET
    HttpCall<String> postRequest(
            @MaxLength int type,
            @Url String url,
            @HeaderList List<Header> headers,
            @AddCommonParam boolean hasOwnPublicParams
    );

    /**
     * Sends a form-encoded POST whose map entries become body fields rather than query parameters,
     * returning a String.
     */
    @FormUrlEncoded
    @POST
    HttpCall<String> getWithParams(
            @MaxLength int type,
            @Url String url,
            @FieldMap Map<String, String> queryParams,
            @HeaderList List<Header> headers,
            @AddCommonParam boolean hasOwnPublicParams
    );

    /**
     * POST with queryParams added to the URL and postParams as form fields sent without further
     * encoding; callWrapper is passed along as extra info.
     */
    @FormUrlEncoded
    @POST
    HttpCall<TypedInput> postWithHeaders(
            @MaxLength int type,
            @Url String url,
            @QueryMap Map<String, String> queryParams,
            @FieldMap(encoded = true) Map<String, String> postParams,
            @HeaderList List<Header> headers,
            @ExtraInfo Object callWrapper
    );

    /**
     * GET whose query values are taken as already encoded and appended as given.
     */
    @GET
    HttpCall<TypedInput> getWithHeaders(
            @AddCommonParam boolean hasOwnPublicParams,
            @MaxLength int type,
            @Url String url,
            @QueryMap(encoded = true) Map<String, String> queryParams,
            @HeaderList List<Header> headers,
            @ExtraInfo Object callWrapper
    );

    /**
     * downloadFile and uploadFile share one signature and differ only in returning TypedInput or
     * String.
     */
    @POST
    HttpCall<TypedInput> downloadFile(
            @MaxLength int type,
            @Url String url,
            @Body TypedOutput input,
            @HeaderList List<Header> headers,
            @AddCommonParam boolean hasRockerBase
    );

    @POST
    HttpCall<String> uploadFile(
            @MaxLength int type,
            @Url String url,
            @Body TypedOutput input,
            @HeaderList List<Header> headers,
            @AddCommonParam boolean hasRockerBase
    );

    @HTTP(method = "DELETE", hasBody = true)
    HttpCall<TypedInput> delete(
            @MaxLength int type,
            @Url String url,
            @Body TypedOutput input,
            @HeaderList List<Header> headers,
            @AddCommonParam boolean hasRockerBase
    );

    /**
     * Same shape as delete but using the PUT method.
     */
    @HTTP(method = "PUT", hasBody = true)
    HttpCall<TypedInput> put(
            @MaxLength int type,
            @Url String url,
            @Body TypedOutput input,
            @HeaderList List<Header> headers,
            @AddCommonParam boolean hasRockerBase
    );
}
