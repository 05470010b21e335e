package com.gl.android.saveu.plugin;

import java.io.File;

/**
 * 下载监听 <br/>
 * 
 */
public interface DownloadListener2 {
	
	/**
	 * 下载开始
	 */
	void onStart();
	
	/**
	 * 下载过程出现错误，下载失败<br>
	 * 
	 * @param errorCode 错误码
	 * @param errorInfo 错误信息描述
	 */
	void onError(int errorCode, String errorInfo);
	
	/**
	 * 下载完成<br>
	 * 
	 * @param file 下载完成的文件
	 */
	void onSuccess(File file);
}
