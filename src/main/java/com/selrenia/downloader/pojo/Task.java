package com.selrenia.downloader.pojo;

/**
 * One file to download: the URL and the path it is saved to. Two tasks are equal when both are
 * the same, which is how listeners and running downloads are found again.
 */
public class Task {
    public final String url;
    public final String savePath;
    /**
     * Higher values are started first when downloads wait for a thread.
     */
    public final int priority;
    /**
     * A Wi-Fi-only task is paused while the device is on mobile data.
     */
    public final boolean isOnlyWifi;

    private Task(Builder builder) {
        this.url = builder.url;
        this.savePath = builder.savePath;
        this.priority = builder.priority;
        this.isOnlyWifi = builder.onlyWifi;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Task)) {
            return false;
        }
        Task other = (Task) o;
        return (url == null ? other.url == null : url.equals(other.url))
                && (savePath == null ? other.savePath == null : savePath.equals(other.savePath));
    }

    @Override
    public int hashCode() {
        return 31 * (url == null ? 0 : url.hashCode()) + (savePath == null ? 0 : savePath.hashCode());
    }

    @Override
    public String toString() {
        return "Task{url=" + url + ", savePath=" + savePath + "}";
    }

    public static class Builder {
        private String url;
        private String savePath;
        private int priority;
        private boolean onlyWifi;

        public Builder url(String url) {
            this.url = url;
            return this;
        }

        public Builder priority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder savePath(String savePath) {
            this.savePath = savePath;
            return this;
        }

        public Builder onlyWifi(boolean onlyWifi) {
            this.onlyWifi = onlyWifi;
            return this;
        }

        public Task build() {
            return new Task(this);
        }
    }
}
