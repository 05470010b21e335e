package com.dratafen.base.net;

import com.dratafen.base.net.request.RequestContext;
import com.dratafen.base.retrofit2.HttpCall;
import com.dratafen.base.retrofit2.client.Header;
import com.dratafen.base.retrofit2.http.AddCommonParam;
import com.dratafen.base.retrofit2.http.Body;
import com.dratafen.base.retrofit2.http.ExtraInfo;
import com.dratafen.base.retrofit2.http.FieldMap;
import com.dratafen.base.retrofit2.http.FormUrlEncoded;
import com.dratafen.base.retrofit2.http.GET;
import com.dratafen.base.retrofit2.http.HeaderList;
import com.dratafen.base.retrofit2.http.MaxLength;
import com.dratafen.base.retrofit2.http.POST;
import com.dratafen.base.retrofit2.http.QueryMap;
import com.dratafen.base.retrofit2.http.Url;
import com.dratafen.base.retrofit2.mime.TypedOutput;

import java.util.List;
import java.util.Map;

/**
 * The generic text requests of the network layer, as a service for Retrofit.create. The query
 * maps hold the parameters as UrlUtils.parseUrl takes them from a URL, already encoded.
 */
public interface NetworkApi {
    @GET
    HttpCall<String> doGet(@AddCommonParam boolean addCommonParams, @MaxLength int maxLength, @Url String path,
                           @QueryMap(encoded = true) Map<String, String> query, @HeaderList List<Header> headers,
                           @ExtraInfo Object extraInfo);

    /** The fields go out as a form body. */
    @FormUrlEncoded
    @POST
    HttpCall<String> doPost(@MaxLength int maxLength, @Url String path, @QueryMap(encoded = true) Map<String, String> query,
                            @FieldMap Map<String, String> fields, @HeaderList List<Header> headers,
                            @ExtraInfo RequestContext context);

    @POST
    HttpCall<String> postBody(@MaxLength int maxLength, @Url String path, @QueryMap(encoded = true) Map<String, String> query,
                              @Body TypedOutput body, @HeaderList List<Header> headers);
}
