/*
 * Reads two ad switch flags from a config JSON object; array configs are ignored.
 */
package cn.solratra.config.ad;

import cn.solratra.config.ConfigCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public final class AdConfig implements ConfigCallback{

	private int adListSwitch = 0;
	private int adBannerSwitch = 0;
	
	public final int getAdListSwitch(){
		return this.adListSwitch;
	}
	
	@Override
	public final void parseArray(final JSONArray jsonArray) {
		
	}

	@Override
	public final void parseObject(final JSONObject jsonObject) {
		// Each key is read in its own try block, so a missing or non-integer value keeps the
		// previous value, 0 at first, without blocking the other key.
		try{
			this.adListSwitch = jsonObject.getInt("adListSwitch");
		}catch(final Exception e){}
		
		try{
			this.adBannerSwitch = jsonObject.getInt("adBannerSwitch");
		}catch(final Exception e){}
	}

	public final int getAdBannerSwitch() {
		return this.adBannerSwitch;
	}

}
