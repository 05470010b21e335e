/*
 * Builds and sends WeChat share requests for web pages and images, and registers the SDK API those
 * requests go through. registerWxApi must succeed before a share is sent: it creates and registers
 * the IWXAPI, reuses it while each check falls within 30 minutes of the last one, and on failure
 * sends diagnostic JSON to the WeixinCallback. sendWebpage copies its arguments into instance
 * fields, and createMediaObject, buildMessage and addThumbnail then read those fields to assemble
 * the message, so one instance carries one share's state at a time. shareImage reuses the
 * thumbnail fields left by an earlier call. shareToTimeline skips the SDK and opens WeChat's
 * timeline screen directly by intent.
 */
package com.torravan.android.common.commonaction.weixin;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.dratafen.base.common.utility.StringUtils;
import com.dratafen.base.common.utility.reflect.ReflectUtils;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.gl.android.common.applog.AppLog;
import com.torravan.android.R;
import com.torravan.android.common.commonaction.helper.ActionUtils;
import com.torravan.android.common.commonaction.helper.ShareImageUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.io.IOException;

import org.json.JSONObject;

public class WeixinShareSdk {
    private static volatile IFixer fixerRef = null;

    /**
     * Static slot for the share that is waiting for a WeChat response; WeixinResultActivity reads
     * it and sets it back to null, and because it is a single slot a new assignment replaces any
     * earlier pending share.
     */
    public static WeixinShareEntry pendingEntry;
    public static String LOG_TAG = "WeiXinShare";
    private IWXAPI api;
    public String title;
    public String description;
    public String webpageUrl;
    public boolean titleFirst = true;
    //默认分享的图片
    public int thumbResId = 0;
    //缩略图路径
    public String thumbPath = "";
    public boolean compressThumb = true;
    private Context context;
    private WeixinCallback callback;
    private int scene = 0;
    /**
     * Wall-clock milliseconds of the last successful registration or non-expired reuse check; 0
     * means never registered, which isRegistrationExpired treats as expired.
     */
    private long lastRegisterTime = 0;

    /**
     * cb receives registerWxApi's failure reports; with a null cb, a failure is seen only through
     * the false return value.
     */
    public WeixinShareSdk(Context context, WeixinCallback cb) {
        this.context = context;
        this.callback = cb;
    }

    /**
     * 分享到微信
     */
    public void shareWebpage(int scene, String title, String description, String webpage, String thumbPath, boolean compressThumb, boolean titleFirst) {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZ)V", this, new Object[]{Integer.valueOf(scene), title, description, webpage, thumbPath, Boolean.valueOf(compressThumb), Boolean.valueOf(titleFirst)}) == null) {
            // Passes iThumbRes 0, which makes sendWebpage fall back to the default drawable for
            // the thumbnail.
            sendWebpage(scene, title, description, webpage, thumbPath, compressThumb, titleFirst, 0);
        }
    }

    public void sendWebpage(int scene, String title, String description, String webpage, String thumbPath, boolean compressThumb, boolean titleFirst, int iThumbRes) {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;ZZI)V", this, new Object[]{Integer.valueOf(scene), title, description, webpage, thumbPath, Boolean.valueOf(compressThumb), Boolean.valueOf(titleFirst), Integer.valueOf(iThumbRes)}) == null) {
            try {
                if (false) {
                    throw (IOException) null;
                }
                // The arguments are stored on the instance because createMediaObject, buildMessage
                // and addThumbnail read these fields instead of taking parameters; a later share
                // on the same instance overwrites them.
                this.scene = scene;
                this.title = title;
                this.description = description;
                this.webpageUrl = webpage;
                this.thumbPath = thumbPath;
                this.compressThumb = compressThumb;
                this.titleFirst = titleFirst;
                // Any positive resource id is used as given; 0 or a negative value selects the
                // default drawable.
                if (iThumbRes > 0) {
                    this.thumbResId = iThumbRes;
                } else {
                    this.thumbResId = R.drawable.ep;
                }
                WXMediaMessage.IMediaObject mediaObject = createMediaObject(scene);
                // A null media object ends the share quietly, without calling the API.
                if (mediaObject == null) {
                    return;
                }
                WXMediaMessage msg = buildMessage(mediaObject, scene);
                //构造分享请求
                SendMessageToWX.Req req = new SendMessageToWX.Req();
                // The current time in milliseconds is the transaction id, so two requests built in
                // the same millisecond share an id.
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.scene = scene;
                req.message = msg;
                // Needs api to have been set by an earlier successful registerWxApi call on this
                // instance.
                api.sendReq(req);
            } catch (IOException e) {
                Logger.w(LOG_TAG, "get message execption" + e.toString());
            }
        }
    }

    public void shareImage(int scene, String imagePath) {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("a", "(ILjava/lang/String;)V", this, new Object[]{Integer.valueOf(scene), imagePath}) == null) {
            WXImageObject imageObject = new WXImageObject();
            imageObject.setImagePath(imagePath);
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObject;
            // Unlike sendWebpage, this does not set the thumbnail fields, so it uses whatever
            // thumbPath, compressThumb and thumbResId were left by the last web-page share or by
            // direct writes; on a fresh instance thumbResId is still 0.
            byte[] bytes = ShareImageUtils.toThumbBytes(this.thumbPath, this.compressThumb, this.thumbResId);
            // When no bytes can be made from thumbPath, ShareImageUtils attaches a thumbnail from
            // the thumbResId resource to msg instead.
            if (bytes == null) {
                ShareImageUtils.attachThumb(this.context, msg, this.thumbResId);
            } else {
                msg.thumbData = bytes;
            }
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = scene;
            this.api.sendReq(req);
        }
    }

    private WXMediaMessage buildMessage(WXMediaMessage.IMediaObject mediaObject, int iScene) {
        IFixer iFixer = fixerRef;
        if (iFixer != null) {
            FixerResult value = iFixer.fix("a", "(Lcom/tencent/mm/opensdk/modelmsg/WXMediaMessage$IMediaObject;I)Lcom/tencent/mm/opensdk/modelmsg/WXMediaMessage;", this, new Object[]{mediaObject, Integer.valueOf(iScene)});
            if (value != null) {
                return (WXMediaMessage) value.value;
            }
        }
        // A null media object yields a null message; sendWebpage only calls this after its own
        // null check.
        if (mediaObject == null) {
            Logger.w(LOG_TAG, "mediaObject is null");
            return null;
        }
        WXMediaMessage msg = new WXMediaMessage();
        //添加缩略图
        addThumbnail(msg);
        //长度截断处理
        final int TITLE_MAX_LEN = 500;
        final int DEC_MAX_LEN = 1000;
        // The limits count bytes in the default charset (UTF-8 on Android), not characters; for
        // example a title of 300 three-byte characters is 900 bytes and comes back as 166
        // characters, or 498 bytes.
        String sTitle = truncateToBytes(this.title, TITLE_MAX_LEN);
        String sDesc = truncateToBytes(this.description, DEC_MAX_LEN);

        msg.mediaObject = mediaObject;
        //为空判断
        if (TextUtils.isEmpty(sTitle)) {
            sTitle = context.getString(R.string.app_name);
        }
        if (TextUtils.isEmpty(sDesc)) {
            sDesc = context.getString(R.string.app_name);
        }

        if (titleFirst) {
            msg.title = sTitle;
            msg.description = sDesc;
        } else {
            msg.title = sDesc;
            msg.description = sDesc;
        }
        // For scene 0 the real title is set last and wins; for example titleFirst false with scene
        // 0 still ends with title sTitle and description sDesc.
        if (iScene == 0) {
            msg.title = sTitle;
        }
        return msg;
    }
    private void addThumbnail(WXMediaMessage msg) {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("a", "(Lcom/tencent/mm/opensdk/modelmsg/WXMediaMessage;)V", this, new Object[]{msg}) == null) {
            // A null message is logged and returned without a thumbnail.
            if (msg == null) {
                Logger.w(LOG_TAG, "addImage msg is null");
                return;
            }
            // Same thumbnail rule as shareImage: bytes made from thumbPath come first, and
            // otherwise the thumbResId resource is attached.
            byte[] thumbData = ShareImageUtils.toThumbBytes(this.thumbPath, this.compressThumb, this.thumbResId);
            if (thumbData == null) {
                ShareImageUtils.attachThumb(this.context, msg, this.thumbResId);
            } else {
                msg.thumbData = thumbData;
            }
        }
    }
    /**
     * Wraps the webpageUrl stored by sendWebpage in a WXWebpageObject.
     */
    private WXMediaMessage.IMediaObject createMediaObject(int scene) {
        WXMediaMessage.IMediaObject mediaObject;
        IFixer iFixer = fixerRef;
        if (iFixer != null) {
            FixerResult decValue = iFixer.fix("b", "(I)Lcom/tencent/mm/opensdk/modelmsg/WXMediaMessage$IMediaObject;", this, new Object[]{Integer.valueOf(scene)});
            if (decValue != null) {
                return (WXMediaMessage.IMediaObject) decValue.value;
            }
        }
        if (scene == 0) {
            mediaObject = new WXWebpageObject();
            ((WXWebpageObject) mediaObject).webpageUrl = this.webpageUrl;
        } else {
            mediaObject = new WXWebpageObject();
            ((WXWebpageObject) mediaObject).webpageUrl = this.webpageUrl;
        }
        return mediaObject;
    }
    public boolean registerWxApi(int scene) {
        IFixer iFixer = fixerRef;
        if (iFixer != null) {
            FixerResult value = iFixer.fix("a", "(I)Z", this, new Object[]{Integer.valueOf(scene)});
            if (value != null) {
                return ((Boolean) value.value).booleanValue();
            }
        }
        // An existing API is reused while isRegistrationExpired reports it fresh, and that check
        // also renews the timestamp, so regular use keeps the cached API alive.
        if (this.api != null && !isRegistrationExpired()) {
            return true;
        }
        String wxAppId = ActionUtils.getWxAppId();
        boolean isRegistered = false;
        // An empty app id skips creation and goes straight to the failure report, with
        // registerResult false.
        if (!StringUtils.isEmpty(wxAppId)) {
            long startTime = System.currentTimeMillis();
            //绑定API
            api = WXAPIFactory.createWXAPI(this.context, wxAppId, true);
            //注册api
            isRegistered = this.api.registerApp(wxAppId);
            //判断是否注册成功
            if (!isRegistered) {
                // A failed registerApp throws away the API object, so the next call builds and
                // registers a new one.
                this.api = null;
            } else {
                // Starts the 30-minute reuse window that isRegistrationExpired checks.
                this.lastRegisterTime = System.currentTimeMillis();
            }
            long duration = System.currentTimeMillis() - startTime;
            Logger.d(LOG_TAG, "init Wx: " + duration);
        }
        // Both success paths end here or above; the code below runs only when registration failed
        // or no app id was configured.
        if (this.api != null) {
            return true;
        }
        // The failure report gathers the AppLog signature hash (or a fixed marker when it is
        // null), the SDK signature-check result, the registration flag and the app id.
        String signatureHash = AppLog.getSignatureHash(this.context);
        String signatureCheck = checkAppSignature();
        if (signatureHash == null) {
            signatureHash = "failed_to_get_signature_hash";
        } else {
            signatureHash = "signature_hash " + signatureHash;
        }
        // An exception during put leaves the report partly filled, and it is still sent.
        JSONObject report = new JSONObject();
        try {
            report.put("validateAppSignatureResult", signatureCheck);
            report.put("registerResult", isRegistered);
            report.put("signatureHash", signatureHash);
            report.put("wxAppId", wxAppId);
        } catch (Exception e) {
        }
        if (this.callback != null) {
            int status;
            WeixinCallback weixinCallback = this.callback;
            // Same status mapping as WeixinResultActivity: scene 0 gives 2, and any other scene
            // gives 1.
            if (scene == 0) {
                status = 2;
            } else {
                status = 1;
            }
            weixinCallback.onResult(status, report);
        }
        // Always false at this point, because a successful registration has already returned true
        // above.
        return isRegistered;
    }

    private boolean isRegistrationExpired() {
        IFixer iFixer = fixerRef;
        if (iFixer != null) {
            FixerResult value = iFixer.fix("a", "()Z", this, new Object[0]);
            if (value != null) {
                return ((Boolean) value.value).booleanValue();
            }
        }
        // Expired when never registered or when 1,800,000 ms (30 minutes) have passed; for
        // example, with a stored time t, a check at t+1,799,999 returns false and moves the stored
        // time to now, while a check at t+1,800,000 returns true and leaves it alone.
        if (this.lastRegisterTime == 0 || System.currentTimeMillis() - this.lastRegisterTime >= 1800000) {
            return true;
        }
        this.lastRegisterTime = System.currentTimeMillis();
        return false;
    }

    private String checkAppSignature() {
        IFixer iFixer = fixerRef;
        if (iFixer != null) {
            FixerResult value = iFixer.fix("b", "()Ljava/lang/String;", this, new Object[0]);
            if (value != null) {
                return (String) value.value;
            }
        }
        // Finds WXApiImplComm by name and calls its static validateAppSignatureForPackage for the
        // WeChat package, turning the outcome into a readable string for the report instead of
        // throwing.
        loadWxApiImplClass();
        if (wxApiImplClass == null) {
            return "cannot get WXApiImplComm class";
        }
        Object result = ReflectUtils.invokeStaticMethod(wxApiImplClass, "validateAppSignatureForPackage", new Class[]{Context.class, String.class, Boolean.TYPE}, new Object[]{this.context, "com.tencent.mm", true});
        // Any non-Boolean result, null included, yields the does-not-return-boolean message.
        return result instanceof Boolean ? ((Boolean) result).booleanValue() ? "validateAppSignature success" : "validateAppSignature failure" : "validateAppSignatureForPackage doesnot return boolean type";
    }
    /**
     * Shared across instances; it stays null when the class can't be loaded, so each later call
     * tries the lookup again.
     */
    private static Class<?> wxApiImplClass;
    private static synchronized void loadWxApiImplClass() {
        IFixer iFixer = fixerRef;
        if (iFixer == null || iFixer.fix("c", "()V", null, new Object[0]) == null) {
            // The method is static synchronized, so concurrent callers do not fill the cache at
            // the same time.
            if (wxApiImplClass == null) {
                try {
                    // Every Throwable is swallowed, linkage errors included, which leaves the
                    // cache null.
                    wxApiImplClass = Class.forName("com.tencent.mm.opensdk.openapi.WXApiImplComm");
                } catch (Throwable th) {
                }
            }
        }
    }
    private static String truncateToBytes(String text, int maxBytes) {
        IFixer iFixer = fixerRef;
        if (iFixer != null) {
            FixerResult value = iFixer.fix("a", "(Ljava/lang/String;I)Ljava/lang/String;", null, new Object[]{text, Integer.valueOf(maxBytes)});
            if (value != null) {
                return (String) value.value;
            }
        }
        // Null or empty text, or a non-positive limit, gives an empty string, which buildMessage
        // then replaces with the app name.
        if (StringUtils.isEmpty(text) || maxBytes <= 0) {
            return "";
        }
        int length = text.getBytes().length;
        if (length <= maxBytes) {
            return text;
        }
        int charCount = text.length();
        // The character count is halved until the prefix fits, then the next loop grows it one
        // character at a time up to the longest fitting prefix, capped at twice the halved count;
        // for example 1200 ASCII characters with a 1000-byte limit halve to 600, grow until end is
        // 1001, and return the first 1000.
        while (length > maxBytes) {
            length = text.substring(0, charCount /= 2).getBytes().length;
        }
        int end = charCount;
        while (end < 2 * charCount && text.substring(0, end).getBytes().length <= maxBytes) {
            end++;
        }
        return text.substring(0, end - 1);
    }

    /**
     * 分享图片到朋友圈
     *
     * @param context    context
     * @param imagePath  分享图片
     * @param shareTitle 分享标题
     *
     * @return 是否分享
     */
    public static boolean shareToTimeline(Context context, String imagePath, String shareTitle) {
        IFixer iFixer = fixerRef;
        if (iFixer != null) {
            FixerResult value = iFixer.fix("a", "(Landroid/content/Context;Ljava/lang/String;Ljava/lang/String;)Z", null, new Object[]{context, imagePath, shareTitle});
            if (value != null) {
                return ((Boolean) value.value).booleanValue();
            }
        }
        // Starts WeChat's ShareToTimeLineUI activity directly with a SEND intent for images,
        // passing shareTitle as the Kdescription extra.
        try {
            Intent intent = new Intent();
            intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
            intent.setAction("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("Kdescription", shareTitle);
            // CLEAR_TASK works only together with NEW_TASK and clears any existing task of the
            // target before starting it; NEW_TASK also lets a non-activity context start it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            File file = new File(imagePath);
            // A missing file still opens the share screen, just without an image stream.
            if (file.exists()) {
                intent.putExtra("android.intent.extra.STREAM", Uri.fromFile(file));
            }
            // Any failure, such as the activity not being found, is logged and returned as false;
            // true only means the activity was started.
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {
            Logger.throwException(e);
            return false;
        }
    }
}
