/*
 * Lists the share actions the dialog can show. Each one has an icon, a text, a tag, a label, and
 * optionally a white icon with a background color. ActionDialog draws the white icon on a
 * background tinted with bgColor when whiteIconId is not -1, and otherwise draws iconId.
 * getActionType maps each action to a number.
 */
package com.torravan.android.common.commonaction;

import com.selrenia.buildtools.fixer.FixerResult;
import com.selrenia.buildtools.fixer.IFixer;
import com.torravan.android.R;

public enum VideoAction {
    WX_MOMENTS(R.drawable.nh, R.string.b4, "share", "weixin_moments", R.drawable.ni, R.color.dp),
    WECHAT(R.drawable.ne, R.string.b3, "share", "com.torravan.android.business.share.weixin", R.drawable.ng, 2131558562),
    QQ(R.drawable.na, R.string.ax, "share", "qq", R.drawable.nb, R.color.dm),
    QZONE(R.drawable.nc, R.string.ay, "share", "qzone", R.drawable.nd, R.color.dn),
    WEIBO(R.drawable.ky, R.string.b2, "share", "weibo"),
    COPY_URL(R.drawable.dy, R.string.as, "share", "copy"),
    SYSTEM_SHARE(R.drawable.dz, R.string.aw, "share", "system");

    private static volatile IFixer __fixer_ly06__;
    public static final String TAG_SHARE = "share";
    public int iconId;
    public String label;
    public String tag;
    public int textId;
    /**
     * -1 means no white icon. The four-argument constructor leaves both whiteIconId and bgColor at
     * -1.
     */
    int whiteIconId = -1;
    /**
     * -1 means no tint. The channel button then keeps its own background color.
     */
    int bgColor = -1;

    private VideoAction(int iconId, int textId, String tag, String label) {
        this.iconId = iconId;
        this.textId = textId;
        this.tag = tag;
        this.label = label;
    }

    private VideoAction(int iconId, int textId, String tag, String label, int whiteIconId, int bgColor) {
        this.iconId = iconId;
        this.textId = textId;
        this.tag = tag;
        this.label = label;
        this.whiteIconId = whiteIconId;
        this.bgColor = bgColor;
    }

    /**
     * Enum constants are shared, so a change made here is seen by every later use of that action
     * in the process.
     */
    void setTextId(int textId) {
        this.textId = textId;
    }

    /**
     * Each action maps to a distinct power of two from 1 to 64, so any set of them can be OR'ed
     * into one int without overlap. For example, WECHAT with QZONE gives 2 | 16 = 18.
     */
    public static int getActionType(VideoAction videoAction) {
        if (__fixer_ly06__ != null) {
            FixerResult fix = __fixer_ly06__.fix("getActionType", "(Lcom/torravan/android/common/commonaction/VideoAction;)I", null, new Object[]{videoAction});
            if (fix != null) {
                return ((Integer) fix.value).intValue();
            }
        }
        // A null argument would throw here, because the switch reads the enum's ordinal.
        switch (videoAction) {
            case WX_MOMENTS:
                return 1;
            case WECHAT:
                return 2;
            case QQ:
                return 4;
            case QZONE:
                return 16;
            case WEIBO:
                return 8;
            case COPY_URL:
                return 32;
            case SYSTEM_SHARE:
                return 64;
            default:
                return 0;
        }
    }
}
