/*
 * Turns image-request outcomes into monitoring records. init installs an ImageNetMonitor callback
 * whose handlers build a JSON extra, enrich it with addTimingInfo (which first adds
 * addNetworkInfo's bandwidth and Cronet flags), and pass the URL, a numeric type, the remote IP
 * and the duration to ImageRequestCollector. Failures are typed by classifyError, which picks a
 * coarse code from the exception class and then refines it from the message text, extracting the
 * remote IP when the message carries one. Each method first consults the static __fixer_ly06__
 * hook, and skips its own body when that hook returns a non-null result.
 */
package com.torravan.android.common.businesslib.common.network;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.frameworks.baselib.network.connectionclass.CdnBandwidthManager;
import com.dratafen.base.frameworks.baselib.network.connectionclass.NetBandwidthManager;
import com.dratafen.base.frameworks.baselib.network.http.exception.ClientProtocolException;
import com.dratafen.base.frameworks.baselib.network.http.exception.HttpResponseException;
import com.torravan.android.foundation.network.NoHttpResponseException;
import com.dratafen.base.frameworks.baselib.network.http.util.DownloadFileTooLargeException;
import com.dratafen.base.image.monitor.ImageRequestCollector;
import com.dratafen.base.net.config.NetConfig;
import com.dratafen.base.net.request.RequestInfo;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.common.businesslib.common.startup.BaseApplication;
import com.torravan.android.foundation.image.monitor.ImageNetMonitor;
import com.torravan.android.foundation.network.support.CronetConfigPrefs;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.net.ConnectException;
import java.net.NoRouteToHostException;
import java.net.PortUnreachableException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 网络请求监控上报处理
 */

public class NetErrorReporter {
    /**
     * Read at the start of init, addTimingInfo, addNetworkInfo and classifyError; while it is
     * null, each of them runs its own body.
     */
    private static volatile IFixer __fixer_ly06__;

    public static void init() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "()V", null, new Object[0]) != null) {
            return;
        }
        // Both handlers catch every Throwable, so a failure while building or recording the entry
        // never propagates back into whoever invokes the callback.
        ImageNetMonitor.setCallback(new ImageNetMonitor.Callback() {
            // The anonymous callback has its own hook field, separate from the outer class's one.
            private static volatile IFixer __fixer_ly06__;

            @Override
            public void onFailure(long duration, long sendTime, String url, RequestInfo requestInfo, Throwable throwable, JSONObject extra) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null &&
                        fixer.fix("a", "(JJLjava/lang/String;Lcom/dratafen/base/net/b/b;Ljava/lang/Throwable;Lorg/json/JSONObject;)V",
                                this,
                                new Object[]{duration, sendTime, url, requestInfo, throwable, extra})
                                != null) {
                    return;
                }
                try {
                    String[] ipHolder = new String[1];
                    // classifyError may fill ipHolder[0] from the exception message; the IP held
                    // by requestInfo is used only when that parsing left it empty.
                    int errorType = NetErrorReporter.classifyError(throwable, ipHolder);
                    if (StringUtils.isEmpty(ipHolder[0]) && requestInfo != null) {
                        ipHolder[0] = requestInfo.remoteIp;
                    }
                    // A caller-supplied extra is reused and mutated in place, so the timing keys
                    // land in that same object.
                    JSONObject jsonObject = extra == null ? new JSONObject() : extra;
                    addTimingInfo(requestInfo, jsonObject);
                    ImageRequestCollector.getInstance().record(url, errorType, ipHolder[0], duration, jsonObject);
                } catch (Throwable ignored) {

                }
            }

            @Override
            public void onSuccess(long duration, long sendTime, String url, RequestInfo requestInfo, Throwable throwable, JSONObject extra) {
                IFixer fixer = __fixer_ly06__;
                if (fixer != null &&
                        fixer.fix("b", "(JJLjava/lang/String;Lcom/dratafen/base/net/b/b;Ljava/lang/Throwable;Lorg/json/JSONObject;)V",
                                this,
                                new Object[]{duration, sendTime, url, requestInfo, throwable, extra})
                                != null) {
                    return;
                }
                try {
                    String[] ipHolder = new String[1];
                    // On success no message is parsed, so the IP comes from requestInfo whenever
                    // one is given.
                    if (StringUtils.isEmpty(ipHolder[0]) && requestInfo != null) {
                        ipHolder[0] = requestInfo.remoteIp;
                    }
                    JSONObject jsonObject = extra;
                    if (jsonObject == null) {
                        jsonObject = new JSONObject();
                    }
                    addTimingInfo(requestInfo, jsonObject);
                    // Successes are recorded with the fixed type 200, in the same slot where
                    // failures carry a classifyError code.
                    ImageRequestCollector.getInstance().record(url, 200, ipHolder[0], duration, jsonObject);
                } catch (Throwable ignored) {

                }
            }
        });
    }

    public static void addTimingInfo(RequestInfo requestInfo, JSONObject json) {
        IFixer fixer = __fixer_ly06__;
        if (fixer == null || fixer.fix("a", "(Lcom/dratafen/base/net/b/b;Lorg/json/JSONObject;)V", null, new Object[]{requestInfo, json}) == null) {
            // Nothing is written unless both requestInfo and json are non-null.
            if (requestInfo != null && json != null) {
                // Network info is added first and has its own try block, so a failure there never
                // blocks the timing fields below.
                addNetworkInfo(json);
                // A JSONException stops the remaining puts but keeps the keys already written.
                try {
                    json.put("requestStart", requestInfo.requestStart);
                    json.put("responseBack", requestInfo.responseBack);
                    json.put("completeReadResponse", requestInfo.completeReadResponse);
                    json.put("requestEnd", requestInfo.requestEnd);
                    json.put("recycleCount", requestInfo.recycleCount);
                    // The detailed timing_* breakdown is written only when timingSource is 0;
                    // other sources get just the coarse timestamps, recycle count, req_info and
                    // download flag.
                    if (requestInfo.timingSource == 0) {
                        json.put("timing_dns", requestInfo.timingDns);
                        json.put("timing_connect", requestInfo.timingConnect);
                        json.put("timing_ssl", requestInfo.timingSsl);
                        json.put("timing_send", requestInfo.timingSend);
                        json.put("timing_waiting", requestInfo.timingWaiting);
                        json.put("timing_receive", requestInfo.timingReceive);
                        json.put("timing_total", requestInfo.timingTotal);
                        json.put("timing_isSocketReused", requestInfo.timingIsSocketReused);
                        json.put("timing_totalSendBytes", requestInfo.timingTotalSendBytes);
                        json.put("timing_totalReceivedBytes", requestInfo.timingTotalReceivedBytes);
                        json.put("timing_remoteIP", requestInfo.remoteIp);
                    }
                    if (requestInfo.reqInfo != null) {
                        json.put("req_info", requestInfo.reqInfo);
                    }
                    json.put("download", requestInfo.download);
                } catch (JSONException e) {
                }
            }
        }
    }

    static void addNetworkInfo(JSONObject json) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lorg/json/JSONObject;)V", null, new Object[]{json}) != null) {
            return;
        }
        // Values are put in this order; any Throwable ends the sequence silently, leaving the
        // earlier keys in place.
        if (json != null) {
            try {
                json.put("nt_band_width", NetBandwidthManager.getInstance().getBandwidth());
                json.put("cdn_nt_band_width", CdnBandwidthManager.getInstance().getBandwidth());
                json.put("cronet_open", NetConfig.getInstance(BaseApplication.getInstance()).isCronetEnabled());
                json.put("cronet_plugin_install", CronetPluginManager.getInstance().isPluginInstalled());
                // Reads the stored has_cronet_crash flag, which defaults to false when it was
                // never written.
                json.put("cronet_crash", CronetConfigPrefs.getPrefs().getBoolean("has_cronet_crash", false));
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Maps a request failure to an error type and, where the message shows it, stores the remote IP in ipHolder[0].
     */
    public static int classifyError(Throwable throwable, String[] ipHolder) {
        IFixer fixer = __fixer_ly06__;
        String errno = null;
        // 1 is the result for a null throwable and for any throwable that matches none of the
        // classes below.
        int errtype = 1;
        if (fixer != null) {
            FixerResult fixResult = fixer.fix("a", "(Ljava/lang/Throwable;[Ljava/lang/String;)I", null, new Object[]{throwable, ipHolder});
            if (fixResult != null) {
                return (Integer) fixResult.value;
            }
        }
        if (throwable == null) {
            return 1;
        }
        // With no holder passed in, a local array lets the IP parsing run without the IP being
        // reported.
        if (ipHolder == null) {
            ipHolder = new String[1];
        }
        // An HttpResponseException reports its HTTP status code itself as the type.
        if (throwable instanceof HttpResponseException) {
            errtype = ((HttpResponseException) throwable).getStatusCode();
        } else if (throwable instanceof DownloadFileTooLargeException) {
            errtype = 20;
        } else if (!(throwable instanceof ConnectTimeoutException)) {
            if (!(throwable instanceof SocketTimeoutException)) {
                // BindException, ConnectException, NoRouteToHostException and
                // PortUnreachableException are SocketException subclasses, and SocketException and
                // UnknownHostException are IOException subclasses. These checks must stay ahead of
                // the broader branches, or their codes would never be reached.
                if (throwable instanceof BindException) {
                    errtype = 7;
                } else if (throwable instanceof ConnectException) {
                    errtype = 8;
                } else if (throwable instanceof NoRouteToHostException) {
                    errtype = 9;
                } else if (throwable instanceof PortUnreachableException) {
                    errtype = 10;
                } else if (throwable instanceof SocketException) {
                    String message = throwable.getMessage();
                    // Example: a SocketException with the message "Connection reset by peer" gives
                    // 6, while any other message, or none, gives 5.
                    errtype = message != null && message.indexOf("reset by peer") >= 0 ? 6 : 5;
                } else if (throwable instanceof UnknownHostException) {
                    errtype = 11;
                } else if (throwable instanceof NoHttpResponseException) {
                    errtype = 18;
                } else if (throwable instanceof ClientProtocolException) {
                    errtype = 19;
                } else if (throwable instanceof IOException) {
                    errtype = 4;
                }
            } else if (!StringUtils.isEmpty(throwable.getMessage()) && throwable.getMessage().contains("connect timed out")) {
                errtype = 2;
            } else {
                errtype = 3;
            }
        } else {
            errtype = 2;
        }
        // The second pass refines types 2, 8 and 4 from message text. Any exception here, such as
        // a null message, is swallowed and the first-pass type is returned.
        try {
            if (errtype == 2) {
                String message = throwable.getMessage();
                if (Logger.debug()) {
                    Logger.d("MonitorNetUtils", "SC_CONNECT_TIMEOUT " + message);
                }
                Matcher matcher = Pattern.compile("Connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})):(\\d+) +timed out").matcher(message);
                if (matcher.matches()) {
                    if (matcher.group(3) != null) {
                        ipHolder[0] = matcher.group(3);
                    } else if (matcher.group(4) != null) {
                        ipHolder[0] = matcher.group(4);
                    }
                }
                if (Logger.debug()) {
                    Logger.d("MonitorNetUtils", "SC_CONNECT_TIMEOUT ip " + ipHolder[0]);
                }
            } else if (errtype == 8) {
                // Only the cause is parsed, and only when it is itself a ConnectException;
                // otherwise the type stays 8.
                Throwable cause = throwable.getCause();
                if (cause != null && cause instanceof ConnectException) {
                    String message = cause.getMessage();
                    if (Logger.debug()) {
                        Logger.d("MonitorNetUtils", "SC_CONNECT_EXCEPTION " + message);
                    }
                    Matcher matcher = Pattern.compile("failed to connect to +([\\w\\.\\-]+)?/(\\[([a-zA-Z0-9:]+)\\]|(\\d{1,3}(\\.\\d{1,3}){3,3})) \\(port \\d+\\)( +after \\d+ms)?: +\\w+ failed: (E[A-Z]+) .*").matcher(message);
                    if (matcher.matches()) {
                        if (matcher.group(3) != null) {
                            ipHolder[0] = matcher.group(3);
                        } else if (matcher.group(4) != null) {
                            ipHolder[0] = matcher.group(4);
                        }
                        errno = matcher.group(7);
                        if (errno != null) {
                            if ("ECONNRESET".equals(errno)) {
                                errtype = 12;
                            } else if ("ECONNREFUSED".equals(errno)) {
                                errtype = 13;
                            } else if ("EHOSTUNREACH".equals(errno)) {
                                errtype = 14;
                            } else if ("ENETUNREACH".equals(errno)) {
                                errtype = 15;
                            } else if ("EADDRNOTAVAIL".equals(errno)) {
                                errtype = 16;
                            } else if ("EADDRINUSE".equals(errno)) {
                                errtype = 17;
                            }
                        }
                    }
                    if (Logger.debug()) {
                        Logger.d("MonitorNetUtils", "SC_CONNECT_EXCEPTION ip " + ipHolder[0] + " " + errno);
                    }
                }
            } else if (errtype == 4) {
                String message = throwable.getMessage();
                // indexOf(...) > 0 requires each token to appear after index 0. The checks run in
                // order, so a message containing both " EIO (I/O error)" and " ENOENT " becomes
                // 37.
                if (message.indexOf(" EIO (I/O error)") > 0) {
                    errtype = 37;
                } else if (throwable instanceof FileNotFoundException || message.indexOf(" ENOENT ") > 0 || message.indexOf("No such file or directory") > 0) {
                    errtype = 33;
                } else if (message.indexOf(" ENOSPC ") > 0 || message.indexOf("No space left on device") > 0) {
                    errtype = 32;
                } else if (message.indexOf(" EDQUOT ") > 0) {
                    errtype = 34;
                } else if (message.indexOf(" EROFS ") > 0) {
                    errtype = 35;
                } else if (message.indexOf(" EACCES ") > 0) {
                    // A generic IOException with none of these tokens keeps type 4.
                    errtype = 36;
                }
            }
        } catch (Exception ignored) {
        }
        return errtype;
    }
}
