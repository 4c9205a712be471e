package com.umeng.api.share;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

final class RenrAuthCallbackDup implements ShareListener{

	public void onComplete(Bundle values) {
		String uid = values.getString("uid");
		SharedPreferences pref = ShareConfig.appContext.getSharedPreferences("SNS", Context.MODE_PRIVATE);
		pref.edit().putString("renr_uid", uid).commit();
		pref.edit().putString("renr_token", values.getString("accesstoken")).commit();
		pref.edit().putString("renr_nick", null).commit();
	}



	public void onError(ShareException e) {
		e.printStackTrace();
	}
	
}
