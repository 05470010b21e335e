/*
 * Holds the first home-page popup from a protobuf response. parseFromPb copies its id, image URL
 * and jump link, and getActivityId later pulls the business_activity_id query parameter out of
 * that link. The getters return null until parseFromPb has stored a popup.
 */
package com.torravan.android.business.feed.model;

import android.text.TextUtils;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;

public class HomePopupParser implements RequestExecutor.PbMessage {
    private static volatile IFixer __fixer_ly06__;
    private long popupId;
    private String imageUrl;
    private String jumpSchema;
    /**
     * Cache for getActivityId. An empty value counts as not cached, so a link without the
     * parameter is parsed again on every call.
     */
    private String activityId;

    public HomePopupParser() {
    }

    public String getImageUrl() {
        return this.imageUrl;
    }

    public String getJumpSchema() {
        return this.jumpSchema;
    }

    /**
     * 从跳转链接的查询参数中取出 business_activity_id，结果会被缓存。
     */
    public String getActivityId() {
        IFixer fixer = __fixer_ly06__;
        if(fixer != null) {
            FixerResult result = fixer.fix("c", "()Ljava/lang/String;", this, new Object[0]);
            if(result != null) {
                return (String)result.value;
            }
        }

        if(!TextUtils.isEmpty(this.activityId)) {
            return this.activityId;
        } else if(TextUtils.isEmpty(this.jumpSchema)) {
            return "";
        } else if(!this.jumpSchema.contains("business_activity_id")) {
            return "";
        } else {
            String parsedId = "";
            String[] urlParts = this.jumpSchema.split("\\?");
            if(ArrayUtils.getArrayLength(urlParts) > 1) {
                String[] params = urlParts[urlParts.length - 1].split("&");
                if(ArrayUtils.getArrayLength(params) > 0) {
                    int index = 0;
                    int length = params.length;

                    while(true) {
                        if(index >= length) {
                            break;
                        }

                        String param = params[index];
                        // The first parameter containing the key wins, even a longer name that
                        // merely contains it. A value containing '=' keeps only the part before
                        // its next '=', so a=b=c gives b.
                        if(param != null && param.contains("business_activity_id")) {
                            String[] pair = param.split("=");
                            if(ArrayUtils.getArrayLength(pair) > 1) {
                                parsedId = pair[1].replace("\"", "");
                            }
                            break;
                        }

                        ++index;
                    }
                }
            }

            // Stored even when empty, but the isEmpty check above means only a non-empty id counts
            // as a cache hit.
            this.activityId = parsedId;
            return parsedId;
        }
    }

    @Override
    public void parseFromPb(Object response) {
        IFixer fixer = __fixer_ly06__;
        if(fixer == null || fixer.fix("parseFromPb", "(Ljava/lang/Object;)V", this, new Object[]{response}) == null) {
            // Other response types, a null array and an empty array all leave the fields
            // unchanged, and any popups after the first are ignored.
            if(response instanceof Api.GetHomePagePopupsResponse) {
                Api.HomePagePopup[] popups = ((Api.GetHomePagePopupsResponse)response).homePagePopups;
                if(popups != null && popups.length >= 1) {
                    Api.HomePagePopup popup = popups[0];
                    this.popupId = popup.id;
                    this.imageUrl = popup.imageUrl;
                    this.jumpSchema = popup.jumpSchema;
                }
            }
        }
    }
}
