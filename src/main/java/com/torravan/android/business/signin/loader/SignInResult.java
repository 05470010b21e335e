/*
 * Holds one page of user stickers parsed from a GetUserStickersResponse, together with the paging
 * maps for the neighbouring pages. parseFromPb casts and forwards to applyResponse, which converts
 * each API sticker through UserSticker.fromPb and replaces the stored list; getStickers and
 * toString then read that state. The stored list always comes from the last applied response that
 * carried a sticker array.
 */
package com.torravan.android.business.signin.loader;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.business.kidbase.entity.sticker.UserSticker;
import com.torravan.android.common.businesslib.legacy.util.CollectionUtils;
import com.torravan.android.common.commonbase.request.RequestExecutor;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SignInResult implements RequestExecutor.PbMessage {
    private static volatile IFixer __fixer_ly06__;
    public Map<String, String> prevPaging;
    public Map<String, String> nextPaging;
    private List<UserSticker> stickers;

    @Override
    public void parseFromPb(Object response) {
        // The cast throws ClassCastException for any other response type; null passes through and
        // is ignored below.
        applyResponse((Api.GetUserStickersResponse) response);
    }

    public void applyResponse(Api.GetUserStickersResponse res) {
        // A non-null fixer result means the call was handled elsewhere and no state changes here.
        if (__fixer_ly06__ != null && __fixer_ly06__.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetUserStickersResponse;)V", this, new Object[]{res}) != null) {
            return;
        }
        // A null response, or one without a sticker array, changes nothing, the paging maps
        // included.
        if (res != null && res.userStickers != null) {
            // When the response has no paging, prevPaging and nextPaging keep the values set by an
            // earlier response.
            if (res.paging != null) {
                this.prevPaging = res.paging.prev;
                this.nextPaging = res.paging.next;
            }
            // Each API sticker becomes one UserSticker in the same order, and the new list
            // replaces the old one entirely.
            List<UserSticker> parsed = new ArrayList<>(res.userStickers.length);
            for (Api.UserSticker userSticker : res.userStickers) {
                parsed.add(UserSticker.fromPb(userSticker));
            }
            this.stickers = parsed;
        }

    }

    public List<UserSticker> getStickers() {
        return this.stickers;
    }

    @Override
    public String toString() {
        if (__fixer_ly06__ != null) {
            FixerResult result = __fixer_ly06__.fix("toString", "()Ljava/lang/String;", this, new Object[0]);
            if (result != null) {
                return (String) result.value;
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("GetUserStickersResponse[");
        // An empty sticker list prints the same null marker as a missing one.
        if (!CollectionUtils.isCollectionEmpty(this.stickers)) {
            for (UserSticker userSticker : this.stickers) {
                sb.append(userSticker.toString());
                sb.append(", ");
            }
        } else {
            sb.append("mUserStickers: null, ");
        }
        sb.append("prev: ");
        // Only the offset and count entries of each paging map are printed; a missing key prints
        // as null through %s, for example "offset-20, count-null".
        sb.append(this.prevPaging == null ? "null" : String.format(Locale.getDefault(), "offset-%s, count-%s", this.prevPaging.get("offset"), this.prevPaging.get("count")));
        sb.append(", next: ");
        sb.append(this.nextPaging == null ? "null" : String.format(Locale.getDefault(), "offset-%s, count-%s", this.nextPaging.get("offset"), this.nextPaging.get("count")));
        sb.append("]");
        return sb.toString();
    }
}
