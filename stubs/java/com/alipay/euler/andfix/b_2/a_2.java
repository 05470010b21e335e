// A stand-in for AndFix (com.alipay.euler.andfix, the maker's build of it): its patch-event listener.
package com.alipay.euler.andfix.b_2;

import org.json.JSONObject;

public interface a_2 {
    void a(String event, JSONObject params);
}
