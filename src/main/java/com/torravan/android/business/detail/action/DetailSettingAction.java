/*
 * Describes one entry of a detail-screen settings menu. The nested enum fixes each entry's text
 * resource and two image resources. The public fields hold per-entry state that SettingActionList
 * fills in and updates: the selected flag, a subtitle, the click listener, and the offline counts
 * and label.
 */
package com.torravan.android.business.detail.action;

import android.view.View;

import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public class DetailSettingAction {
    public CommonActionData type;

    public enum CommonActionData {
        /**
         * REPORT, FORBIDDEN, SOUND, LIMIT and MORE pass the same drawable for both image ids.
         */
        FAVORITE(R.string.fk, R.drawable.mx, R.drawable.mw),
        REPORT(R.string.fx, R.drawable.n4, R.drawable.n4),
        EYE_DISTANCE(R.string.i7, R.drawable.j7, R.drawable.j6),
        TV(R.string.g1, R.drawable.n7, R.drawable.n2),
        FORBIDDEN(R.string.fl, R.drawable.mz, R.drawable.mz),
        LOOP(R.string.fs, R.drawable.mv, R.drawable.mu),
        EYE(R.string.fh, R.drawable.jy, R.drawable.my),
        SOUND(R.string.fw, R.drawable.jq, R.drawable.jq), LIMIT(R.string.fg, R.drawable.n6, R.drawable.n6),
        OFFLINE(R.string.fu, R.drawable.j1, R.drawable.j9),
        SHARE(R.string.fy, R.drawable.nf, R.drawable.j_),
        LANGUAGE(R.string.fq, R.drawable.j5, R.drawable.iz),
        MORE(R.string.ft, R.drawable.j8, R.drawable.j8),;

        // Hot-patch hook injected by the build tooling
        private static volatile IFixer fixerHook;

        public int mTextId;
        public int mSelectImageId;
        public int mUnSelectImageId;

        CommonActionData(int textId, int selectId, int unSelectId) {
            mTextId = textId;
            mSelectImageId = selectId;
            mUnSelectImageId = unSelectId;
        }
    }

    public boolean selected = false;

    /**
     * Starts empty rather than null; SettingActionList only sets it for LIMIT.
     */
    public String subtitle = "";

    public View.OnClickListener clickListener;

    public int totalCount;
    public int count;
    public String label;
}
