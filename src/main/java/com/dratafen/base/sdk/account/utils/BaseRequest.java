/*
 * Abstract base for account SDK requests that passes a key and priority up to the dispatcher's
 * BaseRequest; the no-argument constructor uses a null key and NORMAL priority.
 */
package com.dratafen.base.sdk.account.utils;

import com.dratafen.base.frameworks.baselib.network.dispatcher.IRequest;

/**
 * 网络访问框架基本的请求类
 */
public abstract class BaseRequest extends com.dratafen.base.frameworks.baselib.network.dispatcher.BaseRequest {

    protected BaseRequest(String key, IRequest.Priority priority) {
        super(key, priority);
    }

    protected BaseRequest() {
        this(null, IRequest.Priority.NORMAL);
    }
}
