/*
 * Lists the three welcome modes: none, full screen and dialog.
 */
package com.torravan.android.common.commonlib.legacy;

public enum ConfirmWelcomeType {
    /** 不欢迎 */
    NO_WELCOME,
    /** 全屏欢迎 */
    FULL_SCREEN_WELCOME,
    /** 非全屏欢迎 */
    DIALOG_WELCOME;
}
