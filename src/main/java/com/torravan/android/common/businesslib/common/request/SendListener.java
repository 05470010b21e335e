package com.torravan.android.common.businesslib.common.request;

public interface SendListener {
    /**
     * 队列全部发送成功，或某个请求重试后仍失败时回调<br>
     * 子线程回调<br>
     * @param success 是否发送成功
     */
    void onQueueDone(RetrySender sender, boolean success);
}
