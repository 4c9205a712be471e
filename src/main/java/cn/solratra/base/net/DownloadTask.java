/*
 * Performs the HTTP request described by a RequestInfo on an AsyncTask background thread. It sends
 * a GET when the type is TYPE_OBJECT and a POST with the params otherwise. A non-null response is
 * stored in the request, which is then marked finished so a polling ProgressMonitor can stop.
 */
package cn.solratra.base.net;

import android.os.AsyncTask;

import cn.solratra.base.DeviceContext;
import cn.solratra.base.util.Logger;
import cn.solratra.base.util.StringUtil;

public final class DownloadTask extends AsyncTask<Object, Integer, Object> {
	private RequestInfo request;
	private DeviceContext deviceInfo;
	
	/**
	 * 建構式
	 * @param request
	 * @param deviceInfo
	 */
	public DownloadTask(final RequestInfo request, final DeviceContext deviceInfo){
		this.request = request;
		this.deviceInfo = deviceInfo;
	}
	
	@Override
	protected final Object doInBackground(final Object... arg) {
		Logger.d("BaseLib", "in doInBackground, url = " + this.request.getUrl());
		boolean result = false;
		if(StringUtil.isNotEmpty(this.request.getUrl())){
			String response;
			if(this.request.getType() == RequestInfo.TYPE_OBJECT){
				response = HttpUtil.doGet(this.request.getUrl(), this.request.getHeaders(), this.deviceInfo);
			}else{
				response = HttpUtil.doPost(this.request.getUrl(), this.request.getParams(), this.request.getHeaders(), this.deviceInfo);
			}
			
			if(response != null){
				this.request.setResponse(response);
				result = true;
			}
		}
		// The request is marked finished even on an empty URL or a null response, so pollers
		// always end. The response then keeps its earlier value, which is empty by default.
		this.request.markFinished();
		Logger.d("BaseLib", "out doInBackground, result = " + this.request.getResponse());
		return result;
	}
}
