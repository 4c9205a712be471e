/*
 * Holds one ad entry parsed from JSON config: title, logo URL, target URL, and a bitmap that stays
 * null until a logo is set later. The same type also acts as the list parser: parseArray fills
 * adList with one new AdInfo per array element. Each of those elements then reads its own fields
 * through parseObject.
 */
package com.talbero.toolbox.shareit;

import android.graphics.Bitmap;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import cn.solratra.base.util.Logger;
import cn.solratra.config.ConfigCallback;

public final class AdInfo implements ConfigCallback {

    private String key = "";

    private String title = "";

    private String logoUrl = "";

    private String url = "";

    private Bitmap bitmap = null;

    public List<AdInfo> adList = new LinkedList<AdInfo>();

    public Bitmap getBitmap() {
        return this.bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public void parseArray(JSONArray arrayJson) throws JSONException {
        // Cleared first so a repeated config load replaces the list instead of appending to it. If
        // an element is not a JSON object, getJSONObject throws and the list is left holding the
        // entries parsed before it.
        adList.clear();

        for (int i = 0; i < arrayJson.length(); ++i) {
            AdInfo adInfo = new AdInfo();
            adInfo.parseObject(arrayJson.getJSONObject(i));
            adList.add(adInfo);
            Logger.debug("Ad" , "adList=" + adList.size());
        }
    }

    @Override
    public void parseObject(JSONObject obj) {
        // Each field is read on its own and failures are swallowed, so a missing key keeps that
        // field's empty default while the other fields still load.
        try {
            this.key = obj.getString("key");
        } catch (Exception e) {
        }

        try {
            this.title = obj.getString("title");
        } catch (Exception e) {
        }

        try {
            this.logoUrl = obj.getString("logoUrl");
        } catch (Exception e) {
        }

        try {
            this.url = obj.getString("url");
        } catch (Exception e) {
        }

    }

    public String getTitle() {
        return this.title;
    }

    public String getLogoUrl() {
        return this.logoUrl;
    }

    public String getUrl() {
        return this.url;
    }

}
