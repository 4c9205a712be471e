/*
 * Static helpers for the share module. getResourceId and getStringResource look up resources by
 * name through the app's generated R classes, and parseStatus maps a server status word to
 * UpdateStatus. replacePlaceholders fills {key} slots from a map. htmlToText strips tags, decodes
 * numeric entities and, through replaceImages, turns img tags into emoji text; countLinks measures
 * that text with each http link weighed as 10 characters. parseUrlBundle splits a URL's query and
 * fragment into a Bundle through parseQuery.
 */
package com.umeng.api.share;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.util.Map;

// 常用方法合集
public class ShareUtils {
	
	/** 日志 */
	private static final String TAG = ShareUtils.class.getName();
	
	/**
	 * 功能描述: 得到资源ID
	 * @param res 资源类型（string，drawable，anim，layout等）
	 * @param resName 资源名
	 */
	public static int getResourceId(Context context, String res, String resName) {
		final String packageName  = context.getPackageName();
		Class<?> appResource = null;
		int resId = 0;
		
		try {
			// Loads a nested class such as <package>.R$string and reads the named static field;
			// any failure is logged and shown in a toast, and the id stays 0.
			appResource = Class.forName(packageName + ".R$" + res);
			resId = appResource.getField(resName).getInt(resName);
		} catch (Exception e) {
			Log.e("UMengShare Error", e.getMessage());
			Toast toast = Toast.makeText(context, "resource not found, " + e.getMessage(), 
					Toast.LENGTH_SHORT);
			toast.setGravity(Gravity.CENTER, 0, 150);
			toast.show();
		}
		
		return resId;		
	}
	
	/**
	 * 功能描述: 分析接口的返回结果
	 * @param status 当前的更新状态
	 * @return UpdateStatus
	 */
	public static UpdateStatus parseStatus(String status) {
		UpdateStatus updateStatus = null;
		
		// 分析同步状态
		if (status.equalsIgnoreCase("updated") || status.equalsIgnoreCase("1")) {
			updateStatus = UpdateStatus.UPDATED;
		} else if (status.equalsIgnoreCase("repeated")) {
			updateStatus = UpdateStatus.REPEATED;
		} else if (status.equalsIgnoreCase("to_large")) {
			updateStatus = UpdateStatus.FILE_TO_LARGE;
		} else if (status.equalsIgnoreCase("extends_limit")) {
			updateStatus = UpdateStatus.SEND_TIME_EXTENDS_LIMIT;
		} else {
			updateStatus = UpdateStatus.NETWORK_UNAVAILABLE;
		}

		return updateStatus;
	}
	
	/**
	 * 功能描述: 通过反射得到资源Id，再得到资源
	 * @param context 上下文
	 * @param resName 资源名
	 */
	public static String getStringResource(Context context, String resName) {
		String result = null;
		
		try {
			// A failed lookup returns 0, for which getString throws, so the catch below returns
			// the "resource not found" text instead of null.
			int resId = getResourceId(context, "string", resName);
			result = context.getResources().getString(resId);
		} catch (Exception e) {
			e.printStackTrace();
			result = "resource not found, " + e.getMessage();
		}
		
		return result;
	}
	
	/**
	 * 功能描述: 将字符串中的占位符替换为key所对应的字符串 
	 *         注意遵循占位符的书写规则，如{key}
	 */
	public static String replacePlaceholders(Map placeholders, String str) {
		String left = str;
		String replaced = "";
		// Example: "Hi {name}!" with name mapped to Bob gives "Hi Bob!", while a key missing from
		// the map keeps its braces. Text before each "{" is copied into replaced, and left holds
		// what is still unscanned.
		int placeholderIndex = left.indexOf("{", 0);
		
		if(placeholderIndex != -1) {
			while(placeholderIndex != -1) {
				replaced += left.substring(0, placeholderIndex); // 加上左括号之前的内容
				int secondPlaceholderIndex = left.indexOf("}", placeholderIndex);
				// With no closing brace the loop stops and the rest, from the "{" on, is appended.
				if(secondPlaceholderIndex == -1) {
					left = left.substring(placeholderIndex);
					break;
				}
				String placeholder = left.substring(placeholderIndex + 1, secondPlaceholderIndex);
				String match = (String) placeholders.get(placeholder);
				
				if(match != null) {
					replaced += match;
				} else {
					replaced += '{' + placeholder +'}';
				}
				
				// When "}" is the last character, nothing is left to scan.
				if(secondPlaceholderIndex >= left.length() - 1) {
					left = "";
					break;
				} else {
					left = left.substring(secondPlaceholderIndex + 1);
					placeholderIndex = left.indexOf("{");
				}
			}
			
			left = replaced + left;
		}
		
		return left;
	}

	/**
	 * 功能描述: 字符串中html转换为某一特殊字符串
	 * @param html
	 */
	public static String htmlToText(String html) {
		// Removes every tag except those starting with br or img, which replaceImages handles
		// later; "<b>" goes, "<br/>" stays.
		String result = html.replaceAll("<(?!br|img)[^>]+>","").trim();
		
		// Numeric entities end in ';', so splitting on ';' isolates them. Example: "a&#65;" gives
		// "a" plus the char 65, which is 'A'. Any other ';' and a non-numeric "&#" text stay as
		// they were.
		String[] temp = result.split(";", -1);
		String temp_text = "";
		for (int i = 0; i < temp.length; i++) {
			int numIndex = temp[i].indexOf("&#");
			String text  = temp[i];
			String end = i < temp.length - 1 ? ";" : "";
			if (numIndex >= 0) {
				//还有可能是几个字符在一起
				if (numIndex >0) {
					String text_1 = text.substring(0, numIndex);
					temp_text += text_1;
					text = text.substring(numIndex);
				}
				String text_2 = text.replace("&#", "");
				try {
					// A decoded character gets no end, so the ';' that closed its entity is
					// dropped.
					char unicode = (char) Integer.parseInt(text_2);
					temp_text += unicode;
				} catch (NumberFormatException e) {
					temp_text += text + end;
				}
			}else{
				temp_text += temp[i] + end;
			}
		}
		
		result = temp_text;
		result = replaceImages(result).trim();
	
		return result;
	}
	
	/**
	 * 功能描述:检测Android应用程序是否有相关的权限
	 * @param permission 权限的名字
	 * @return 返回true，表示有此权限，返回false，表示没有此权限
	 */
	public static boolean hasPermission(Context context, String permission) {
		return context.getPackageManager().checkPermission(permission, 
				context.getPackageName()) == PackageManager.PERMISSION_GRANTED;
		}
	
	/**
	 * 功能描述: 检测链接字数
	 * @param markup
	 */
	public static int countLinks(String markup) {
		String text = htmlToText(markup);
		String linkMarker = "http://";
		int linkSize = 10;
		int markerSize = linkMarker.length();
		int markerIndex = text.indexOf(linkMarker, 0);
		int numberOfLinks = 0;
		
		if(markerIndex != -1) {
			while(markerIndex != -1) {
				// markerIndex is the number of characters before this link in what remains of
				// text.
				numberOfLinks += markerIndex;
				if(markerIndex + markerSize == text.length()) {
					text = text.substring(markerIndex);
					break;
				}
				
				int i = markerIndex + markerSize;
				char c = text.charAt(i);
				
				// The link runs over letters, digits and the listed URL punctuation, and the first
				// other character ends it.
				while ((c <= 'Z' && c >= 'A') || (c <= 'z' && c >= 'a') || (c <= '9' && c >= '0') || c == '_' 
					|| c == '.' || c == '?' || c == '/' || c == '%' || c == '&' 
					|| c == ':' || c == '=' || c == '-') {
					i++;
					
					if(i >= text.length()) {
						i--;
						numberOfLinks--;
						break;
					}
					
					c = text.charAt(i);
				}

				numberOfLinks += linkSize; // links are treated as having 10 chars
				text = text.substring(i);
				markerIndex = text.indexOf(linkMarker, 0);
			}

			numberOfLinks += text.length();
		} else {
			numberOfLinks = text.length(); // no links, just add the text length
		}
		
		return numberOfLinks;
	}
	
	/**
	 * 功能描述: 将URL参数中的值放入Bundle中
	 * @param url
	 */
	public static Bundle parseUrlBundle(String url) {
		Bundle result = new Bundle();
		
		try {
			URL u = new URL(url);
			result = parseQuery(u.getQuery());
			Bundle b = parseQuery(u.getRef());
			// Query values are read first, so a fragment key with the same name overwrites them; a
			// malformed URL gives an empty Bundle.
			result.putAll(b);
		} catch (MalformedURLException e) {}
		
		return result;
	}
	
	/**
	 * 功能描述: 替换字符串中的图片标签为一个emotion（对weibo）
	 * @param html
	 */
	private static String replaceImages(String html) {
		String result = "";
		String replaced = html;
		String match = "<img src=";
		int imageIndex = replaced.indexOf(match, 0);
		int markerIndex;
		
		if(imageIndex != -1) {
			while (imageIndex != -1) {
				result += replaced.substring(0, imageIndex);
				markerIndex = replaced.indexOf(">", imageIndex + match.length());
				// Expects the form <img src="name">. One character is skipped after "src=" and one
				// before ">", the quotes, so this example yields name, which is looked up in
				// FaceAdapter.emojiTextMap.
				int emoIndex = imageIndex + match.length() + 1;
				String emo = replaced.substring(emoIndex, markerIndex - 1);
				String emotion = (String) FaceAdapter.emojiTextMap.get(emo);
				// A name with no mapping adds nothing.
				if (emotion != null)
					result += emotion;
				replaced = replaced.substring(markerIndex + 1);
				imageIndex = replaced.indexOf(match);
			}
			
			result += replaced;
		} else {
			result = replaced;
		}
		
		return result;
	}
	
	/**
	 * 功能描述: 将参数和其值解析放入Bundle中
	 * @param s
	 */
	private static Bundle parseQuery(String s) {
		Bundle result = new Bundle();
		
		if(s != null) {
			String[] parts = s.split("&");
			
			for(String part : parts) {
				// A part without a value is kept with an empty one.
				String[] keyValue = part.split("=");
				// "a=1=2" keeps only "1" as the value, and keys and values are URL-decoded.
				result.putString(URLDecoder.decode(keyValue[0]), 
						keyValue.length > 1 ? URLDecoder.decode(keyValue[1]) : "");
			}
		}
		
		return result;
	}
}
