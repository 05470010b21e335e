/*
 * Decodes a nano protobuf message from bytes by merging them into the given instance, first
 * deferring to the static fixer.
 */
package com.torravan.android.business.kidbase.kidcommon.utils;

import com.dratafen.base.common.utility.Logger;
import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.google.protobuf.nano.MessageNano;

public final class ProtoParser {
    private static volatile IFixer __fixer_ly06__;

    public static <T extends MessageNano> T parseProto(byte[] data, T targetProto) {
        IFixer fixer = __fixer_ly06__;
        if (fixer != null) {
            FixerResult result = fixer.fix("a", "([BLcom/google/protobuf/nano/MessageNano;)Lcom/google/protobuf/nano/MessageNano;", null, new Object[]{data, targetProto});
            if (result != null) {
                return (T) result.value;
            }
        }
        try {
            // On any Throwable the error is logged and targetProto is still returned, so the
            // return value alone does not show whether parsing succeeded.
            targetProto = MessageNano.mergeFrom(targetProto, data);
        } catch (Throwable error) {
            Logger.throwException(error);
        }
        return targetProto;
    }
}
