/*
 * Dispatches share actions by message code, using ShareConfig.appContext. Every message first
 * triggers shareTextToSina when ShareConfig.loadingFlag is set. Codes 1 to 3 then go to SnsApi
 * prepare and refresh calls, and code 4 builds an ACTION_SEND intent from ShareConfig.shareText
 * and pendingImage. Other codes do only the flag step.
 */
package com.umeng.api.share;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

final class ShareHandler extends Handler {

	@Override
	public final void handleMessage(Message msg) {
		super.handleMessage(msg);
		final int what = msg.what;
		final Context context = ShareConfig.appContext;
		
		if (ShareConfig.loadingFlag) {
			SnsApi.shareTextToSina(context, ShareConfig.extraParams);
		}
		
		if (1 == what) {
			SnsApi.prepareShare(context);
		} else if (2 == what) {
			SnsApi.prepareSinaShare(context);
		} else if (3 == what) {
			SnsApi.refreshAuth(context);
		} else if (4 == what) {				
			// 通过其他应用分享
			Intent mail = new Intent(Intent.ACTION_SEND);
			mail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
			mail.setType("message/rfc822");
			Log.i(SnsApi.TAG, "ShareToOthers, SnsParams.PICTURE: "+(ShareConfig.pendingImage == null ? "null" : "not null"));
			Log.i(SnsApi.TAG, "ShareToOthers, SnsParams.STATUS: "+ShareConfig.shareText);
			
			if (ShareConfig.pendingImage	!= null) {
				try {
					// The image bytes overwrite a fixed file on external storage and are attached
					// as a file Uri, which switches the type to image/jpeg; on an IOException the
					// trace is printed and the intent goes out without the image.
					File saveFile = new File(Environment.getExternalStorageDirectory() + File.separator + "temporary_file.jpg");
					saveFile.createNewFile();
					FileOutputStream fos = new FileOutputStream(saveFile);
					try {
						fos.write(ShareConfig.pendingImage);
					} finally {
						fos.close();
					}
					Uri uri = Uri.fromFile(saveFile);
					mail.putExtra(Intent.EXTRA_STREAM, uri);
					mail.setType("image/jpeg");
					Log.i(SnsApi.TAG, "ShareToOthers, add EXTRA_STREAM: "+saveFile.getCanonicalPath());
				} catch (IOException e) {
					e.printStackTrace();
				}
			} 
			
			// Blank or all-space text is not attached.
			if(ShareConfig.shareText != null && ! "".equalsIgnoreCase(ShareConfig.shareText.trim())) {
				Log.i(SnsApi.TAG, "ShareToOthers, add EXTRA_TEXT: "+ShareConfig.shareText);
				mail.putExtra(Intent.EXTRA_TEXT, ShareConfig.shareText);
				mail.putExtra("sms_body", ShareConfig.shareText);
			} 					
			context.startActivity(mail);
		}
	}
}
