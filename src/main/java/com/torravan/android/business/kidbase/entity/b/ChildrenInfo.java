/*
 * Converts a GetChildrenInfoResponse into a ChildrenInfo whose array holds one Child per message
 * child, each built by Child.fromChild and kept in the response's order. The static fixer can
 * supply the whole result first.
 */
package com.torravan.android.business.kidbase.entity.b;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;

public class ChildrenInfo {
    private static volatile IFixer __fixer_ly06__;
    private Child[] children;

    public static ChildrenInfo fromResponse(Api.GetChildrenInfoResponse getChildrenInfoResponse) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult fix = fixer.fix("a", "(Lcom/torravan/android/business/kidbase/entity/pb/Api$GetChildrenInfoResponse;)Lcom/torravan/android/business/kidbase/entity/b/b;", null, new Object[]{getChildrenInfoResponse});
            if (fix != null) {
                return (ChildrenInfo) fix.value;
            }
        }
        ChildrenInfo childrenInfo = new ChildrenInfo();
        // A null or empty children array leaves children null rather than an empty array, so
        // getChildren callers must handle null; a null response throws here.
        if (getChildrenInfoResponse.children != null && getChildrenInfoResponse.children.length > 0) {
            childrenInfo.children = new Child[getChildrenInfoResponse.children.length];
            int i = 0;
            // Bounds the loop by the new array's length, which equals the source length, so index
            // i is valid in both; e.g. 3 message children fill slots 0, 1 and 2.
            while (true) {
                Child[] childArr = childrenInfo.children;
                if (i >= childArr.length) {
                    break;
                }
                childArr[i] = Child.fromChild(getChildrenInfoResponse.children[i]);
                i++;
            }
        }
        return childrenInfo;
    }

    /**
     * Hands out the internal array itself, so callers' changes to it affect this object.
     */
    public Child[] getChildren() {
        return this.children;
    }
}
