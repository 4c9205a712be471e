/*
 * Describes one HTTP request and carries its result between threads: a background task writes the
 * response and then the finished flag, and other threads read them.
 */
package cn.solratra.base.net;

import java.util.HashMap;

/**
 * http请求的url
 * @category Net
 */
public final class RequestInfo {
	public static int TYPE_OBJECT = 1;
	public static int TYPE_ARRAY = 2;
	
	private String url = "";
	/**
	 * Volatile so that other threads see the background task's writes. Because setResponse runs
	 * before markFinished, a reader that sees finished as true also sees the response.
	 */
	private volatile String response = "";
	private volatile boolean finished = false;
	/**
	 * No method here changes type, params or headers, so they stay TYPE_OBJECT and null.
	 */
	private int type = TYPE_OBJECT;
	private HashMap params = null;
	private HashMap headers = null;

	/**
	 * 返回response
	 * @return String
	 */
	public final String getResponse(){
		return response;
	}
	
	/**
	 * 設置response，完成異步任務時用。
	 * @param response
	 */
	public final void setResponse(String response){
		this.response = response;
	}
	
	/**
	 * 返回要訪問的URL
	 * @return String
	 */
	public final String getUrl(){
		return url;
	}
	
	/**
	 * 設置當前URL
	 * @param url
	 */
	public final void setUrl(String url){
		this.url = url;
	}

	public final boolean isFinished() {
		return this.finished;
	}
	
	/**
	 * 標記完成
	 */
	public final void markFinished(){
		this.finished = true;
	}

	public final int getType() {
		return this.type;
	}

	public final HashMap getParams() {
		return this.params;
	}

	public final HashMap getHeaders() {
		return this.headers;
	}
	
}
