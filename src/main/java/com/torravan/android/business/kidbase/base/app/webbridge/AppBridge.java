/*
 * Declares the operations a web bridge can call on its host, typed with WebView, JSONObject and
 * JsBridge callback types. It also provides AppBridgeStub, a do-nothing implementation. In the
 * stub, every void method has an empty body. The two value-returning methods return 0 and null
 * unless the static IFixer hook supplies a value.
 */
package com.torravan.android.business.kidbase.base.app.webbridge;

import android.webkit.WebView;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;

import java.util.List;

import org.json.JSONObject;

public interface AppBridge {
    void onDomReady(WebView webView);

    void goBack();

    void handleResult(JSONObject result);

    JSONObject getBackButtonFrame();

    void showRefreshTip(String tip);

    void requestLogin(JsBridge.LoginCallback callback);

    void setBackButtonStyle(int style);

    void showSharePanel(long id, String type);

    void onPageReady();

    void share(String imageUrl, String title, String description, String targetUrl);

    int getNavigationBarSize();

    void setPanelHeight(int height);

    void sendMessage(String keyword, String type, JSONObject params);

    void setOperationVisible(String key, int visible);

    void hideBackButton();

    void setFavorites(List<Long> ids, boolean add, JsBridge.FavoriteCallback callback);

    /**
     * Every void method here is empty, so an instance can be passed wherever an AppBridge is
     * required but no host behavior is wanted. A subclass can override only the calls it handles.
     */
    public static class AppBridgeStub implements AppBridge {
        /**
         * Consulted only by getNavigationBarSize and getBackButtonFrame. When it is null, those
         * methods return their defaults.
         */
        private static volatile IFixer __fixer_ly06__;

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void showRefreshTip(String tip) {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void onDomReady(WebView webView) {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void requestLogin(JsBridge.LoginCallback callback) {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void showSharePanel(long id, String type) {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void share(String imageUrl, String title, String description, String targetUrl) {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void sendMessage(String keyword, String type, JSONObject params) {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public int getNavigationBarSize() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                // A non-null FixerResult must carry an Integer value, because it is cast and
                // unboxed here; any other type throws.
                FixerResult result = iFixer.fix("a", "()I", this, new Object[0]);
                if (result != null) {
                    return ((Integer) result.value).intValue();
                }
            }
            // Default size when there is no hook result.
            return 0;
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void setBackButtonStyle(int style) {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void goBack() {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void onPageReady() {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void setPanelHeight(int height) {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void handleResult(JSONObject result) {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public JSONObject getBackButtonFrame() {
            IFixer iFixer = __fixer_ly06__;
            if (iFixer != null) {
                // The hook's value is cast to JSONObject and returned as is, null included.
                FixerResult result = iFixer.fix("e", "()Lorg/json/JSONObject;", this, new Object[0]);
                if (result != null) {
                    return (JSONObject) result.value;
                }
            }
            // Without a hook result the frame is null, so callers of the stub must handle a null
            // frame.
            return null;
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void setOperationVisible(String key, int visible) {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void hideBackButton() {
        }

        @Override // com.torravan.android.business.kidbase.base.app.webbridge.AppBridge
        public void setFavorites(List<Long> ids, boolean add, JsBridge.FavoriteCallback callback) {
        }
    }
}
