/*
 * Collects the integer keys and values the player uses: option identifiers named OptionIs, the
 * values those options take, event codes, message levels and a table of accepted audio sample
 * rates. An option identifier and its value constants are separate numbers, so the same small
 * integers recur across unrelated groups, and a value only has meaning beside the option it is
 * passed with. Identifiers are spread sparsely over 1 to 202, plus a separate block at 5000 to
 * 5002. As protected static final primitives they are compile-time constants, inlined into any
 * code that reads them.
 */
package com.torravan.android.player;

public class AVPlayerKeys {
    /**
     * Player kind is 0 for a normal player and 1 for an IPC player, the only two kinds defined.
     */
    protected static final int IS_NORMAL_PLAYER = 0;
    protected static final int IS_IPC_PLAYER = 1;

    protected static final int OptionIsNotifyerState = 16;

    /**
     * Sync master choices 0 to 2 and loader choices 0, 1 and 4 reuse the same small integers, so
     * which group a 0 belongs to follows only from the option it accompanies.
     */
    protected static final int IsAudioMaster = 0;
    protected static final int IsRealMaster = 1;
    protected static final int IsVideoMaster = 2;
    protected static final int IsHttpLoader = 0;
    protected static final int IsNHttpLoader = 1;
    /**
     * The cache loader takes 4, leaving 2 and 3 unused among the loader values.
     */
    protected static final int IsCacheLoader = 4;
    /**
     * 丢帧策略：禁止丢帧，限制最大帧率丢帧，追帧丢帧
     */
    protected static final int ForbidDrop = 0;
    protected static final int LimitMaxFrameRateDrop = 1;
    protected static final int HurryDrop = 2;

    /**
     * Skip is 1 and catch is 0, the reverse of declaration order, so compare against these names
     * rather than relying on the order of the lines.
     */
    protected static final int IsSkipTime = 1;
    protected static final int IsCatchTime = 0;

    protected static final int SimpleCrash = 0;
    protected static final int BreakPadCrash = 1;

    /**
     * Test option ids 85 and 83 each carry their own value set: window-change values start at 1,
     * while test action values start at 0.
     */
    protected static final int OptionIsTestWindowChangeType = 85;
    protected static final int TestViewChanged = 1;
    protected static final int TestSurfaceChanged = 2;

    protected static final int OptionIsTestAction = 83;
    protected static final int TestANRCrash = 0;
    protected static final int TestSimpleCrash = 1;
    protected static final int TestNativeCrash = 2;

    protected static final int OptionIsCrashType = 26;
    protected static final int OptionIsCrashPlayerTest = 22;
    protected static final int OptionIsAppCrashPath = 27;
    protected static final int OptionIsAutoRotation = 33;
    protected static final int OptionIsCacheDir = 34;
    protected static final int OptionIsPlayLifeId = 35;
    protected static final int OptionIsViewRotation = 23;
    protected static final int OptionIsMaxCacheSeconds = 24;

    protected static final int ViewRotationNone = 0;
    protected static final int ViewRotationLeft = 1;
    protected static final int ViewRotationRight = 2;

    /**
     * Render types span 0 to 5 but are not declared in numeric order. 3 means no render setting,
     * and the native render value 5 is declared further down.
     */
    protected static final int IsNOSettingRender = 3;
    protected static final int IsPlanRender = 0;
    protected static final int IsPanoRender = 1;
    protected static final int IsVRRender = 2;
    protected static final int IsMetalRender = 4;

    /**
     * Mute is 1 and normal volume is 0, so the value can be read as an on/off flag.
     */
    protected static final int IsMute = 1;
    protected static final int IsNormalVolume = 0;


    protected static final int IsOpenSLESVoice = 0;
    protected static final int IsAudioTrackVoice = 1;

    protected static final int IsNativeRender = 5;

    protected static final int OptionIsDecodeSEINAL = 52;

    protected static final int OnlyDecodeSEI = 2;

    protected static final int OptionIsTracker = 51;
    protected static final int AutoTestChangedType = 0;

    protected static final int OptionIsNativeHandle = 50;

    protected static final int VideoStream = 0;
    protected static final int AudioStream = 1;
    protected static final int SubStream = 2;

    protected static final int LinearScale = 0;
    protected static final int LanczosScale = 1;
    protected static final int NearestScale = 2;

    /*信息级别*/
    protected static final int AV_FATAL_INFO = 0;
    /**
     * Levels rise from fatal 0 through error 1 to state 2, so a lower number marks a more severe
     * message.
     */
    protected static final int AV_ERROR_INFO = 1;
    protected static final int AV_STATE_INFO = 2;

    /**
     * Save values 0 and 1 and file-open values 0 to 2 overlap: 0 is both not-saving and replace,
     * and 1 is both saving and open. Each set is therefore meaningful only under its own option.
     */
    protected static final int SaveFileMode = 1;
    protected static final int NotSaveFileMode = 0;
    protected static final int ReplaceFileMode = 0;
    protected static final int OpenFileMode = 1;
    protected static final int DirFileMode = 2;

    protected static final int OptionIsMediaContentType = 43;
    protected static final int OptionIsMediaFormat = 44;

    protected static final int OptionIsDownloadBytes = 45;
    protected static final int OptionIsPlayBytes = 46;

    protected static final int OptionIsMediaComment = 47;

    protected static final int OptionIsDefaultVoice = 48;
    protected static final int OptionIsDefaultRender = 49;

    protected static final int OptionIsAppFilesDir = 28;
    protected static final int OptionIsSysErrorCode = 31;
    protected static final int OptionIsHttpReceiveHeader = 30;
    protected static final int OptionIsHttpRedirect = 32;
    protected static final int OptionIsValidHttpContent = 29;
    protected static final int OptionIsHostMaxCachedMillTime = 41;


    /**
     * Option ids 5000 to 5002 sit apart from the main range of 1 to 202, so they cannot clash with
     * it.
     */
    protected static final int OptionIsMediaErrorCode = 5000;
    protected static final int OptionIsMediaCrashInfo = 5001;
    protected static final int OptionIsPlayerLogInfo = 5002;

    protected static final int OptionIsDuration = 1;
    protected static final int OptionIsCurrentPosition = 2;


    protected static final int OptionIsVideoWidth = 3;
    protected static final int OptionIsVideoHeight = 4;

    protected static final int OptionIsLooping = 5;

    protected static final int OptionIsPlaying = 6;

    protected static final int OptionIsNetworkAutoReconnect = 7;

    protected static final int OptionIsHttpReconnectDelayMax = 8;

    protected static final int OptionIsNetworkTimeOut = 9;

    protected static final int OptionIsPanoControlModel = 10;

    protected static final int OptionIsVideoType = 11;

    protected static final int OptionIsVolumeMute = 12;

    protected static final int OptionIsHttpHeadsStr = 20;

    protected static final int OptionIsFileLoadedSize = 21;

    /**
     * Marked deprecated, so any reference to it draws a compiler warning; no other OptionIs key
     * here uses 18.
     */
    @Deprecated
    protected static final int OptionIsLoadPerPercent = 18;

    protected static final int OptionIsFileMaxCacheSize = 19;

    protected static final int OptionIsMediaFileKey = 17;

    protected static final int OptionIsHttpLoaderType = 14;

    protected static final int OptionIsHurryTime = 15;

    protected static final int OptionIsSyncMaster = 13;

    protected static final int OptionIsSocketRecvBufferSize = 25;

    protected static final int OptionIsSettingRenderType = 56;
    /**
     * Layout values 0 to 3 are listed under option 36, and enhancement values 0 and 1 under option
     * 37.
     */
    protected static final int OptionIsImageLayout = 36;
    protected static final int ImageLayoutAspectFit = 0;
    protected static final int ImageLayoutToFill = 1;
    protected static final int ImageLayoutAspectFill = 2;
    protected static final int ImageLayoutFromLeftUp = 3;

    protected static final int OptionIsImageEnhancementType = 37;
    protected static final int DefaultEnhancement = 0;
    protected static final int ContrastEnhancement = 1;

    protected static final int OptionIsImageScaleType = 38;
    /**
     * Event codes start at 0x0F000000 = 251658240, far above every option id. The four events
     * after it add 1 to 4, so a stream change is 251658244.
     */
    protected static final int MEDIAO_SOCKET_CONNECTED = 0x0F000000;
    protected static final int MEDIA_HTTP_REDIRECT = MEDIAO_SOCKET_CONNECTED + 1;
    protected static final int MEIDA_BUFFER_RECVED = MEDIAO_SOCKET_CONNECTED + 2;
    protected static final int MEDIA_ROTATION_CHANGED = MEDIAO_SOCKET_CONNECTED + 3;
    protected static final int MEDIA_STREAM_CHANGED = MEDIAO_SOCKET_CONNECTED + 4;


    /**
     * 平滑延迟时间
     */
    protected static final int OptionIsSmoothDelayedSec = 40;
    /**
     * 查找音视频流信息
     */
    protected static final int OptionIsFindStreamInfo = 42;

    protected static final int OptionIsNetworkType = 39;
    protected static final int NETWORK_IS_WIFI = 0;
    protected static final int NETWORK_IS_MOBILE = 1;
    protected static final int NETWORK_IS_OTHER = 2;
    protected static final int OptionIsSaveHostTime = 68;


    /**
     * Options 69 to 84 continue in numeric order across these lines, except that 74 is not
     * assigned anywhere in this class and 83 is declared earlier with the test actions.
     */
    protected static final int OptionIsTranConnectTime = 69;
    protected static final int OptionIsFirstPacketTime = 70;
    protected static final int OptionIsHostIpAddr = 71;
    protected static final int OptionIsVideoBufferLength = 72;
    protected static final int OptionIsAudioBufferLength = 73;
    protected static final int OptionIsReceiveFirstVideoFrameTime = 75;
    protected static final int OptionIsReceiveFirstAudioFrameTime = 76;
    protected static final int OptionIsDecodeFirstVideoFrameTime = 77;
    protected static final int OptionIsDecodeFirstAudioFrameTime = 78;
    protected static final int OptionIsTestNetSpeed = 79;
    protected static final int OptionIsCatchupSpeed = 80;
    protected static final int OptionIsBufferingTimeout = 81;
    protected static final int OptionIsOpenFailToTry = 82;
    protected static final int OptionIsHurryType = 84;
    protected static final int OptionIsPlaySplitStream = 87;

    /**
     * MediaCodec options take 88 to 91, while the side-data option sits far off at 132.
     */
    protected static final int OptionIsMediaCodecRender = 88;
    protected static final int OptionIsOpenRaisr = 89;
    protected static final int OptionIsMediaCodecSyncMode = 90;
    protected static final int OptionIsMediaCodecAutoRecovery = 91;
    protected static final int OptionIsMediaCodecHandleSideData = 132;

    protected static final int OptionsIsPreferNearestSample = 95;
    protected static final int OptionsIsSkipFindStreamInfo = 96;
    protected static final int OptionIsUseMediaCodecAudio = 97;

    protected static final int OptionIsDecoderDropFrameSI = 93;

    protected static final int OptionIsOutletDropFrameType = 92;
    protected static final int OptionIsPlaySpeed = 60;


    protected static final int OptionIsSaveFileModeType = 58;
    protected static final int OptionIsHardwareDecodeEnable = 59;

    protected static final int OptionIsSetUnSupportSampleRates = 111;



    /*
     * 最大缓冲结束时间
     */
    protected static final int OptionIsMaxBufferEnd = 110;

    /*
     * 默认缓冲时间
     */
    protected static final int OptionIsDefaultBufferingEndMilliSecond = 86;

    protected static final int OptionIsVideoTrackEnable = 62;
    protected static final int OptionIsAudioTrackEnable = 61;
    protected static final int OptionIsDownloadSpeed = 63;

    protected static final int OptionIsDecryptionKey = 64;
    protected static final int OptionIsEanbleStream = 65;


    protected static final int OptionIsTestNetSpeedDiff = 66;
    protected static final int OptionIsUsedKsyHevc = 67;

    /**
     * Negative, so it lies outside every option id and value declared in this class, all of which
     * are zero or positive.
     */
    protected static final int SETTING_AUDIO_TRACK_VOLUME = -1048575;

    protected static final int OptionIsEmbellishVolumeTime = 64;


    protected static final int OptionIsCurrentVolume = 53;
    protected static final int OptionIsMaxVolume = 54;

    protected static final int OptionIsSetTrackVolume = 94;
    
    protected static final int OptionIsStartPlayTime = 100;
    
    protected static final int OptionIsReuseSocket = 154;

    // 最小帧间隔时间
    protected static final int OptionIsMinFrameDuration = 55;

    protected static final int OptionIsDefaultVideoBitrate = 130;
    protected static final int OptionIsDefaultAudioBitrate = 131;

    protected static final int OptionIsDisableAccurateStart = 133;

    protected static final int OptionIsVideoId = 200;
    protected static final int OptionIsDrmType = 201;
    protected static final int OptionIsTokenUrlTemplate = 202;



    protected static final int STREAM_INFO = 19;

    /**
     * Nineteen accepted sample rates, in strictly ascending order from 8000 to 5644800, so a
     * sorted-array search such as Arrays.binarySearch returns correct results on it. final fixes
     * only the array reference: elements can still be assigned, and any such write is seen by
     * every reader, so treat the contents as read-only.
     */
    protected static final int[] SupportSampleRates = new int[]{8000, 11025,
            16000, 22050, 32000, 37800, 44056, 44100, 47250, 48000, 50000, 50400,
            88200, 96000, 176400, 192000, 352800, 2822400, 5644800};


}
