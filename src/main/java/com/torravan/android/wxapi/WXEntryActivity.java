/*
 * Handles a message that WeChat delivers to the app. When the attached media is an app-extension
 * object, a link is read from its extInfo JSON and acted on. A non-empty "localUrl" wins and is
 * broadcast with the openurl action. Only when it is empty is "openurl" tried, and that link is
 * passed to AdsAppActivity.handleUri with this package's name. A set static IFixer whose fix call
 * returns non-null takes over the whole handling.
 */
package com.torravan.android.wxapi;

import android.content.Intent;
import android.text.TextUtils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.schema.AdsAppActivity;
import com.torravan.android.common.commonaction.weixin.WeixinResultActivity;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;

import org.json.JSONObject;

public class WXEntryActivity extends WeixinResultActivity {
   private static volatile IFixer __fixer_ly06__;

   public WXEntryActivity() {
   }

   @Override
   public void handleShowMessage(ShowMessageFromWX.Req req) {
      IFixer fixer = __fixer_ly06__;
      if(fixer == null || fixer.fix("a", "(Lcom/tencent/mm/opensdk/modelmsg/ShowMessageFromWX$Req;)V", this, new Object[]{req}) == null) {
         if(req.message.mediaObject instanceof WXAppExtendObject) {
            try {
               WXAppExtendObject mediaObject = (WXAppExtendObject)req.message.mediaObject;
               // Malformed extInfo makes this constructor throw a JSONException; the catch below
               // only logs it, so the message is dropped without further action.
               JSONObject extInfo = new JSONObject(mediaObject.extInfo);
               String url = extInfo.optString("localUrl");
               if(!TextUtils.isEmpty(url)) {
                  if(Logger.debug()) {
                     Logger.d("WXEnterActivity", "result url: " + url);
                  }

                  Intent intent = new Intent("com.gl.android.action.openurl");
                  intent.putExtra("open_url", url);
                  this.sendBroadcast(intent);
                  // Returning here keeps "openurl" from also being handled when both keys are
                  // present.
                  return;
               }

               url = extInfo.optString("openurl");
               if(!TextUtils.isEmpty(url)) {
                  AdsAppActivity.handleUri(this, url, this.getPackageName());
               }

            } catch (Exception e) {
               Logger.w("WXEnterActivity", "com.torravan.android.business.share.weixin call app error" + e.toString());
            }
         }
      }

   }
}
