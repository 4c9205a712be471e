/*
 * Parses a downloaded config: ConfigHandler calls parseArray for config type 2 and parseObject for
 * any other type.
 */
package cn.solratra.config;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析配置信息的接口
 * @category JSON
 */
public interface ConfigCallback {

	
	public abstract void parseArray(JSONArray jsonArray) throws JSONException;
	
	public abstract void parseObject(JSONObject jsonObject) throws JSONException;
	
}
