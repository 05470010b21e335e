/*
 * Installs a single NetworkMonitor callback that turns network-layer notifications into app log
 * events. Ticket mismatches are logged only for real mismatches, while other events are forwarded
 * unchanged. Every exception is swallowed, so logging never disturbs the request path.
 */
package com.torravan.android.common.businesslib.legacy.browser;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.net.request.RequestInfo;
import com.dratafen.base.net.utils.NetworkMonitor;
import com.gl.android.common.applog.AppLog;

import org.json.JSONObject;

public class TicketLogger
{
    public TicketLogger()
    {
    }

    /**
     * Replaces whatever callback NetworkMonitor held before, so it only needs to run once.
     */
    public static void registerTicketListener()
    {
        NetworkMonitor.setCallback(new NetworkMonitor.Callback() {
            @Override
            public void onTicketUnmatched(String url, String reqTicket, String rspTicket, RequestInfo info) {
                try {
                    // A missing url or request ticket leaves nothing to compare, so no event is
                    // sent.
                    if(StringUtils.isEmpty(url) || StringUtils.isEmpty(reqTicket)) {
                        return;
                    }

                    // Guards against being called with matching tickets; only an actual mismatch
                    // is logged.
                    if(StringUtils.equal(reqTicket, rspTicket)) {
                        return;
                    }

                    JSONObject eventJson = new JSONObject();
                    eventJson.put("url", url);
                    eventJson.put("req_ticket", reqTicket);
                    eventJson.put("res_ticket", rspTicket);
                    if(info != null && !StringUtils.isEmpty(info.remoteIp)) {
                        eventJson.put("remote_ip", info.remoteIp);
                    }

                    if(info != null) {
                        // Flags the request info itself, so code holding the same RequestInfo can
                        // see the mismatch.
                        info.ticketUnmatched = true;
                    }

                    AppLog.onEvent(null, "umeng", "req_ticket_unmatch", null, 0L, 0L, eventJson);
                } catch (Throwable t) {
                    ;
                }

            }

            @Override
            public void onEvent(String category, String action, int network, boolean isMobile, JSONObject extJson) {
                try {
                    // The network type and the mobile flag go into the two numeric fields, with
                    // isMobile encoded as 1 or 0.
                    AppLog.onEvent(null, "umeng", category, action, (long) network, (long) (isMobile?1:0), extJson);
                } catch (Throwable t) {
                    ;
                }

            }
        });
    }
}
