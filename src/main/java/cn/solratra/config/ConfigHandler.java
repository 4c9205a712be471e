/*
 * Receives the completion message from a ProgressMonitor for one config request, parses the
 * response text as JSON and reports the outcome. The response goes to the ConfigCallback as an
 * array or an object depending on configType. The optional listener receives status 1 on success,
 * or 2 on a parse error or an empty response.
 */
package cn.solratra.config;

import android.os.Handler;
import android.os.Message;

import cn.solratra.base.util.Logger;
import cn.solratra.base.util.StringUtil;
import cn.solratra.base.net.ProgressMonitor;
import cn.solratra.base.net.RequestInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class ConfigHandler extends Handler {
	final ConfigManager owner;
	private final RequestInfo request;
	private final int configType;
	private final ConfigCallback callback;
	private final ConfigListener listener;
	
	ConfigHandler(final ConfigManager owner, final RequestInfo request, final int configType, final ConfigCallback callback, final ConfigListener listener){
		this.owner = owner;
		this.request = request;
		this.configType = configType;
		this.callback = callback;
		this.listener = listener;
	}

	@Override
	public final void handleMessage(final Message msg) {
		switch(msg.what){
		// Only code 3 is handled; progress (1) and failure (0) messages from the monitor are
		// ignored.
		case ProgressMonitor.HTTP_GET_FINISH:
			Logger.d("ConfigLib", "get config json finished");
			if(StringUtil.isNotEmpty(request.getResponse())){
				Logger.d("ConfigLib", "parse config");
				try{
					// 2: 数组, 其他: 对象
					if(configType == 2){
						JSONArray jsonArray = new JSONArray(request.getResponse());
						callback.parseArray(jsonArray);
					}else{
						JSONObject jsonObject = new JSONObject(request.getResponse());
						callback.parseObject(jsonObject);
					}
					if(listener != null){
						// 1: 成功
						listener.onConfigResult(callback, 1);
					}
				}catch (final JSONException e) {
					Logger.e("ConfigLib", e.getMessage());
					if(listener != null){
						// 2: 失败
						listener.onConfigResult(callback, 2);
					}
				}
			}else if(listener != null){
				// 没有返回: 失败
				listener.onConfigResult(callback, 2);
			}
			break;
		}
	}
}
