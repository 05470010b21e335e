/*
 * Hosts a web page in a fragment and connects its JsBridge to native behavior. onActivityCreated
 * installs a BrowserCallbackAdapter as the bridge delegate, reads an operation id from the
 * arguments and registers a login observer with the account service, and onDestroy detaches the
 * delegate. Requests from the page arrive through the adapter: back, share, favorites, login and
 * messages. The adapter forwards them to the hosting KidBrowserActivity, to services from
 * ServiceContainer, to a BridgeEventListener and to forwardDelegate. The page receives "visible"
 * and "invisible" events from onResume and onPause, paired by visibleNotified. A login started by
 * the page is held in pendingCallback until the observer reports true. Each method consults the
 * static fixer first.
 */
package com.torravan.android.business.kidbase.base.browser;

import android.app.Activity;
import android.arch.lifecycle.Observer;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.collection.CollectionHelper;
import com.dratafen.base.module.container.ServiceContainer;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.webbridge.AppBridge;
import com.torravan.android.business.kidbase.base.app.webbridge.JsBridge;
import com.torravan.android.business.kidbase.modules.account2.AccountService;
import com.torravan.android.business.kidbase.modules.action.ActionModule;
import com.torravan.android.business.kidbase.modules.common.BaseWebViewFragment;
import com.torravan.android.business.kidbase.modules.favorite.KidFavoriteManager;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.request.RetrySender;
import com.torravan.android.common.businesslib.common.request.SendListener;
import com.torravan.android.common.businesslib.legacy.activity.browser.OperationVisibilityListener;
import com.torravan.android.common.commonaction.ActionDialog;
import com.torravan.android.common.commonaction.ActionCallback;
import com.torravan.android.common.commonaction.config.ShareConfig;
import com.torravan.android.common.commonbase.lifecycle.AppContext;

import java.util.List;

import org.json.JSONObject;

public class KidBrowserFragment extends BaseWebViewFragment implements CollectionHelper.CollectionCallback {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Set when a "visible" event was sent, so onPause sends "invisible" only after a matching
     * onResume.
     */
    protected boolean visibleNotified = false;
    /**
     * The delegate this fragment put on the JsBridge; while it is non-null, onDestroy clears the
     * bridge's delegate.
     */
    private AppBridge hostDelegate;
    /**
     * Read from the "operation_id" argument, -1 when absent; only a positive value is added to the
     * login source in requestLogin.
     */
    long operationId = 0;
    /**
     * Optional receiver of page messages; dispatchJsEvent does nothing while it is null.
     */
    private BridgeEventListener jsEventListener;
    /**
     * Second receiver of page messages; sendMessage passes each message to it after the listener.
     */
    AppBridge forwardDelegate;
    CollectionHelper collectionHelper = new CollectionHelper(this);
    /**
     * Login callback from the page, waiting for the account observer to report a login; each new
     * requestLogin replaces it.
     */
    JsBridge.LoginCallback pendingCallback;
    /**
     * Set by the adapter's onDomReady once the page's DOM is loaded.
     */
    boolean pageLoaded;

    /**
     * Receives the keyword, type and parameters of each message the page sends through the bridge.
     */
    public interface BridgeEventListener {
        void onBridgeEvent(String keyword, String type, JSONObject params);
    }

    void dispatchJsEvent(String keyword, String type, JSONObject params) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Lorg/json/JSONObject;)V", this, new Object[]{keyword, type, params}) == null) && this.jsEventListener != null) {
            this.jsEventListener.onBridgeEvent(keyword, type, params);
        }
    }

    @Override
    public void loadContent() {
        IFixer iFixer = __fixer_ly06__;
        // Acts only once the view exists; otherwise the call is ignored.
        if ((iFixer == null || iFixer.fix("a", "()V", this, new Object[0]) == null) && isViewCreated()) {
            // Flip the day-mode flag in the url when it does not match the current mode
            if (!StringUtils.isEmpty(this.url) && (this.optionFlag ? this.url.contains("tt_daymode=1") : this.url.contains("tt_daymode=0"))) {
                // replaceAll rewrites every occurrence; for example, with optionFlag true,
                // "a?tt_daymode=1" becomes "a?tt_daymode=0" and is loaded in place of a reload.
                this.url = this.optionFlag ? this.url.replaceAll("tt_daymode=1", "tt_daymode=0") : this.url.replaceAll("tt_daymode=0", "tt_daymode=1");
                loadUrl(this.url);
                return;
            }
            // When the url already matches the mode, or is empty, the page is simply reloaded.
            reload();
        }
    }

    public void onResume() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onResume", "()V", this, new Object[0]) == null) {
            super.onResume();
            // True unless a subclass overrides canNotifyVisibility to suppress the events.
            if (canNotifyVisibility()) {
                this.visibleNotified = true;
                sendVisibilityChange(true);
            }
        }
    }

    public void onPause() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onPause", "()V", this, new Object[0]) == null) {
            super.onPause();
            if (this.visibleNotified) {
                this.visibleNotified = false;
                Activity act = getActivity();
                // No "invisible" event is sent when the activity is gone or finishing, but
                // visibleNotified is still cleared so the next resume sends "visible" again.
                if (act != null && !act.isFinishing()) {
                    sendVisibilityChange(false);
                }
            }
        }
    }

    public void onDestroy() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onDestroy", "()V", this, new Object[0]) == null) {
            super.onDestroy();
            // The bridge's delegate is cleared only when this fragment installed one.
            if ((this.jsBridge instanceof JsBridge) && this.hostDelegate != null) {
                ((JsBridge) this.jsBridge).setDelegate(null);
            }
        }
    }

    /**
     * Returns true by default; subclasses override it to stop the visibility events.
     */
    public boolean canNotifyVisibility() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("e", "()Z", this, new Object[0]);
            if (fix != null) {
                return ((Boolean) fix.value).booleanValue();
            }
        }
        return true;
    }

    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("onCreateView", "(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Landroid/os/Bundle;)Landroid/view/View;", this, new Object[]{layoutInflater, viewGroup, bundle});
            if (fix != null) {
                return (View) fix.value;
            }
        }
        View view = super.onCreateView(layoutInflater, viewGroup, bundle);
        // setWebContentsDebuggingEnabled exists from KitKat on; it is a static WebView switch, so
        // the app setting applies to every WebView in the process.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled(AppSettings.getInstance().webViewDebuggable.isEnabled());
        }
        return view;
    }

    public void onActivityCreated(Bundle bundle) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("onActivityCreated", "(Landroid/os/Bundle;)V", this, new Object[]{bundle}) == null) {
            Bundle arguments = getArguments();
            if (arguments != null) {
                // Writes the pull-refresh flag back explicitly, so an absent key is stored as
                // false before super.onActivityCreated runs.
                arguments.putBoolean("enable_pull_refresh", arguments.getBoolean("enable_pull_refresh", false));
            }
            super.onActivityCreated(bundle);
            // A delegate is installed only when the bridge is a JsBridge and createAppBridge
            // returns non-null.
            if (this.jsBridge instanceof JsBridge) {
                this.hostDelegate = createAppBridge();
                if (this.hostDelegate != null) {
                    ((JsBridge) this.jsBridge).setDelegate(this.hostDelegate);
                }
            }
            // A true value completes any pending page login with true; false or null leaves
            // pendingCallback in place.
            Observer loginObserver = new Observer() {
                private static volatile IFixer __fixer_ly06__;

                @Override
                public void onChanged(Object o) {
                    onLoginStateChanged((Boolean) o);
                }

                public void onLoginStateChanged(Boolean loggedIn) {
                    IFixer iFixer = __fixer_ly06__;
                    if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/Boolean;)V", this, new Object[]{loggedIn}) == null) && loggedIn != null) {
                        if (loggedIn.booleanValue()) {
                            if (KidBrowserFragment.this.pendingCallback != null) {
                                KidBrowserFragment.this.pendingCallback.onResult(true);
                            }
                            // Cleared after the call so each pending callback fires at most once.
                            KidBrowserFragment.this.pendingCallback = null;
                        }
                    }
                }
            };
            AccountService accountService = ServiceContainer.getService(AccountService.class, new Object[0]);
            if (accountService != null) {
                // Registered with this fragment passed as owner, and skipped when the account
                // service is unavailable.
                accountService.observeLogoutState(this, loginObserver);
            }
            // -1 when there are no arguments or no key.
            this.operationId = arguments != null ? arguments.getLong("operation_id", -1) : -1;
        }
    }

    /**
     * Returns a new BrowserCallbackAdapter; subclasses can override it to supply a different
     * delegate.
     */
    protected AppBridge createAppBridge() {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer != null) {
            FixerResult fix = iFixer.fix("d", "()Lcom/torravan/android/business/kidbase/base/app/a/a;", this, new Object[0]);
            if (fix != null) {
                return (AppBridge) fix.value;
            }
        }
        return new BrowserCallbackAdapter();
    }

    /**
     * Sends "visible" or "invisible" with the JSON {"code":"1"}; does nothing without a bridge,
     * and any exception from building or sending is swallowed.
     */
    protected void sendVisibilityChange(boolean visible) {
        IFixer iFixer = __fixer_ly06__;
        if ((iFixer == null || iFixer.fix("a", "(Z)V", this, new Object[]{Boolean.valueOf(visible)}) == null) && this.jsBridge != null) {
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put("code", "1");
                this.jsBridge.sendEvent(visible ? "visible" : "invisible", jSONObject);
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void handleMsg(Message message) {
        IFixer iFixer = __fixer_ly06__;
        if (iFixer == null || iFixer.fix("handleMsg", "(Landroid/os/Message;)V", this, new Object[]{message}) == null) {
            if (!isReady()) {
                return;
            }
        }
    }

    /**
     * Bridge delegate that turns page requests into calls on the hosting activity, services and
     * listeners; a request whose host check fails is ignored.
     */
    protected class BrowserCallbackAdapter extends AppBridge.AppBridgeStub {
        private static volatile IFixer __fixer_ly06__;

        @Override
        public void onDomReady(WebView webView) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Landroid/webkit/WebView;)V", this, new Object[]{webView}) == null) {
                KidBrowserFragment.this.pageLoaded = true;
            }
        }

        @Override
        public void goBack() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("c", "()V", this, new Object[0]) == null) {
                // Routes the page's back request through the host activity's own back handling.
                KidBrowserFragment.this.getActivity().onBackPressed();
            }
        }

        @Override
        public JSONObject getBackButtonFrame() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                FixerResult fix = iFixer.fix("e", "()Lorg/json/JSONObject;", this, new Object[0]);
                if (fix != null) {
                    return (JSONObject) fix.value;
                }
            }
            // Only a KidBrowserActivity host supplies the frame, taken from its share button
            // parameters; any other host yields null.
            FragmentActivity activity = KidBrowserFragment.this.getActivity();
            if (activity instanceof KidBrowserActivity) {
                return ((KidBrowserActivity) activity).getShareButtonParams();
            }
            return null;
        }

        @Override
        public void setOperationVisible(String key, int visible) {
            OperationVisibilityListener visibilityListener;
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;I)V", this, new Object[]{key, Integer.valueOf(visible)}) == null) {
                // Hosts that do not implement OperationVisibilityListener ignore the request.
                if (KidBrowserFragment.this.getActivity() instanceof OperationVisibilityListener) {
                    visibilityListener = (OperationVisibilityListener) KidBrowserFragment.this.getActivity();
                } else {
                    visibilityListener = null;
                }
                if (visibilityListener != null) {
                    visibilityListener.setOperationVisible(key, visible);
                }
            }
        }

        @Override
        public void onPageReady() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("b", "()V", this, new Object[0]) == null) {
                FragmentActivity activity = KidBrowserFragment.this.getActivity();
                // Tells a KidBrowserActivity host that the page is ready; other hosts ignore it.
                if (activity instanceof KidBrowserActivity) {
                    ((KidBrowserActivity) activity).onWebPageFinished();
                }
            }
        }

        @Override
        public void share(String imageUrl, String title, String description, String targetUrl) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V", this, new Object[]{imageUrl, title, description, targetUrl}) == null) {
                ShareConfig.ShareInfo shareInfo = new ShareConfig.ShareInfo();
                // The page's four values are copied into ShareInfo as given.
                shareInfo.targetUrl = targetUrl;
                shareInfo.imageUrl = imageUrl;
                shareInfo.title = title;
                shareInfo.description = description;
                ShareConfig config = new ShareConfig(shareInfo);
                // Position 0 and SHARE_STRESS_CHANNEL configure the share dialog; nothing is shown
                // when ActionModule is unavailable.
                config.position = 0;
                config.displayMode = ActionDialog.DisplayMode.SHARE_STRESS_CHANNEL;
                ActionModule module = ServiceContainer.getService(ActionModule.class, new Object[0]);
                if (module != null) {
                    module.handle(KidBrowserFragment.this.getActivity(), config, new ActionCallback.ActionCallbackAdapter<ShareConfig>() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onActionShown(ShareConfig shareConfig, int channel) {
                            IFixer iFixer = __fixer_ly06__;
                            // The channel the user picked is passed on only to a
                            // KidBrowserActivity host.
                            if ((iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/commonaction/a/a;I)V", this, new Object[]{shareConfig, Integer.valueOf(channel)}) == null) && (KidBrowserFragment.this.getActivity() instanceof KidBrowserActivity)) {
                                ((KidBrowserActivity) KidBrowserFragment.this.getActivity()).onShareChannelSelected(channel);
                            }
                        }

                        @Override
                        public void onActionReport(ShareConfig shareConfig, int i, JSONObject jSONObject) {
                        }

                        @Override
                        public void onActionChanged(ShareConfig shareConfig, int i) {
                        }
                    });
                }
            }
        }

        @Override
        public void showSharePanel(long id, String type) {
        }

        @Override
        public void hideBackButton() {
            IFixer iFixer = __fixer_ly06__;
            if ((iFixer == null || iFixer.fix("d", "()V", this, new Object[0]) == null) && (KidBrowserFragment.this.getActivity() instanceof KidBrowserActivity)) {
                ((KidBrowserActivity) KidBrowserFragment.this.getActivity()).hideBackButton();
            }
        }

        @Override
        public void sendMessage(String keyword, String type, JSONObject params) {
            IFixer iFixer = __fixer_ly06__;
            // Messages are dropped before the fragment is ready or when the keyword is empty.
            if ((iFixer == null || iFixer.fix("a", "(Ljava/lang/String;Ljava/lang/String;Lorg/json/JSONObject;)V", this, new Object[]{keyword, type, params}) == null) && KidBrowserFragment.this.isReady() && !StringUtils.isEmpty(keyword)) {
                // The listener receives the message first, then forwardDelegate.
                KidBrowserFragment.this.dispatchJsEvent(keyword, type, params);
                if (KidBrowserFragment.this.forwardDelegate != null) {
                    KidBrowserFragment.this.forwardDelegate.sendMessage(keyword, type, params);
                }
            }
        }

        @Override
        public void setFavorites(List<Long> ids, boolean add, JsBridge.FavoriteCallback callback) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Ljava/util/List;ZLcom/torravan/android/business/kidbase/base/app/a/b$a;)V", this, new Object[]{ids, Boolean.valueOf(add), callback}) == null) {
                // add true goes to syncAddFavorites and false to removeFavorites, both called with
                // 0 and a listener that reports the outcome.
                if (add) {
                    KidFavoriteManager.syncAddFavorites(ids, 0, new SendListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onQueueDone(RetrySender retrySender, boolean success) {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/j/a;Z)V", this, new Object[]{retrySender, Boolean.valueOf(success)}) == null) {
                                // The result is posted to the main handler, so callback.onResult
                                // runs on the main thread; a null callback is skipped there.
                                AppContext.getMainHandler().post(new Runnable() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void run() {
                                        IFixer iFixer = __fixer_ly06__;
                                        if ((iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) && callback != null) {
                                            callback.onResult(success);
                                        }
                                    }
                                });
                            }
                        }
                    });
                } else {
                    KidFavoriteManager.removeFavorites(ids, 0, new SendListener() {
                        private static volatile IFixer __fixer_ly06__;

                        @Override
                        public void onQueueDone(RetrySender retrySender, boolean success) {
                            IFixer iFixer = __fixer_ly06__;
                            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/common/businesslib/common/j/a;Z)V", this, new Object[]{retrySender, Boolean.valueOf(success)}) == null) {
                                // Same main-thread delivery as the add branch, reporting the
                                // removal's success flag.
                                AppContext.getMainHandler().post(new Runnable() {
                                    private static volatile IFixer __fixer_ly06__;

                                    @Override
                                    public void run() {
                                        IFixer iFixer = __fixer_ly06__;
                                        if ((iFixer == null || iFixer.fix("run", "()V", this, new Object[0]) == null) && callback != null) {
                                            callback.onResult(success);
                                        }
                                    }
                                });
                            }
                        }
                    });
                }
            }
        }

        @Override
        public void requestLogin(JsBridge.LoginCallback callback) {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer == null || iFixer.fix("a", "(Lcom/torravan/android/business/kidbase/base/app/a/b$b;)V", this, new Object[]{callback}) == null) {
                // Stored before login starts; the observer set up in onActivityCreated calls it
                // with true and clears it, while a false state leaves it pending.
                KidBrowserFragment.this.pendingCallback = callback;
                AccountService accountService = ServiceContainer.getService(AccountService.class, new Object[0]);
                // The login source is "op_activity" alone, or with the operation id appended, so
                // operationId 42 gives "op_activity_42".
                accountService.startLoginFrom(KidBrowserFragment.this.getActivity(), KidBrowserFragment.this.operationId > 0 ? String.format("%s_%d", "op_activity", Long.valueOf(KidBrowserFragment.this.operationId)) : "op_activity");
            }
        }
    }
}
