package com.dratafen.base.sdk.account.request.params;

public class RiskVerifyParams extends BaseLoginParams {
    public String mobile;
    public String ticket;
    public int scene;
    /**
     * Defaults to 30.
     */
    public int timeout;
    /**
     * Defaults to an empty string.
     */
    public String extra;
    /**
     * Defaults to -1.
     */
    public int retryCount = -1;
    public int level;
    /**
     * Filled from the error response when the error code is 1001.
     */
    public String dialogTips;

    public RiskVerifyParams(String mobile, String ticket, int scene, int level, int retry) {
        super(scene);
        this.mobile = mobile;
        this.ticket = ticket;
        this.scene = scene;
        timeout = 30;
        extra = "";
        this.level = level;
        retryCount = retry;
    }
}
