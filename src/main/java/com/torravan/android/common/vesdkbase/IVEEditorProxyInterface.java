/*
 * Declares the editor contract. init takes a fragments file, a SurfaceView and resource arrays and
 * reports success as a boolean. play and pause control the preview. compile and addWaterMark
 * report progress, completion or an int error id through ICompileListener.
 */
package com.torravan.android.common.vesdkbase;

import android.graphics.Bitmap;
import android.view.SurfaceView;

/**
 * 视频编辑SDK接口，包括预览视频和合成
 */

public interface IVEEditorProxyInterface {


    boolean init(String fragsFile, SurfaceView surfaceView, String[] bgMusicFiles, String[] needCopyResArray);
    void play();
    void pause();
    void compile(String audioFrag, String videoFrag, String saveFile, String config, ICompileListener listener);
    void addWaterMark(boolean isClip, String waterMaskPath, String imgProPath, int x, int y, int w, int h, ICompileListener listener);
    void destroy();

    void initEditorForAddWaterMask(String clipPath, String waterMaskPath);
    int getVideoFileInfo(String absolutePath, int[] videodata);
    void changeResource(String filePath);

    public interface ICompileListener {
        void onCompileProgress(float indexProgress);
        void onCompileDone();
        void onCompileError(int errorId);
    }

    Bitmap getCurrDisplayImage();
}
