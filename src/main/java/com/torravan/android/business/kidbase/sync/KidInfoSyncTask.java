/*
 * Uploads the child's profile (nickname, gender and birth date) as a JSON body to
 * ApiPaths.childPath formatted with the current child id. A full sync goes through loadAll, which
 * builds one request from the values cached in AppSettings, while loadPending contributes nothing.
 * checkResponse accepts a method-3 reply whose status is 0 or 20003 and keeps it for
 * getUpdateChildInfoResponse, after which onSyncSuccess clears the cached values. saveKidInfo
 * writes the cached values into UserInfoStore and then sends them at once through saveChild. The
 * static __fixer_ly06__ hook can replace any method's result, as in the other sync tasks.
 */
package com.torravan.android.business.kidbase.sync;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.base.app.ApiPaths;
import com.torravan.android.business.kidbase.entity.b.Child;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.kidcommon.utils.ProtoParser;
import com.torravan.android.business.kidbase.modules.account.UserInfoStore;
import com.torravan.android.business.kidbase.sync.params.KidInfoParamsBean;
import com.torravan.android.common.businesslib.common.appsetting.AppSettings;
import com.torravan.android.common.businesslib.common.request.PendingRequest;
import com.torravan.android.common.businesslib.common.request.SendListener;
import com.torravan.android.common.businesslib.legacy.util.ArrayUtils;
import com.torravan.android.common.commonbase.utils.GsonProvider;

import java.util.ArrayList;
import java.util.List;

public class KidInfoSyncTask extends BaseSyncTask<Child> {
    private static volatile IFixer __fixer_ly06__;
    /**
     * Holds the last reply that passed checkResponse; null until one does and never reset
     * afterwards.
     */
    private Api.UpdateChildInfoResponse updateChildInfoResponse;

    public KidInfoSyncTask() {
    }

    /**
     * Only the listener is supplied; the first base-class argument is passed as null.
     */
    public KidInfoSyncTask(SendListener listener) {
        super(null, listener);
    }

    @Override
    protected List<PendingRequest> loadAll() {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("b", "()Ljava/util/List;", this, new Object[0])) != null) {
            return (List) fix.value;
        }
        // Reads the cached values at sync time; gender and birth date are unboxed, so the settings
        // must hold non-null values for them.
        KidInfoParamsBean kidInfoParams = new KidInfoParamsBean(AppSettings.getInstance().kidNick.getValue(), AppSettings.getInstance().kidGender.getValue().intValue(), AppSettings.getInstance().kidBirthDate.getValue().longValue());
        List<PendingRequest> requests = new ArrayList<>();
        requests.add(buildKidInfoRequest(kidInfoParams));
        return requests;
    }

    private PendingRequest buildKidInfoRequest(KidInfoParamsBean kidInfoParams) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/sync/params/KidInfoParamsBean;)Lcom/torravan/android/common/businesslib/common/j/d;", this, new Object[]{kidInfoParams})) != null) {
            return (PendingRequest) fix.value;
        }
        PendingRequest request = new PendingRequest();
        request.setUrl(String.format(ApiPaths.childPath, new Object[]{Long.valueOf(UserInfoStore.getChildId())}));
        request.setBody(GsonProvider.getInstance().getGson().toJson(kidInfoParams));
        return request;
    }

    @Override
    protected List<PendingRequest> loadPending() {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "()Ljava/util/List;", this, new Object[0])) != null) {
            return (List) fix.value;
        }
        // This task keeps no pending queue; null means nothing extra to send.
        return null;
    }

    @Override
    protected void onSyncSuccess(PendingRequest request, int method) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Lcom/torravan/android/common/businesslib/common/j/d;I)V", this, new Object[]{request, Integer.valueOf(method)})) != null) {
            return;
        }
        // Only method 3 counts as a completed upload; other codes leave AppSettings as they are.
        if (3 == method) {
            // Clear the locally cached kid info once it has been uploaded
            AppSettings.getInstance().kidNick.setValue("");
            AppSettings.getInstance().kidGender.setValue(Integer.valueOf(0));
            AppSettings.getInstance().kidBirthDate.setValue(Long.valueOf(0L));
        }
    }

    @Override
    protected void onSyncFailure(PendingRequest request, int method) {
    }

    @Override
    protected boolean checkResponse(byte[] data, int method) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "([BI)Z", this, new Object[]{data, Integer.valueOf(method)})) != null) {
            return ((Boolean) fix.value).booleanValue();
        }
        if (3 == method) {
            Api.UpdateChildInfoResponse response = null;
            if (!ArrayUtils.isByteArrayEmpty(data)) {
                response = ProtoParser.parseProto(data, new Api.UpdateChildInfoResponse());
            }
            // Statuses 0 and 20003 are both accepted; anything else, an empty payload or a method
            // other than 3 returns false and leaves the stored response unchanged.
            if (response != null && (response.baseResp.statusCode == 0 || response.baseResp.statusCode == 20003)) {
                this.updateChildInfoResponse = response;
                return true;
            }
        }
        return false;
    }

    public void saveChild(Child child) {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/b/a;)V", this, new Object[]{child})) != null) {
            return;
        }
        // Only the nickname comes from child; gender and birth date are read from UserInfoStore,
        // so they must already be current there.
        String nick = child.getNickname();
        if (nick == null) {
            nick = "";
        }
        // The request is sent immediately through sendDelete rather than queued.
        sendDelete(buildKidInfoRequest(new KidInfoParamsBean(nick, UserInfoStore.getGender(), UserInfoStore.getBirthdate())));
    }

    public void saveKidInfo() {
        FixerResult fix = null;
        if (__fixer_ly06__ != null && (fix = __fixer_ly06__.fix("c", "()V", this, new Object[0])) != null) {
            return;
        }
        String nick = AppSettings.getInstance().kidNick.getValue();
        int gender = AppSettings.getInstance().kidGender.getValue().intValue();
        // The stored birth date is divided by 1000 before the check, so a stored 1,500,000 becomes
        // 1500 and any stored value below 1000 becomes 0 and blocks the save.
        long birth = AppSettings.getInstance().kidBirthDate.getValue().longValue() / 1000;
        // All three must be set, a non-empty nickname, a gender above 0 and a scaled birth date
        // above 0, or nothing is saved or sent.
        if (nick != null && !nick.isEmpty() && gender > 0 && birth > 0) {
            // UserInfoStore is written before saveChild runs because saveChild reads gender and
            // birth date back from UserInfoStore, not from the Child it receives.
            UserInfoStore.save(UserInfoStore.getChildId(), nick, birth, gender);
            saveChild(new Child(UserInfoStore.getChildId(), nick, birth, gender));
        }
    }

    public Api.UpdateChildInfoResponse getUpdateChildInfoResponse() {
        return this.updateChildInfoResponse;
    }
}
