package com.gl.android.saveu.plugin;

/**
 * 跳过下载的条件 <br/>
 * 
 */
public interface SkipCondition {
	/**
	 * 是否满足跳过下载条件<br>
	 *  
	 * @return true: 条件匹配，跳过下载
	 */
	boolean isSatisfied();
}
