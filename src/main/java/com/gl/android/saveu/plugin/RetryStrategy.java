package com.gl.android.saveu.plugin;

/**
 * 重试策略接口 <br/>
 * 
 */
public interface RetryStrategy {

    /**
     * 重试策略 <br>
     */
    void retry() throws DownloadRetryException;
}
