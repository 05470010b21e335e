/*
 * Transport reply: an HTTP status code and a parsed JSON body, which may be null.
 */
package com.dratafen.base.frameworks.core.monitor;

import org.json.JSONObject;

/**
 * <p>
 * 响应内容
 */
public class Response {
    public JSONObject body;
    public int statusCode;
}
