/*
 * Declares a two-step crash-recognition contract: init receives an Android Context, then recognize
 * inspects a CrashInfo; CrashType tags crashes as native or Java.
 */
package com.dratafen.base.bu.common.launchcrash;

import android.content.Context;

import com.dratafen.base.crash.info.CrashInfo;

public interface ICrashRecognizer {

    enum CrashType {
        /**
         * Each constant carries the lowercase label that getName returns.
         */
        NATIVE("native"), JAVA("java");
        private String mName;

        CrashType(String name) {
            this.mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    void init(Context context);

    void recognize(CrashInfo crashInfo);

}
