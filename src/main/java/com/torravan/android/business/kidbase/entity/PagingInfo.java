/*
 * Copies the next and prev paging maps from an Api.Paging message.
 */
package com.torravan.android.business.kidbase.entity;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

import java.util.Map;

public class PagingInfo {
    // Hot-fix hook; when set, it may take over a method's result
    private static volatile IFixer __fixer_ly06__;
    public Map<String, String> next;
    public Map<String, String> prev;

    public void parseFromPb(Api.Paging pagePb) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null && fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$Paging;)V",
                this, new Object[]{pagePb}) != null) {
            return;
        }
        // A null message leaves both maps unchanged; otherwise they become the message's own map
        // objects, shared rather than copied.
        if (pagePb == null) {
            return;
        }
        this.next = pagePb.next;
        this.prev = pagePb.prev;
    }
}
