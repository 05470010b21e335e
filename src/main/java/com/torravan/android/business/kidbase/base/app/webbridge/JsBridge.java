/*
 * Bridges JavaScript calls from a web page into the app. It adds method names to the inherited
 * public, protected and legacy lists; dispatchMethod then matches each incoming message by method
 * name and either answers it here, hands it to the AppBridge delegate, or passes it to the
 * superclass. A reply takes one of two forms: the branch fills res and returns true, or it returns
 * false and a handler answers later through sendCallback with the message's callbackId, sometimes
 * from a dialog, permission or login callback. The delegate is held only through a weak reference,
 * so its uses check getDelegate for null. Like and follow state changes go through
 * dispatchActionStatus, which relays them to other bridges of this class, and each of those emits
 * a page_state_change event only after its page has registered for it through addEventListener.
 */
package com.torravan.android.business.kidbase.base.app.webbridge;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Pair;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.AppConfig;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.business.kidbase.modules.account2.AccountHelper;
import com.torravan.android.common.businesslib.common.ApiResponse;
import com.torravan.android.common.businesslib.common.activity.BaseActivity;
import com.torravan.android.common.businesslib.common.applog.AppLog2;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.ui.AbstractFragment;
import com.torravan.android.common.businesslib.common.util.DebugUtils;
import com.torravan.android.common.businesslib.common.util.PermissionHelper;
import com.torravan.android.common.businesslib.common.util.jsonbind.JsonUtils;
import com.torravan.android.common.businesslib.legacy.activity.browser.BrowserActivity;
import com.torravan.android.common.commonbase.ActivityTracker;
import com.torravan.android.common.commonbase.permission.PermissionListener;
import com.torravan.android.common.uilibrary.util.DialogHelper;
import com.torravan.android.common.uilibrary.dialog.CommonDialog;
import com.torravan.android.common.uilibrary.display.ToastUtils;
import com.torravan.android.foundation.download.download.DownloadListener2;
import com.torravan.android.foundation.download.download.DownloadRecordStore;
import com.torravan.android.foundation.download.download.DownloadTask;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsBridge extends com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge {
    /**
     * Shared hook for the whole class: when it is set, a guarded method passes its arguments to
     * fix() and, if that returns a non-null FixerResult, uses that result instead of running its
     * own body. Volatile, so a value assigned on one thread is seen by callers on any other.
     */
    private static volatile IFixer __fixer_ly06__;
    /**
     * Weak so the bridge does not keep the page's delegate reachable; once it is collected,
     * getDelegate returns null and every handler that needs it quietly does nothing.
     */
    private WeakReference<AppBridge> pageRef;
    /**
     * Also handed to the superclass constructor; kept here so subclasses in this package can read
     * it directly.
     */
    protected AppConfig appConfig;
    /**
     * Holds the last string given to parseMessageQueue, exactly as passed in.
     */
    private String messageQueue;
    private LinkedList<Pair<Long, String>> pendingPairs = new LinkedList<>();
    private boolean isLoaded = false;
    /**
     * Set to true the first time the page registers for page_state_change through
     * addEventListener, and not reset anywhere in this class; notifyPageState sends events only
     * while it is true.
     */
    private boolean listenerEnabled = false;
    private com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge.JsCallHandler pendingCallback = null;

    static {
        // Runs once when the class loads, so all instances share the entry. It puts
        // article_impression into the inherited static bridgeHosts map; handleBridgeUri below
        // consumes that host itself instead of passing it to the superclass.
        bridgeHosts.put("article_impression", Boolean.TRUE);
    }

    /**
     * Used by setFavorite: the delegate reports whether setting the favorites worked, and the
     * bridge turns that into a {"success": bool} callback to the page.
     */
    public interface FavoriteCallback {
        void onResult(boolean success);
    }

    /**
     * Used by requestLogin: the delegate reports the login outcome, which becomes code 1 for
     * logged in or 0 for not.
     */
    public interface LoginCallback {
        void onResult(boolean loggedIn);
    }

    private String lastUrl = null;
    private int state = 0;

    /**
     * downloadListener may be null, which is what the two-argument constructor passes.
     */
    public JsBridge(AppConfig appConfig, Context context, DownloadListener2 downloadListener) {
        super(appConfig, context, downloadListener);
        this.isLoaded = false;
        this.appConfig = appConfig;
    }

    /**
     * Same as the three-argument constructor with no download listener.
     */
    public JsBridge(AppConfig appConfig, Context context) {
        this(appConfig, context, null);
    }

    /**
     * Passing null drops the current delegate, so later bridge calls that need it become no-ops
     * until a new one is set.
     */
    public void setDelegate(AppBridge app) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/base/app/a/a;)V", this, new Object[]{app}) == null) {
            if (app == null) {
                this.pageRef = null;
            } else {
                this.pageRef = new WeakReference<>(app);
            }
        }
    }

    /**
     * Returns null when no delegate was set, when it was cleared, or when the weak reference has
     * been collected; callers must check.
     */
    public AppBridge getDelegate() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "()Lcom/torravan/android/business/kidbase/base/app/a/a;", this, new Object[0]);
            if (result != null) {
                return (AppBridge) result.value;
            }
        }
        WeakReference<AppBridge> weakReference = this.pageRef;
        if (weakReference != null) {
            return weakReference.get();
        }
        return null;
    }

    /**
     * A null URI or an empty host is ignored. The domReady host notifies the delegate with the
     * WebView and is then still passed to the superclass; article_impression is handled only here;
     * every other host goes straight to super.handleBridgeUri.
     */
    @Override
    public void handleBridgeUri(Uri uri) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Landroid/net/Uri;)V", this, new Object[]{uri}) == null) && uri != null) {
            // An exception from parsing or from the superclass handler is caught and dropped, so
            // handleBridgeUri does not throw to its caller.
            try {
                String host = uri.getHost();
                if (!StringUtils.isEmpty(host)) {
                    if ("log_event".equals(host) && uri.getQuery() != null) {
                        uri.getQuery().contains("slide_detail");
                    }
                    // No return after this block: the domReady URI still reaches
                    // super.handleBridgeUri through the else branch below.
                    if ("domReady".equals(host)) {
                        AppBridge delegate = getDelegate();
                        if (delegate != null) {
                            delegate.onDomReady(getWebView());
                        }
                    }
                    // Query values are parsed with 0 as the fallback for missing or malformed
                    // numbers, so a URI like article_impression?groupid=abc still parses without
                    // throwing.
                    if ("article_impression".equals(host)) {
                        DebugUtils.parseLongOrDefault(uri.getQueryParameter("groupid"), 0L);
                        long subjectId = DebugUtils.parseLongOrDefault(uri.getQueryParameter("subjectid"), 0L);
                        DebugUtils.parseLongOrDefault(uri.getQueryParameter("item_id"), 0L);
                        DebugUtils.parseIntOrDefault(uri.getQueryParameter("aggr_type"), 0);
                        int subjectSign = subjectId < 0L ? -1 : subjectId == 0L ? 0 : 1;
                    } else {
                        super.handleBridgeUri(uri);
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Names are appended after the superclass's own entries; the list is not checked for
     * duplicates.
     */
    @Override
    protected void addPublicMethods(List<String> list) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;)V", this, new Object[]{list}) == null) {
            super.addPublicMethods(list);
            list.add("is_visible");
            list.add("is_login");
            list.add("gamePause");
            list.add("gameContinue");
            WeakReference<Context> weakReference = this.contextRef;
            if (weakReference != null) {
                weakReference.get();
            }
        }
    }

    /**
     * pay is added here and also in addLegacyMethods, so it appears in both lists.
     */
    @Override
    protected void addProtectedMethods(List<String> list) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Ljava/util/List;)V", this, new Object[]{list}) == null) {
            super.addProtectedMethods(list);
            list.add("pay");
            WeakReference<Context> weakReference = this.contextRef;
            if (weakReference != null) {
                weakReference.get();
            }
            list.add("addEventListener");
            list.add("page_state_change");
            list.add("addChannel");
        }
    }

    @Override
    protected void addLegacyMethods(List<String> list) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Ljava/util/List;)V", this, new Object[]{list}) == null) {
            super.addLegacyMethods(list);
            list.add("pay");
        }
    }

    /**
     * The method branches are tested in order and the first name that matches decides the result;
     * a name matched by no branch, and goBack after its own handling, reaches super.dispatchMethod
     * at the end. Most branches that fill res return true, while those that answer later through
     * sendCallback, or not at all, return false.
     */
    @Override
    protected boolean dispatchMethod(com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge.JsMessage message, JSONObject res) throws JSONException {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/legacy/d/a$c;Lorg/json/JSONObject;)Z", this, new Object[]{message, res});
            if (result != null) {
                return (Boolean) result.value;
            }
        }
        // Read once up front; only the addEventListener branch uses it.
        WeakReference<Context> weakReference = this.contextRef;
        Context context = weakReference != null ? weakReference.get() : null;
        // Consumed here with no action, so the superclass never sees pay messages.
        if ("pay".equals(message.method)) {
            return false;
        }
        if ("comment".equals(message.method)) {
            handleComment(message.params, message.callbackId);
            return false;
        }
        if ("media_like".equals(message.method)) {
            setMediaLike(true, message.params);
            return false;
        }
        if ("media_unlike".equals(message.method)) {
            setMediaLike(false, message.params);
            return false;
        }
        if ("do_media_like".equals(message.method)) {
            return false;
        }
        if ("do_media_unlike".equals(message.method)) {
            return false;
        }
        // Replies code 1 only when the attached fragment is an AbstractFragment reporting isReady;
        // a missing, collected or other kind of fragment gives code 0.
        if ("is_visible".equals(message.method)) {
            Fragment fragment;
            if (fragmentRef != null) {
                fragment = fragmentRef.get();
            } else {
                fragment = null;
            }
            AbstractFragment page = null;
            if (fragment instanceof AbstractFragment) {
                page = (AbstractFragment) fragment;
            }
            if (page != null && page.isReady()) {
                getActivity();
                res.put("code", 1);
                return true;
            }
            res.put("code", 0);
            return true;
        }
        if ("is_login".equals(message.method)) {
            res.put("is_login", AccountHelper.isLoggedIn());
            return true;
        }
        // Already logged in answers code 1 at once; otherwise requestLogin answers later through
        // the callback, and the false return leaves res unused.
        if ("login".equals(message.method)) {
            if (AccountHelper.isLoggedIn()) {
                res.put("code", 1);
                return true;
            }
            requestLogin(message, res);
            return false;
        }
        // id goes through getLongField, so both 15 and "15" give 15, while a missing or
        // non-numeric id gives 0 and the reply code 0. A positive id yields code 1 even when no
        // delegate is there to show the panel.
        if ("sharePanel".equals(message.method)) {
            long id;
            String type;
            if (message.params != null) {
                id = getLongField(message.params, "id");
                type = message.params.optString("type");
            } else {
                type = "";
                id = 0L;
            }
            if (id <= 0L) {
                res.put("code", 0);
                return true;
            }
            getActivity();
            if (getDelegate() != null) {
                getDelegate().showSharePanel(id, type);
            }
            res.put("code", 1);
            return true;
        }
        if ("share_pgc".equals(message.method)) {
            // Same id check as sharePanel: a missing params object, missing id or non-positive id
            // answers code 0.
            if ((message.params != null ? getLongField(message.params, "id") : 0L) <= 0L) {
                res.put("code", 0);
                return true;
            }
            getActivity();
            getDelegate();
            res.put("code", 1);
            return true;
        }
        if ("addEventListener".equals(message.method)) {
            // Only a registration for page_state_change with a live context turns the flag on;
            // other names, or a repeat call once it is on, change nothing, yet every call still
            // answers code 1.
            if ("page_state_change".equals(message.params != null ? message.params.optString("name") : null) && !listenerEnabled && context != null) {
                listenerEnabled = true;
            }
            res.put("code", 1);
            return true;
        }
        // Page-reported state changes of the listed types are relayed to the other bridges;
        // ignoreSelf true keeps the page that sent the change from getting its own event back.
        if ("page_state_change".equals(message.method)) {
            res.put("code", 1);
            if (message.params != null) {
                String type = message.params.optString("type");
                if ("pgc_action".equals(type) || "user_action".equals(type) || "forum_action".equals(type)
                        || "concern_action".equals(type) || "wenda_rm".equals(type) || "wenda_digg".equals(type)
                        || "block_action".equals(type) || "stock_action".equals(type)) {
                    dispatchActionStatus(type, message.params, true);
                }
            }
            return true;
        }
        if ("addChannel".equals(message.method)) {
            if (message.params != null) {
                message.params.optString("web_url");
                message.params.optString("category");
                message.params.optString("category_id");
                message.params.optString("concern_id");
                message.params.optString("name");
                message.params.optInt("type");
                message.params.optInt("flag");
            }
            // Answers code 1 whether or not params were supplied.
            res.put("code", 1);
            return true;
        }
        if ("systemShare".equals(message.method)) {
            // The page receives 1 or 0 from shareBySystem, which reports false unless the fixer
            // hook supplies a value.
            res.put("code", shareBySystem(message.params) ? 1 : 0);
            return true;
        }
        if ("panelHeight".equals(message.method)) {
            setPanelHeight(message.params);
            return false;
        }
        if ("playNativeVideo".equals(message.method)) {
            playNativeVideo(message.params, message.callbackId);
            return false;
        }
        if ("playVideo".equals(message.method)) {
            playVideo(message.params, message.callbackId);
            return false;
        }
        if ("update_share".equals(message.method)) {
            updateShare(message.params);
            return false;
        }
        if ("displayRefreshTip".equals(message.method)) {
            displayRefreshTip(message.params);
            return false;
        }
        if ("setBrowserOpBtnVisible".equals(message.method)) {
            setOperationButtonsVisible(message.params);
            return false;
        }
        if ("refreshdone".equals(message.method)) {
            onRefreshDone(message.params);
            return false;
        }
        if ("onLoaded".equals(message.method)) {
            onPageLoaded();
            return false;
        }
        if ("toast".equals(message.method)) {
            showToast(message.params);
            return false;
        }
        // For a download matching the url whose status is 1 or 2, handleClick is called with that
        // status and the page gets {"status": 1}; any other case, including no activity, empty url
        // or no record, sends no callback.
        if ("gamePause".equals(message.method)) {
            Activity activity = getActivity();
            JSONObject params = message.params;
            if (params == null) {
                return false;
            }
            // optString returns an empty string for a missing url, which the isEmpty check
            // rejects.
            String url = params.optString("url");
            if (activity != null && !StringUtils.isEmpty(url)) {
                DownloadTask task = DownloadRecordStore.getInstance(activity).queryByUrl(url);
                if (task != null && (task.status == 2 || task.status == 1)) {
                    DownloadRecordStore.handleClick(activity, task.status, task.id);
                    try {
                        JSONObject data = new JSONObject();
                        data.put("status", 1);
                        sendCallback(message.callbackId, data);
                        return false;
                    } catch (Exception e) {
                        return false;
                    }
                }
            }
            return false;
        }
        // Status 4 calls handleClick and replies {"status": 2}; status 1 or 2 replies {"status":
        // 2} without touching the download; any other status or missing record sends nothing.
        if ("gameContinue".equals(message.method)) {
            Activity activity = getActivity();
            JSONObject params = message.params;
            if (params == null) {
                return false;
            }
            String url = params.optString("url");
            if (activity != null && !StringUtils.isEmpty(url)) {
                DownloadTask task = DownloadRecordStore.getInstance(activity).queryByUrl(url);
                if (task != null && task.status == 4) {
                    DownloadRecordStore.handleClick(activity, task.status, task.id);
                    try {
                        JSONObject data = new JSONObject();
                        data.put("status", 2);
                        sendCallback(message.callbackId, data);
                        return false;
                    } catch (Exception e) {
                    }
                } else if (task != null && (task.status == 1 || task.status == 2)) {
                    // Reached when the task is already in status 1 or 2: the reply is the same as
                    // for a resumed download, but handleClick is not called.
                    try {
                        JSONObject data = new JSONObject();
                        data.put("status", 2);
                        sendCallback(message.callbackId, data);
                        return false;
                    } catch (Exception e) {
                    }
                }
            }
            return false;
        }
        if ("requestChangeOrientation".equals(message.method)) {
            if (message.params == null) {
                return false;
            }
            // optInt yields 0 when the key is missing or not numeric, so an empty params object is
            // treated as orientation 0.
            int orientation = message.params.optInt("orientation");
            if (orientation == 0 || orientation == 1) {
                Context current = null;
                if (this.contextRef != null) {
                    current = this.contextRef.get();
                }
                // Only a BrowserActivity host can change orientation; with any other context the
                // request is dropped.
                if (current == null || !(current instanceof BrowserActivity)) {
                    return false;
                }
                // Maps the page's values onto applyOrientation: 0 becomes 1 and 1 becomes 2;
                // values other than 0 or 1 were already skipped above.
                if (orientation == 0) {
                    ((BrowserActivity) current).applyOrientation(1);
                } else if (orientation == 1) {
                    ((BrowserActivity) current).applyOrientation(2);
                }
            }
            return false;
        }
        if ("setBackButtonStyle".equals(message.method)) {
            setBackButtonStyle(message.params);
            return false;
        }
        if ("openCommodity".equals(message.method)) {
            openCommodity(message.params);
            return false;
        }
        if ("adInfo".equals(message.method)) {
            // Both values come from the inherited collectHandlerResult with no arguments and are
            // returned together in the same reply.
            res.put("cid", collectHandlerResult("cid", new Object[0]));
            res.put("log_extra", collectHandlerResult("log_extra", new Object[0]));
            return true;
        }
        // Its result becomes this dispatch's return value; without a fixer result handleUserFollow
        // reports false.
        if ("user_follow_action".equals(message.method)) {
            return handleUserFollow(message.params, res, message.callbackId);
        }
        // keyword and type are removed from the message's own params before the rest is passed as
        // extras, so the params object is changed in place. Example:
        // {"keyword":"cats","type":"video","page":2} sends keyword cats, type video and extras
        // {"page":2}.
        if ("search".equals(message.method)) {
            if (message.params != null) {
                String keyword = message.params.optString("keyword");
                AppBridge delegate = getDelegate();
                if (delegate != null && !StringUtils.isEmpty(keyword)) {
                    String type = message.params.optString("type");
                    message.params.remove("keyword");
                    message.params.remove("type");
                    delegate.sendMessage(keyword, type, message.params);
                }
            }
            return false;
        }
        // The dialog sends a callback only when its positive button is pressed, so this branch
        // returns false and leaves res empty.
        if ("confirm".equals(message.method)) {
            showConfirmDialog(message, res);
            return false;
        }
        if ("navigation_bar_size".equals(message.method)) {
            AppBridge delegate = getDelegate();
            // Answers 0 when no delegate is attached.
            res.put("size", delegate != null ? delegate.getNavigationBarSize() : 0);
            return true;
        }
        // setFavorite answers through the callback once the delegate reports back; res is not
        // filled.
        if ("favoriteAll".equals(message.method)) {
            setFavorite(message, res, true);
            return false;
        }
        if ("unfavoriteAll".equals(message.method)) {
            setFavorite(message, res, false);
            return false;
        }
        if ("eventTracker".equals(message.method)) {
            if (message.params != null) {
                // optJSONObject yields null when params has no object under that key, and the
                // event is logged anyway with that null value.
                AppLog2.logJson(message.params.optString("event"), message.params.optJSONObject("params"));
            }
            return true;
        }
        if ("pageReady".equals(message.method)) {
            AppBridge delegate = getDelegate();
            if (delegate != null) {
                delegate.onPageReady();
            }
            return true;
        }
        // getString throws if any of url, title, description or icon is missing, and a null params
        // object throws too; either way the exception is caught, nothing is shared, and the branch
        // still returns true.
        if ("share".equals(message.method)) {
            AppBridge delegate = getDelegate();
            try {
                String url = message.params.getString("url");
                String title = message.params.getString("title");
                String description = message.params.getString("description");
                String icon = message.params.getString("icon");
                if (delegate != null) {
                    delegate.share(icon, title, description, url);
                }
            } catch (Exception e) {
            }
            return true;
        }
        // After telling the delegate to go back, this branch does not return, so the message also
        // reaches super.dispatchMethod at the end.
        if ("goBack".equals(message.method)) {
            AppBridge delegate = getDelegate();
            if (delegate != null) {
                delegate.goBack();
            }
        } else {
            if ("hide_native_goback".equals(message.method)) {
                AppBridge delegate = getDelegate();
                if (delegate != null) {
                    delegate.hideBackButton();
                }
                return true;
            }
            // With a delegate the frame goes back through the callback and false is returned;
            // without one the reply is an empty res with true.
            if ("backButtonFrame".equals(message.method)) {
                AppBridge delegate = getDelegate();
                if (delegate != null) {
                    JSONObject frame = delegate.getBackButtonFrame();
                    sendCallback(message.callbackId, frame);
                    return false;
                }
                return true;
            }
            // Both permission calls answer through the callback after the system request
            // completes, so no synchronous result is given.
            if ("checkPermission".equals(message.method)) {
                checkPermission(message);
                return false;
            }
            if ("requestPermission".equals(message.method)) {
                requestPermission(message);
                return false;
            }
        }
        // Every name not consumed above, plus goBack, is handled by the superclass.
        return super.dispatchMethod(message, res);
    }

    /**
     * Does nothing, and sends no callback, when params or the delegate is missing. Otherwise the
     * "id" array is read entry by entry: empty strings are skipped and the rest go through
     * Long.valueOf. A non-numeric entry throws and ends the loop while keeping ids already read,
     * so ["12","","x","7"] gives [12]. A missing or non-array "id" throws before any id is read,
     * leaving the list empty, and the delegate is still called with it.
     */
    private void setFavorite(com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge.JsMessage message, JSONObject object, boolean add) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/legacy/d/a$c;Lorg/json/JSONObject;Z)V", this, new Object[]{message, object, Boolean.valueOf(add)}) == null) {
            AppBridge delegate = getDelegate();
            if (message.params != null && delegate != null) {
                List<Long> arrayList = new ArrayList<>();
                try {
                    JSONArray jSONArray = (JSONArray) message.params.get("id");
                    for (int i = 0; i < jSONArray.length(); i++) {
                        if (!TextUtils.isEmpty(jSONArray.getString(i))) {
                            arrayList.add(Long.valueOf(jSONArray.getString(i)));
                        }
                    }
                } catch (Exception e) {
                }
                // Captured so the anonymous callback can answer the original message after this
                // method has returned.
                final String callbackId = message.callbackId;
                delegate.setFavorites(arrayList, add, new FavoriteCallback() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onResult(boolean success) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(success)}) == null) {
                            // If put fails the page still receives a callback, with an empty
                            // object.
                            JSONObject result = new JSONObject();
                            try {
                                result.put("success", success);
                            } catch (JSONException e) {
                            }
                            JsBridge.this.sendCallback(callbackId, result);
                        }
                    }
                });
            }
        }
    }

    /**
     * With no delegate the page gets code -1 at once; otherwise the reply waits for the delegate's
     * LoginCallback, which writes 1 or 0 into the same result object before sending it.
     */
    private void requestLogin(final com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge.JsMessage message, JSONObject object) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/common/businesslib/legacy/d/a$c;Lorg/json/JSONObject;)V", this, new Object[]{message, object}) == null) {
            AppBridge delegate = getDelegate();
            // Built before the branch so both the immediate answer and the delegate's later
            // callback send this one object.
            final JSONObject result = new JSONObject();
            if (delegate == null) {
                try {
                    result.put("code", -1);
                } catch (JSONException e) {
                }
                sendCallback(message.callbackId, result);
                return;
            }
            delegate.requestLogin(new LoginCallback() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onResult(boolean loggedIn) {
                    IFixer iFixer = __fixer_ly06__;
                    if (iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(loggedIn)}) == null) {
                        try {
                            result.put("code", loggedIn ? 1 : 0);
                        } catch (JSONException e) {
                        }
                        JsBridge.this.sendCallback(message.callbackId, result);
                    }
                }
            });
        }
    }

    /**
     * Translates the page's names into Android permission strings: camera, audio and storage are
     * recognised and other names are skipped. If the list ends up empty, or "permission" holds
     * something other than an array, no request is made and no callback is sent. A missing
     * "permission" key makes get() throw, which answers success false. requestPermission below
     * follows the same steps.
     */
    private void checkPermission(final com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge.JsMessage message) {
        JSONArray jSONArray;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/legacy/d/a$c;)V", this, new Object[]{message}) == null) && message.params != null) {
            List<String> arrayList = new ArrayList<>();
            try {
                Object object = message.params.get("permission");
                if ((object instanceof JSONArray) && (jSONArray = (JSONArray) object) != null) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        String string = jSONArray.getString(i);
                        if ("camera".equals(string)) {
                            arrayList.add("android.permission.CAMERA");
                        } else if ("audio".equals(string)) {
                            arrayList.add("android.permission.RECORD_AUDIO");
                        } else if ("storage".equals(string)) {
                            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }
                    // A non-empty list is requested against the activity ActivityTracker reports
                    // as current, not the bridge's own context.
                    if (arrayList.size() > 0) {
                        String[] strArr = new String[arrayList.size()];
                        PermissionHelper.requestPermissions(ActivityTracker.getCurrentActivity(), arrayList.toArray(strArr), new PermissionListener() {
                            private static volatile IFixer __fixer_ly06__;

                            // Answers success true only once every requested permission is
                            // granted.
                            @Override
                            public void onAllGranted() {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                                    JSONObject result = new JSONObject();
                                    try {
                                        result.put("success", true);
                                    } catch (JSONException e) {
                                    }
                                    JsBridge.this.sendCallback(message.callbackId, result);
                                }
                            }

                            // A denial answers success false; the denied name itself is not sent
                            // to the page.
                            @Override
                            public void onPermissionDenied(String denied) {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{denied}) == null) {
                                    JSONObject result = new JSONObject();
                                    try {
                                        result.put("success", false);
                                    } catch (JSONException e) {
                                    }
                                    JsBridge.this.sendCallback(message.callbackId, result);
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                // A failure while reading the array or making the request still answers the page,
                // with success false.
                JSONObject result = new JSONObject();
                try {
                    result.put("success", false);
                } catch (JSONException e2) {
                }
                sendCallback(message.callbackId, result);
            }
        }
    }

    /**
     * Same mapping and replies as checkPermission: camera, audio and storage become Android
     * permission strings, and unknown names are skipped. Nothing is sent when nothing maps or
     * "permission" is not an array; a missing key answers success false through the catch.
     */
    private void requestPermission(final com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge.JsMessage message) {
        JSONArray jSONArray;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("b", "(Lcom/torravan/android/common/businesslib/legacy/d/a$c;)V", this, new Object[]{message}) == null) && message.params != null) {
            List<String> arrayList = new ArrayList<>();
            try {
                Object object = message.params.get("permission");
                if ((object instanceof JSONArray) && (jSONArray = (JSONArray) object) != null) {
                    for (int i = 0; i < jSONArray.length(); i++) {
                        String string = jSONArray.getString(i);
                        if ("camera".equals(string)) {
                            arrayList.add("android.permission.CAMERA");
                        } else if ("audio".equals(string)) {
                            arrayList.add("android.permission.RECORD_AUDIO");
                        } else if ("storage".equals(string)) {
                            arrayList.add("android.permission.WRITE_EXTERNAL_STORAGE");
                        }
                    }
                    // With no recognised names the method returns without requesting anything or
                    // answering the page.
                    if (arrayList.size() > 0) {
                        String[] strArr = new String[arrayList.size()];
                        // Result reporting mirrors checkPermission: all granted sends success
                        // true, a denial sends success false.
                        PermissionHelper.requestPermissions(ActivityTracker.getCurrentActivity(), arrayList.toArray(strArr), new PermissionListener() {
                            private static volatile IFixer __fixer_ly06__;

                            @Override
                            public void onAllGranted() {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) {
                                    JSONObject result = new JSONObject();
                                    try {
                                        result.put("success", true);
                                    } catch (JSONException e) {
                                    }
                                    JsBridge.this.sendCallback(message.callbackId, result);
                                }
                            }

                            @Override
                            public void onPermissionDenied(String denied) {
                                IFixer iFixer = __fixer_ly06__;
                                if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;)V", this, new Object[]{denied}) == null) {
                                    JSONObject result = new JSONObject();
                                    try {
                                        result.put("success", false);
                                    } catch (JSONException e) {
                                    }
                                    JsBridge.this.sendCallback(message.callbackId, result);
                                }
                            }
                        });
                    }
                }
            } catch (Exception e) {
                JSONObject result = new JSONObject();
                try {
                    result.put("success", false);
                } catch (JSONException e2) {
                }
                sendCallback(message.callbackId, result);
            }
        }
    }

    /**
     * Needs an activity plus non-null message, params and res; when any is missing no dialog is
     * shown and the page gets no answer. The prompt text comes from "text", which optString turns
     * into an empty string if absent.
     */
    private void showConfirmDialog(final com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge.JsMessage message, JSONObject object) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("c", "(Lcom/torravan/android/common/businesslib/legacy/d/a$c;Lorg/json/JSONObject;)V", this, new Object[]{message, object}) == null) {
            Activity activity = getActivity();
            if (activity != null && message != null && message.params != null && object != null) {
                CommonDialog.Builder builder = DialogHelper.createAlertDialogBuilder(activity);
                builder.setMessage(message.params.optString("text"));
                // One listener serves both buttons and tells them apart by which.
                DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
                    private static volatile IFixer __fixer_ly06__;

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        IFixer iFixer = __fixer_ly06__;
                        if (iFixer == null || iFixer.fix("onClick", "(Landroid/content/DialogInterface;I)V", this, new Object[]{dialog, Integer.valueOf(which)}) == null) {
                            // -2 is DialogInterface.BUTTON_NEGATIVE: the dialog closes with no
                            // callback. -1 is BUTTON_POSITIVE: the page gets {"code":"1"}, with
                            // the code as a string, before the dialog closes.
                            if (which == -2) {
                                dialog.dismiss();
                            } else if (which == -1) {
                                JsBridge.this.sendCallback(message.callbackId, JsonUtils.pairToJson("code", "1"));
                                dialog.dismiss();
                            }
                        }
                    }
                };
                // Negative and positive buttons, matching the two which values handled in the
                // listener.
                builder.setNegativeButton("取消", listener);
                builder.setPositiveButton("确定", listener);
                builder.show();
            }
        }
    }

    /**
     * Needs params and a live context. A non-empty type only causes the whole params object to be
     * written to the debug log; a url key, even with an empty value, is passed to openUrl, which
     * rejects empty strings.
     */
    private void openCommodity(JSONObject params) {
        Context context;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("b", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) == null) && params != null) {
            WeakReference<Context> weakReference = this.contextRef;
            if (weakReference != null) {
                context = weakReference.get();
            } else {
                context = null;
            }
            if (context != null) {
                String type = params.optString("type");
                if (!StringUtils.isEmpty(type)) {
                    Logger.d("JSAndroidObject", "web get params : " + params.toString());
                }
                if (params.has("url")) {
                    openUrl(context, params.optString("url"));
                }
            }
        }
    }

    private void openUrl(Context context, String url) {
        Activity activity;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;)V", this, new Object[]{context, url}) == null) && context != null && !StringUtils.isEmpty(url)) {
            // Only an Activity context is used; an application or service context makes openUrl do
            // nothing.
            if (context instanceof Activity) {
                activity = (Activity) context;
            } else {
                activity = null;
            }
            // Non-BaseActivity activities always pass; a BaseActivity passes only while isActive
            // reports true.
            if (activity != null && !(activity instanceof BaseActivity && !((BaseActivity) activity).isActive())) {
                AdsAppActivity.isSchemeOpenable(activity, url);
            }
        }
    }

    /**
     * A missing or non-numeric value makes optInt return 0, which still passes the check, so the
     * delegate then receives height 0; only negative values are dropped.
     */
    private void setPanelHeight(JSONObject params) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("c", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) == null) && params != null) {
            AppBridge delegate = getDelegate();
            if (delegate != null) {
                int height = params.optInt("value");
                if (height >= 0) {
                    delegate.setPanelHeight(height);
                }
            }
        }
    }

    /**
     * Same rule as setPanelHeight: a missing style arrives as 0 and reaches the delegate, while
     * negative styles are ignored.
     */
    private void setBackButtonStyle(JSONObject params) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("d", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) == null) && params != null) {
            AppBridge delegate = getDelegate();
            if (delegate != null) {
                int style = params.optInt("style");
                if (style >= 0) {
                    delegate.setBackButtonStyle(style);
                }
            }
        }
    }

    /**
     * The superclass sees the params first; the delegate gets them afterwards, and only when both
     * params and the delegate exist.
     */
    @Override
    protected void onParamsReady(JSONObject params) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) == null) {
            super.onParamsReady(params);
            AppBridge delegate = getDelegate();
            if (params != null && delegate != null) {
                delegate.handleResult(params);
            }
        }
    }

    /**
     * Needs a live activity and a delegate. Each object in the "data" array with a non-empty key
     * updates that key's visibility, and a missing visible field defaults to 1. Example:
     * {"data":[{"key":"share","visible":0},{"key":""},{"key":"more"}]} calls
     * setOperationVisible("share", 0) and setOperationVisible("more", 1) and skips the blank key.
     */
    private void setOperationButtonsVisible(JSONObject params) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("e", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) == null) && getActivity() != null) {
            AppBridge delegate = getDelegate();
            if (params != null && delegate != null) {
                JSONArray buttons = params.optJSONArray("data");
                if (buttons != null && buttons.length() > 0) {
                    for (int i = 0; i < buttons.length(); i++) {
                        JSONObject button = buttons.optJSONObject(i);
                        if (button != null) {
                            String key = button.optString("key");
                            if (!StringUtils.isEmpty(key)) {
                                delegate.setOperationVisible(key, button.optInt("visible", 1));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the refresh_tips text through the delegate only when an activity exists, the text is
     * non-empty and a delegate is attached.
     */
    private void displayRefreshTip(JSONObject params) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("f", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) == null) && getActivity() != null) {
            if (params != null) {
                String tip = params.optString("refresh_tips");
                if (!StringUtils.isEmpty(tip)) {
                    AppBridge delegate = getDelegate();
                    if (delegate != null) {
                        delegate.showRefreshTip(tip);
                    }
                }
            }
        }
    }

    private void updateShare(JSONObject params) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("g", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) == null) && getActivity() != null) {
            if (params != null) {
                if (params.optJSONObject("data") == null) {
                    return;
                }
                params.optLong("uid");
                params.optString("event_name");
                ApiResponse.optFlag(params, "from_detail", false);
            }
        }
    }

    /**
     * The answer comes only from the fixer hook; with no hook or a null result it is false, which
     * systemShare reports to the page as code 0.
     */
    private boolean shareBySystem(JSONObject params) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null) {
            return false;
        }
        FixerResult result = iFixer.fix("i", "(Lorg/json/JSONObject;)Z", this, new Object[]{params});
        if (result != null) {
            return ((Boolean) result.value).booleanValue();
        }
        return false;
    }

    private void playVideo(JSONObject params, String callbackId) {
    }

    /**
     * Shows the text with ToastUtils.showTextDefault; nothing appears when params or the activity
     * is missing or text is empty, and an exception while showing is dropped.
     */
    private void showToast(JSONObject params) {
        Activity activity;
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("h", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) == null) && params != null && (activity = getActivity()) != null) {
            try {
                String text = params.optString("text");
                String icon = params.optString("icon_type");
                if (!StringUtils.isEmpty(text)) {
                    if (!StringUtils.isEmpty(icon)) {
                        "icon_success".equals(icon);
                    }
                    ToastUtils.showTextDefault(activity, text);
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Runs on the receiving bridge. It sends nothing unless id is positive, action is non-null and
     * this bridge's page enabled the listener. Example: action pgc_action, id 42, status 1 sends
     * page_state_change with {"type":"pgc_action","id":42,"status":1}.
     */
    private void notifyPageState(String action, long id, int status) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;JI)V", this, new Object[]{action, Long.valueOf(id), Integer.valueOf(status)}) == null) && id > 0 && action != null && this.listenerEnabled) {
            try {
                JSONObject dataJson = new JSONObject();
                dataJson.put("type", action);
                dataJson.put("id", id);
                dataJson.put("status", status);
                sendEvent("page_state_change", dataJson);
            } catch (Exception e) {
            }
        }
    }

    private void handleComment(JSONObject params, String callbackId) {
    }

    /**
     * Needs a positive id. It writes status 1 for like or 0 for unlike into the caller's params
     * object, then relays it as pgc_action. Example: media_like with {"id":"42"} gives params
     * {"id":"42","status":1}, so other bridges emit pgc_action for id 42 with status 1.
     */
    private void setMediaLike(boolean liked, JSONObject params) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(ZLorg/json/JSONObject;)V", this, new Object[]{Boolean.valueOf(liked), params}) == null) && params != null) {
            long uid = getLongField(params, "id");
            if (uid > 0) {
                try {
                    params.put("status", boolToInt(liked));
                    dispatchActionStatus("pgc_action", params, true);
                } catch (JSONException e) {
                }
            }
        }
    }

    /**
     * Relays a change only when id is positive and status is 0 or 1; a missing status defaults to
     * -1 and is dropped, as is a null params object, since id stays 0. Per-action values are read
     * only while the host is alive, but the relay loop runs either way.
     */
    private void dispatchActionStatus(String action, JSONObject params, boolean ignoreSelf) {
        int status;
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Lorg/json/JSONObject;Z)V", this, new Object[]{action, params, Boolean.valueOf(ignoreSelf)}) == null) {
            long id = 0;
            if (params != null) {
                id = getLongField(params, "id");
                status = params.optInt("status", -1);
            } else {
                status = -1;
            }
            // Example: {"id":"7","status":2} is dropped because 2 is outside the accepted 0 and 1.
            if (id > 0 && (status == 0 || status == 1)) {
                if (isHostAlive()) {
                    if ("forum_action".equals(action)) {
                        String from = params.optString("from", "");
                        JSONObject extra = new JSONObject();
                        try {
                            extra.put("forum_id", id);
                        } catch (JSONException e) {
                        }
                        Context context = this.contextRef.get();
                        if (!StringUtils.isEmpty(from)) {
                            String suffix = "_" + from;
                        }
                    } else if ("concern_action".equals(action)) {
                        String from2 = params.optString("from", "");
                        JSONObject extra2 = new JSONObject();
                        try {
                            extra2.put("concern_id", id);
                        } catch (JSONException e2) {
                        }
                        Context context = this.contextRef.get();
                        if (!StringUtils.isEmpty(from2)) {
                            String suffix = "_" + from2;
                        }
                    } else if (!"donate_action".equals(action)) {
                        if ("block_action".equals(action)) {
                            params.optInt("status");
                            params.optLong("uid");
                        } else if ("stock_action".equals(action)) {
                            Context context = this.contextRef.get();
                        }
                    }
                }
                // Walks the inherited instances collection; only members of this subclass are
                // notified, and with ignoreSelf true this bridge is skipped. Each recipient then
                // applies its own listenerEnabled check in notifyPageState.
                for (com.torravan.android.common.businesslib.legacy.jsbridge.JsBridge bridge : instances) {
                    JsBridge other = null;
                    if (bridge instanceof JsBridge) {
                        other = (JsBridge) bridge;
                    }
                    if (other != null && (!ignoreSelf || other != this)) {
                        other.notifyPageState(action, id, status);
                    }
                }
            }
        }
    }

    /**
     * A fixer result decides first. If the checkJsSafeDomain setting is off, every URL counts as
     * trusted; if it is on, pages loaded from the bundled asset prefix are trusted, and everything
     * else is left to the superclass check.
     */
    @Override
    public boolean isTrustedUrl(String url) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Ljava/lang/String;)Z", this, new Object[]{url});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        if (!AppSettings.getInstance().checkJsSafeDomain.isEnabled()) {
            return true;
        }
        // startsWith is case-sensitive and matches only this exact file URL prefix.
        if (url != null && url.startsWith("file:///android_asset/guaguakids/")) {
            return true;
        }
        return super.isTrustedUrl(url);
    }

    @Override
    protected String getAppNameOverride() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("b", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        // A fixed name, returned whenever the fixer hook gives no result.
        return "NewsArticle";
    }

    private void onRefreshDone(JSONObject params) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("j", "(Lorg/json/JSONObject;)V", this, new Object[]{params}) == null) {
            Fragment fragment = this.fragmentRef != null ? this.fragmentRef.get() : null;
        }
    }

    private void onPageLoaded() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("l", "()V", this, new Object[0]) == null) {
            Fragment fragment = this.fragmentRef != null ? this.fragmentRef.get() : null;
        }
    }

    private void playNativeVideo(JSONObject params, String callbackId) {
    }

    /**
     * Stores the string as given; no parsing happens here.
     */
    public void parseMessageQueue(String messages) {
        this.messageQueue = messages;
    }

    /**
     * Static, so the fixer is called with a null target. The value is read as a string first, so
     * numbers and numeric strings both work: {"id":42} and {"id":"42"} give 42. A null object
     * gives 0, and so does any text Long.valueOf rejects, such as a missing key (an empty string),
     * "abc", "4.5" or a number beyond the long range.
     */
    public static long getLongField(JSONObject object, String name) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Lorg/json/JSONObject;Ljava/lang/String;)J", null, new Object[]{object, name});
            if (result != null) {
                return ((Long) result.value).longValue();
            }
        }
        if (object == null) {
            return 0;
        }
        String idStr = object.optString(name);
        try {
            return Long.valueOf(idStr).longValue();
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * The result comes only from the fixer hook; without one, false is returned and the
     * user_follow_action branch returns false.
     */
    private boolean handleUserFollow(JSONObject params, JSONObject jsonObject, String callbackId) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Lorg/json/JSONObject;Lorg/json/JSONObject;Ljava/lang/String;)Z", this, new Object[]{params, jsonObject, callbackId});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        return false;
    }

    private static int boolToInt(boolean val) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult result = iFixer.fix("a", "(Z)I", null, new Object[]{Boolean.valueOf(val)});
            if (result != null) {
                return ((Integer) result.value).intValue();
            }
        }
        // Maps true to 1 and false to 0, the status values dispatchActionStatus accepts.
        return val ? 1 : 0;
    }
}
