package com.dratafen.base.frameworks.core.monitor;

/**
 * <p>
 * 网络发送接口
 */
public interface Transport {

    /**
     * 发送网络请求
     * @param timeoutMillis 超时时间
     * @param url 请求的Url
     * @param body 请求体字节数组
     * @param requestMethod 请求的方法
     * @param contentType 请求的类型
     */
    Response send(long timeoutMillis, String url, byte[] body, int requestMethod, String contentType);

}
