/*
 * Defines the player's integer error codes as offsets from one negative base, grouped into player
 * setup, stream-state, HTTP and TCP errors, with zero meaning no error. The groups use separate
 * offset ranges (1 to 18, 101 to 112, 201 to 208), so no two codes collide, and the group of a
 * code follows from its distance to the base. The crash code is the one exception: 0x80808081 read
 * as an int is -2139062143, far outside the offset ranges. All are compile-time constants, so a
 * changed value reaches only code compiled against the new class.
 */
package com.torravan.android.player;

public class AVPlayerError {
    /**
     * Base of all offset codes. Adding offset 15 gives -500000 + 15 = -499985 for invalid input,
     * and every code built this way stays negative, unlike NONE_ERROR.
     */
    protected static final int ERROR_START_CODE = -500000;
    // 输入数据无效
    protected static final int INVALID_INPUT_DATA = ERROR_START_CODE + 15;
    // 播放文件路径错误，文件路径必须是mp4文件
    protected static final int URL_IS_NOT_MP4 = ERROR_START_CODE + 14;
    // 播放器设置路径的数据错误
    protected static final int SETTING_URI_IS_ERROR = ERROR_START_CODE + 13;
    // 播放器设置路径的数据为空
    protected static final int SETTING_URI_IS_NULL_ERROR = ERROR_START_CODE + 12;
    // 播放器打开设备错误
    protected static final int OPEN_DEVICE_ERROR = ERROR_START_CODE + 11;
    // 播放器开始设备输出器错误
    protected static final int START_OUTLET_ERROR = ERROR_START_CODE + 10;
    // 播放器开始输出器错误
    protected static final int START_OUTPUTER_ERROR = ERROR_START_CODE + 9;
    // 播放器打开设备输出器错误
    protected static final int OPEN_OUTLET_ERROR = ERROR_START_CODE + 8;
    // 播放器打开声音输出器错误
    protected static final int OPEN_OUTER_ERROR = ERROR_START_CODE + 7;
    // 播放器设置设备输出器错误
    protected static final int SETTING_OUTLET_ERROR = ERROR_START_CODE + 6;
    // 播放器设置声音输出器错误
    protected static final int SETTING_OUTER_ERROR = ERROR_START_CODE + 5;
    // 播放器打开解码器错误
    protected static final int OPEN_DECODER_ERROR = ERROR_START_CODE + 4;
    // 播放器开始解码器错误
    protected static final int START_DECODER_ERROR = ERROR_START_CODE + 3;
    // 播放器设置编解码器错误
    protected static final int SETTING_CODEC_ERROR = ERROR_START_CODE + 2;
    // 播放器设置为空
    protected static final int SETTING_IS_NULL_ERROR = ERROR_START_CODE + 1;
    // 播放器无错误
    protected static final int NONE_ERROR = 0;
    // 播放器崩溃错误
    protected static final int CRASHED_ERROR = 0x80808081;


    /**
     * Stream-state codes use offsets 0x10 to 0x12 (16 to 18), just past the setup block's 1 to 15,
     * so end of file is -500000 + 16 = -499984.
     */
    protected static final int BUFFERING_TIMEOUT = ERROR_START_CODE + 0x12;
    protected static final int END_OF_FILE = ERROR_START_CODE + 0x10;
    protected static final int NOT_STREAM = ERROR_START_CODE + 0x11;


    /**
     * HTTP codes occupy offsets 101 to 112 and are listed out of numeric order; for example, the
     * default HTTP error is -500000 + 111 = -499889.
     */
    protected static final int HTTP_DEFAULT_ERROR = ERROR_START_CODE + 111;
    protected static final int HTTP_REDIRECT_COUNT_OUT = ERROR_START_CODE + 112;
    protected static final int HTTP_REDIRECT = ERROR_START_CODE + 110;
    protected static final int HTTP_CONTENT_TYPE_IS_NOT_VALID = ERROR_START_CODE + 109;
    protected static final int HTTP_USER_INTERRUPT = ERROR_START_CODE + 108;
    protected static final int HTTP_SERVER_ERROR = ERROR_START_CODE + 107;
    protected static final int HTTP_OTHER_4xx = ERROR_START_CODE + 106;
    protected static final int HTTP_TIME_OUT = ERROR_START_CODE + 105;
    protected static final int HTTP_NOT_FOUND = ERROR_START_CODE + 104;
    protected static final int HTTP_FORBIDEN = ERROR_START_CODE + 103;
    protected static final int HTTP_UNAUTHORIZED = ERROR_START_CODE + 102;
    protected static final int HTTP_BAD_REQUEST = ERROR_START_CODE + 101;

    /**
     * TCP codes occupy offsets 201 to 208, clear of the HTTP block, so a read timeout is -500000 +
     * 207 = -499793.
     */
    protected static final int TCP_READ_NETWORK_TIMEOUT = ERROR_START_CODE + 207;
    protected static final int TCP_WRITE_NETWORK_TIMEOUT = ERROR_START_CODE + 208;
    protected static final int TCP_FAILED_TO_RESOLVE_HOSTNAME = ERROR_START_CODE + 201;
    protected static final int TCP_FAILED_TO_RESOLVE_HOSTNAME_TIMEOUT = ERROR_START_CODE + 202;
    protected static final int TCP_FAILED_TO_SETUP_SOCKET = ERROR_START_CODE + 203;
    protected static final int TCP_CONNECT_FAILED = ERROR_START_CODE + 204;
    protected static final int TCP_SEND_DATA_FAILED = ERROR_START_CODE + 205;
    protected static final int TCP_RECEIVE_DATA_FAILED = ERROR_START_CODE + 206;
}
