package com.selrenia.downloader;

public final class R {

    public final static class string {
        public final static int app_name = 0x7F090013;
        public final static int hours_ago = 0x7F0900AE;
        public final static int just_now = 0x7F0900C9;
        public final static int minutes_ago = 0x7F09017B;
    }
}
