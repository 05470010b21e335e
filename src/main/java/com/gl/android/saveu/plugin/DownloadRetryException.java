package com.gl.android.saveu.plugin;

/**
 * 下载失败重试异常 <br/>
 * 
 */
public class DownloadRetryException extends Exception {

	/**
	 * 创建 一个新的实例 DownloadRetryException.
	 */
	public DownloadRetryException() {
		super();
	}
	
	/**
	 * 创建 一个新的实例 DownloadRetryException.
	 */
	public DownloadRetryException(String detailMessage) {
		super(detailMessage);
	}
	
}
