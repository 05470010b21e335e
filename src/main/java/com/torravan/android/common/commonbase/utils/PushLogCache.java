/*
 * Buffers recent push log entries in memory until a caller drains them. JSON entries are kept per
 * instance and plain strings in a static list. JSON entries get a timestamp when added and are
 * flushed as one JSON string under "logs", while strings drain as a JSONArray. Both buffers drop
 * their oldest entry once they grow past 20. Every method first offers the call to the hook in
 * __fixer_ly06__.
 */
package com.torravan.android.common.commonbase.utils;

import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushLogCache {

    private static volatile IFixer __fixer_ly06__;

    private static volatile PushLogCache instance;

    /**
     * Shared and public. Its guard is the class lock taken by the two static synchronized methods,
     * not the instance lock.
     */
    public static final List<String> pendingStringLogs = new ArrayList<>();

    private ArrayList<JSONObject> jsonLogs = new ArrayList<>();

    private PushLogCache(){

    }

    public synchronized void addJsonLog(JSONObject jsonObject){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lorg/json/JSONObject;)V", this, new Object[]{jsonObject}) != null) {
            return;
        }
        if(jsonObject==null){
            return;
        }
        // Removal runs before the add, so the list peaks at 21. At 21 entries the oldest goes,
        // leaving 20, and the new entry makes 21 again.
        if(jsonLogs.size()>20){
            jsonLogs.remove(0);
        }
        try{
            // Changes the caller's object in place. If the put fails, the entry is still stored
            // without a timestamp.
            jsonObject.put("pushLogTime",formatTimestamp(System.currentTimeMillis()));
        }catch (JSONException ignored){}
        jsonLogs.add(jsonObject);
    }

    public synchronized String flushJsonLogs(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        // An empty buffer yields an empty string, not an empty "logs" wrapper.
        if(jsonLogs.size()==0){
            return "";
        }
        StringBuffer buffer=new StringBuffer();
        try {
            JSONObject jsonObject=new JSONObject();
            jsonObject.put("logs",new JSONArray(jsonLogs));
            buffer.append(jsonObject.toString());
        }catch (Throwable ignored){
        }
        // Cleared even if building the JSON failed. In that case those entries are dropped and an
        // empty string is returned.
        jsonLogs.clear();
        return buffer.toString();
    }

    private static String formatTimestamp(long currentTimeMillis) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "(J)Ljava/lang/String;", null, new Object[]{currentTimeMillis});
            if (result != null) {
                return (String) result.value;
            }
        }
        Calendar calendar = Calendar.getInstance();
        // Negative times skip formatting and come back as the plain number.
        if (currentTimeMillis < 0) {
            return Long.toString(currentTimeMillis);
        }
        calendar.setTimeInMillis(currentTimeMillis);
        // Formats month-day hour:minute:second.millis in the default time zone, with no year. Each
        // %t conversion consumes its own argument, hence six copies of the calendar.
        return String.format("%tm-%td %tH:%tM:%tS.%tL", calendar, calendar, calendar, calendar, calendar, calendar);
    }

    public static PushLogCache getInstance(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Lcom/torravan/android/common/commonbase/c/c;", null,
                    new Object[0]);
            if (result != null) {
                return (PushLogCache) result.value;
            }
        }
        // Double-checked locking. The volatile field ensures a second thread sees a fully built
        // instance.
        if(instance==null){
            synchronized (PushLogCache.class){
                if(instance==null){
                    instance=new PushLogCache();
                }
            }
        }
        return instance;
    }

    public static synchronized JSONArray drainStringLogs(){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("c", "()Lorg/json/JSONArray;", null, new Object[0]);
            if (result != null) {
                return (JSONArray) result.value;
            }
        }
        if(pendingStringLogs.size()>0){
            JSONArray jsonArray=new JSONArray(pendingStringLogs);
            pendingStringLogs.clear();
            return jsonArray;
        }
        // Returns null, not an empty array, when nothing is pending.
        return null;
    }

    public static synchronized void addStringLog(String log){
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/String;)V", null, new Object[]{log}) != null) {
            return;
        }
        // Null or empty strings are dropped without touching the list.
        if(TextUtils.isEmpty(log)){
            return;
        }
        if(pendingStringLogs.size()>20){
            pendingStringLogs.remove(0);
        }
        pendingStringLogs.add(log);
    }
}
