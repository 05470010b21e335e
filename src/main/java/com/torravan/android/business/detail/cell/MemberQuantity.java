/*
 * Holds a member count filled from a member-quantity protobuf response and turns it into a short
 * display string.
 */
package com.torravan.android.business.detail.cell;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.business.kidbase.entity.pb.Api;
import com.torravan.android.common.commonbase.request.RequestExecutor;

public class MemberQuantity implements RequestExecutor.PbMessage {
    private static volatile IFixer fixerHook;

    public int count;

    public String formatCount(){
        if (fixerHook != null) {
            FixerResult tempResult = fixerHook.fix("a", "()Ljava/lang/String;", this, new Object[0]);
            if (tempResult != null) return (String) tempResult.value;
        }
        // Zero and negative counts both display as "0".
        if (this.count <= 0) {
            return "0";
        }
        // Counts of ten thousand and more are shown in units of 10k ("w"), rounded up
        if (this.count >= 10000.0f) {
            // Divides by 1000, rounds up, then divides by 10. For example, 12345 gives
            // ceil(12.345) = 13, shown as "1.3w", and 10000 gives "1.0w"; the decimal mark follows
            // the default locale.
            return String.format("%.1fw", new Object[]{Double.valueOf(Math.ceil((double) (this.count / 1000.0f)) / 10.0d)});
        }
        return String.valueOf(this.count);
    }

    @Override
    public void parseFromPb(Object object) {
        if (fixerHook == null ||
                fixerHook.fix("parseFromPb", "(Ljava/lang/Object;)V", this, new Object[]{object}) == null) {
            if (object instanceof Api.GetMemberQuantityResponse) {
                Api.GetMemberQuantityResponse response = (Api.GetMemberQuantityResponse) object;
                // Only a response of that type with a userQuantity of 0 or more updates count; -1
                // or any other object keeps the previous value.
                if (response.userQuantity > -1) {
                    this.count = response.userQuantity;
                }
            }
        }
    }
}
