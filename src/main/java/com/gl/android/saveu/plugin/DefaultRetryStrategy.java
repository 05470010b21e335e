package com.gl.android.saveu.plugin;

/**
 * 默认的重试策略 <br/>
 * 
 */
public class DefaultRetryStrategy implements RetryStrategy {
	
	/**
	 * 重试次数
	 */
	private int count;
	
	@Override
	public void retry() throws DownloadRetryException {
		count++;
		if (!canRetry()) {
			throw new DownloadRetryException();
		}
	}
	
	/**
	 * 是否可以继续重新下载
	 * 
	 * @return true: 重试
	 */
	protected boolean canRetry() {
		if (count <= 2) {
			return true;
		}
		return false;
	}
}
