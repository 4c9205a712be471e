package com.umeng.api.share;

import android.os.Bundle;

/**
 * 接口ShareListener
 *
 */
public interface ShareListener {
	
	/**
	 * 当成功完成时被调用
	 * 
	 * @param results 结果
	 * 
	 */	
	public void onComplete(Bundle results);
	
	/**
	 * 当出现错误时被调用
	 * 
	 * @param shareException 异常
	 * 
	 */	
	public void onError(ShareException shareException);

}
