/*
 * Syncs the child's daily time limit to the child settings endpoint through BaseSyncTask.
 * pushTimeLimit posts a given limit right away, while loadAll rebuilds a single request from the
 * stored app settings. Both go through buildTimeLimitItem, which puts the limit into a JSON body.
 * checkResponse decides success by parsing the reply as a settings response. loadPending supplies
 * no stored requests, and the success and failure callbacks do nothing.
 */
package com.torravan.android.business.kidbase.sync;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.request.PendingRequest;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TimeLimitSyncer extends BaseSyncTask<Integer> {

    /**
     * Static hook checked first in each method; a non-null result from it replaces the method's
     * own logic.
     */
    private static volatile IFixer __fixer_ly06__;

    /**
     * Only method 1 can count as success; any other method returns false before the bytes are
     * read. Success also needs a non-empty body that parses with status code 0.
     */
    @Override
    protected boolean checkResponse(byte[] responseBytes, int method) {
        IFixer fixer = __fixer_ly06__;
        Api.GetSettingResponse response;
        int enabled = 0;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "([BI)Z", this, new Object[]{responseBytes, Integer.valueOf(method)});
            if (result != null) {
                return ((Boolean) result.value).booleanValue();
            }
        }
        if (method != 1) {
            return false;
        }
        // Empty bytes skip parsing and are treated as failure.
        if (ArrayUtils.isByteArrayEmpty(responseBytes)) {
            response = null;
        } else {
            response = ProtoParser.parseProto(responseBytes, new Api.GetSettingResponse());
        }
        if (response != null && response.baseResp.statusCode == 0) {
            enabled = 1;
        }
        if (enabled != 0) {
            return true;
        }
        return false;
    }

    /**
     * timeLimit is unboxed, so a null value throws. The built request is sent with the inherited
     * sendPost.
     */
    public void pushTimeLimit(Integer timeLimit) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Ljava/lang/Integer;)V", this, new Object[]{timeLimit}) != null) {
            return;
        }
        sendPost(buildTimeLimitItem(timeLimit.intValue()));
    }

    /**
     * Supplies no stored pending requests: the result is null unless the hook returns a list.
     */
    @Override
    protected List<PendingRequest> loadPending() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        return null;
    }

    @Override
    protected List<PendingRequest> loadAll() {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "()Ljava/util/List;", this, new Object[0]);
            if (result != null) {
                return (List) result.value;
            }
        }
        // The stored daily minutes are sent only while the daily restriction is enabled. When it
        // is off, the stored value is reset to 0 and 0 is sent; for example, a stored 60 with the
        // switch off becomes 0 both locally and in the request.
        int minutes = AppSettings.getInstance().dailyTimeRestrict.getValue().intValue();
        if (!AppSettings.getInstance().kidTimeRestrictDaily.isEnabled()) {
            AppSettings.getInstance().dailyTimeRestrict.setValue(0);
            minutes = 0;
        }
        List<PendingRequest> pendingRequests = new ArrayList<>();
        pendingRequests.add(buildTimeLimitItem(minutes));
        return pendingRequests;
    }

    /**
     * Builds the request for one value: the child id goes into the settings path, and the body is
     * JSON such as {"time_limit":45} for 45.
     */
    private PendingRequest buildTimeLimitItem(int timeLimit) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("b", "(I)Lcom/torravan/android/common/businesslib/common/j/d;", this, new Object[]{Integer.valueOf(timeLimit)});
            if (result != null) {
                return (PendingRequest) result.value;
            }
        }
        PendingRequest pendingRequest = new PendingRequest();
        try {
            pendingRequest.setUrl(String.format(ApiPaths.childSettingsPath, Long.valueOf(UserInfoStore.getChildId())));
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("time_limit", timeLimit);
            pendingRequest.setBody(jsonObject.toString());
        } catch (JSONException e) {
        }
        return pendingRequest;
    }

    /**
     * No follow-up work is done after a sync succeeds or fails.
     */
    @Override
    protected void onSyncSuccess(PendingRequest request, int method) {
    }

    @Override
    protected void onSyncFailure(PendingRequest request, int method) {
    }
}
