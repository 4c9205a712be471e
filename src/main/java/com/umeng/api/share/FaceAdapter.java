/*
 * Shows one platform's set of face icons in a list or grid and maps each icon to that platform's
 * text code. The constructor picks the text array for SINA, TENC or RENR and looks up each
 * drawable name to get its resource id. It then stores each id, as a string, against the text at
 * the same index in the static emojiTextMap. getItemId returns that resource id, so a caller can
 * go from a chosen item to its text, and getView shows the icon at 32 dp square.
 */
package com.umeng.api.share;

import android.content.Context;
import android.util.FloatMath;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.HashMap;

public final class FaceAdapter extends BaseAdapter{	
	private int faceCount;
	private Context context;
	public static final String[] sinaFaceTexts = new String[] {
		"[呵呵]", "[馋嘴]", "[花心]", "[哈哈]", "[泪]", "[害羞]",
		"[闭嘴]", "[汗]", "[可爱]", "[怒]", "[困]", "[吃惊]"
	};
	
	public static final String[] tencFaceTexts = new String[] {
		"/微笑", "/撇嘴", "/色", "/得意", "/流泪", "/害羞",
		"/闭嘴", "/冷汗", "/可爱", "/发怒", "/睡", "/惊讶"
	};
	
	public static final String[] renrFaceTexts = new String[] {
		"(谄笑)", "(调皮)", "(色)", "(大笑)", "(哭)", "(害羞)",
		"(住嘴)", "(汗)", "(可爱)", "(生气)", "(生病)", "(惊恐)"
	};
	
	public String[] faceTexts;

	/**
	 * Static, so each new adapter replaces the map from any earlier one; keys are resource ids
	 * written as decimal strings.
	 */
	public static HashMap emojiTextMap;
	public Integer[] faceResourceIds = null;
	
	/**
	 * Entry i pairs with entry i of the chosen text array, and this array's length sets faceCount,
	 * so every text array needs at least this many entries.
	 */
	private String[] faceResourceNames = {
			"umeng_share_face_01", "umeng_share_face_02", "umeng_share_face_03", "umeng_share_face_04",
			"umeng_share_face_05", "umeng_share_face_06", "umeng_share_face_07", "umeng_share_face_08",
			"umeng_share_face_09", "umeng_share_face_10", "umeng_share_face_11", "umeng_share_face_12"
	};
	
	public FaceAdapter(Context context, SharePlatform platform) {
		this.context = context;
		emojiTextMap = new HashMap();
		faceCount = faceResourceNames.length;
		faceResourceIds = new Integer[faceCount];
		if (platform == SharePlatform.SINA)
			faceTexts = sinaFaceTexts;
		else if (platform == SharePlatform.TENC)
			faceTexts = tencFaceTexts;
		else if (platform == SharePlatform.RENR)
			faceTexts = renrFaceTexts;
		else 
			throw new IllegalArgumentException("Platform "+platform.toString()+" is not supported yet. Only surport SINA, TENC, RENR");

		Integer faceId;
		for (int i = 0; i < faceCount; i++) {
			faceId = ShareUtils.getResourceId(context, "drawable", faceResourceNames[i]);
			faceResourceIds[i] = faceId;
			emojiTextMap.put(faceId.toString(), faceTexts[i]);
		}
	}
	
	public final int getCount() {
		return faceCount;
	}

	/**
	 * Returns the position itself rather than an icon; callers get the resource id from getItemId.
	 */
	public final Object getItem(int position) {
		return position;
	}
	
	public final long getItemId(int position) {
		return ((Integer) faceResourceIds[position]).intValue();
	}
	public final View getView(int position, View convertView, ViewGroup parent) {
		ImageView faceView;
		if (convertView == null) {
			faceView = new ImageView(context);
		} else {
			faceView = (ImageView) convertView;
		}
		float density = context.getResources().getDisplayMetrics().density;
		// Converts 32 dp to whole pixels and rounds up: at density 1.5 this is ceil(48.0) = 48,
		// and at 1.33 it is ceil(42.56) = 43.
		int pxs = (int)FloatMath.ceil(32.0F * density);
		faceView.setLayoutParams(new AbsListView.LayoutParams(pxs, pxs));
		faceView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		faceView.setImageResource(faceResourceIds[position]);
		return faceView;
	}
}
