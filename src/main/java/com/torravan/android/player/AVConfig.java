/*
 * Holds compile-time build switches for the player, covering debug, tracking and whether the IPC
 * player is built, plus a fixed build description string. As static final constants, their values
 * are inlined wherever they are read.
 */
package com.torravan.android.player;

public final class AVConfig {
    /**
     * 是否调试模式
     */
    public static final boolean DEBUG = true;

    /**
     * 是否开启跟踪
     */
    public static final boolean TRACK = false;

    /**
     * 是否编译IPC播放器
     */
    public static final boolean BUILD_IPC_PLAYER = true;

    /**
     * 构建版本信息
     */
    public static final String VERSION_INFO = "version name:9.9.14.3,version code:99143,avplayer debug was built by builduser at 2018-11-20 15:12:34 on 2.8.4_packetname branch, commit 86a50a11a1761ffa39580a215710119449981afb";
}
