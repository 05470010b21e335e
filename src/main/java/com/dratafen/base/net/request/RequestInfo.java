package com.dratafen.base.net.request;

/**
 * What the network layer learned about one request: the server address, the times of its phases
 * (milliseconds since the epoch, or durations in milliseconds for the timing fields) and the bytes
 * moved. The monitoring hooks and the error reporters read it.
 */
public class RequestInfo {
    public String remoteIp;
    /** The caller's extra object (see RequestContext). */
    public Object extra;
    public boolean isDownloadFile;
    public boolean download;
    public String reqInfo;
    public boolean ticketUnmatched;

    public long requestStart;
    public long responseBack;
    public long completeReadResponse;
    public long requestEnd;
    public int recycleCount;

    /** 0 when the timing fields below were measured by this layer. */
    public int timingSource;
    public long timingDns;
    public long timingConnect;
    public long timingSsl;
    public long timingSend;
    public long timingWaiting;
    public long timingReceive;
    public long timingTotal;
    public boolean timingIsSocketReused;
    public long timingTotalSendBytes;
    public long timingTotalReceivedBytes;
}
