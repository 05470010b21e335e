/*
 * Holds one oversized-bitmap warning: the view class name, a stack trace, and the bitmap and view
 * sizes. As a Parcelable it can travel as an Intent extra, and toString renders it as readable
 * text. The Parcel constructor and writeToParcel must handle the fields in the same order.
 */
package com.selrenia.buildtools.view;

import android.os.Parcel;
import android.os.Parcelable;

public class BitmapWarnInfo implements Parcelable {
    String klass;
    String stackTrace;
    int bitmapWidth;
    int bitmapHeight;
    int viewWidth;
    int viewHeight;

    public BitmapWarnInfo() {
    }

    public BitmapWarnInfo(String klass, String stackTrace, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        this.klass = klass;
        this.stackTrace = stackTrace;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
    }

    /**
     * Reads in exactly the order writeToParcel writes: two strings, then bitmap width and height,
     * then view width and height. Changing one side alone scrambles the values.
     */
    protected BitmapWarnInfo(Parcel in) {
        klass = in.readString();
        stackTrace = in.readString();
        bitmapWidth = in.readInt();
        bitmapHeight = in.readInt();
        viewWidth = in.readInt();
        viewHeight = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(klass);
        dest.writeString(stackTrace);
        dest.writeInt(bitmapWidth);
        dest.writeInt(bitmapHeight);
        dest.writeInt(viewWidth);
        dest.writeInt(viewHeight);
    }

    /**
     * The Parcelable mechanism looks up this static field to rebuild instances and arrays from a
     * Parcel.
     */
    public static final Creator<BitmapWarnInfo> CREATOR = new Creator<BitmapWarnInfo>() {
        @Override
        public BitmapWarnInfo createFromParcel(Parcel in) {
            return new BitmapWarnInfo(in);
        }

        @Override
        public BitmapWarnInfo[] newArray(int size) {
            return new BitmapWarnInfo[size];
        }
    };

    @Override
    public String toString() {
        // Puts blank lines between the name, the two sizes and the stack trace, so each section
        // stands apart when displayed.
        return "class name : " + klass
                + "\n\n" + "bitmap size: (" + " " + bitmapWidth + ", " + bitmapHeight + " )"
                + "\n\n" + "view size  : (" + " " + viewWidth + ", " + viewHeight + " )"
                + "\n\n" + "stack trace: "
                + "\n\n" + stackTrace;
    }
}
