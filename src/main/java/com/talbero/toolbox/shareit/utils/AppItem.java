/*
 * Config callback that takes title and summary from a JSON object and ignores array input. Both
 * fields start empty and optString never yields null, so the getters never return null.
 */
package com.talbero.toolbox.shareit.utils;

import org.json.JSONArray;
import org.json.JSONObject;

import cn.solratra.config.ConfigCallback;

/**
 * 推荐应用: the app item from the config server, {"title": ..., "summary": ...}.
 */
public final class AppItem implements ConfigCallback {
    private String title = "";
    private String summary = "";

    public String getTitle() {
        return title;
    }

    public String getSummary() {
        return summary;
    }

    @Override
    public void parseArray(JSONArray jsonArray) {
    }

    @Override
    public void parseObject(JSONObject jsonObject) {
        title = jsonObject.optString("title");
        summary = jsonObject.optString("summary");
    }
}
