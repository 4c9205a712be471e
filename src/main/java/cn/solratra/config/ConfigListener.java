/*
 * ConfigHandler calls this with status 1 on success and 2 on failure.
 */
package cn.solratra.config;

/**
 * 解析配置信息后的回调接口
 * @category JSON
 */
public interface ConfigListener {
	public abstract void onConfigResult(ConfigCallback callbak, int status);
}
