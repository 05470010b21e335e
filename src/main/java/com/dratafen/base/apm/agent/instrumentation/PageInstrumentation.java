/*
 * Reports page show/hide events and named UI actions to MonitorTool. Both static entry points
 * first offer the call to an installed fixer and skip reporting when it returns a non-null result.
 */
package com.dratafen.base.apm.agent.instrumentation;

import android.support.annotation.Keep;

import com.dratafen.base.apm.agent.helper.IPageMonitor;
import com.dratafen.base.apm.agent.monitor.MonitorTool;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import org.json.JSONObject;

public class PageInstrumentation {
    // Hotfix hook; when set, a patched implementation may take over.
    private static volatile IFixer __fixer_ly06__;

    @Keep
    public static void onPageShowHideAction(Object activity, boolean show) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("onPageShowHideAction", "(Ljava/lang/Object;Z)V", null, new Object[]{activity, show});
            if (fix != null)
                return;
        }
        // The page's runtime class name identifies it in the report, and a null activity throws
        // here.
        String className = activity.getClass().getName();
        JSONObject params = new JSONObject();
        try {
            // Only pages implementing IPageMonitor get a label, and any exception from
            // getMonitorLabel or put is swallowed so the event is still reported.
            if (activity instanceof IPageMonitor) {
                params.put("label", ((IPageMonitor) activity).getMonitorLabel());
            }
        } catch (Exception ignore) {}
        MonitorTool.monitorUIAction(show ? "page_show" : "page_hide", className, params);
    }

    @Keep
    public static void onAction(String className, String method) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("onAction", "(Ljava/lang/String;Ljava/lang/String;)V", null, new Object[]{className, method});
            if (fix != null)
                return;
        }
        // No params object is built for plain actions, so null is passed.
        MonitorTool.monitorUIAction(method,className,null);
    }
}
