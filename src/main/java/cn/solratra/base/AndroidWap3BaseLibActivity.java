/*
 * Sets up the demo screen, then starts an APK download and a config fetch when the activity is
 * created. One DownloadRequest is shared by a DownloadAsyncTask, a DownloadThread and an
 * ApkDownloadHandler, which logs progress and opens the installer once the file is ready. onStop
 * drops the stored application context.
 */
package cn.solratra.base;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;

import cn.solratra.base.util.Logger;
import cn.solratra.base.net.DownloadAsyncTask;
import cn.solratra.base.net.DownloadRequest;
import cn.solratra.base.net.DownloadThread;
import cn.solratra.base.net.HttpUtil;

import com.talbero.toolbox.shareit.R;

import java.io.IOException;

public class AndroidWap3BaseLibActivity extends Activity {
	
	// context
	private ApplicationAppContext appContext;
	
	
	/** Called when the activity is first created. */
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置当前View
        setContentView(R.layout.main);
        // 设置啟動debug模式
        Logger.setDebug(true);
        // 啟動
        Logger.init();
        // 获取当前全局变量
        this.appContext = (ApplicationAppContext)this.getApplicationContext();
        
		try {
			// 下载任务
			DownloadRequest downloadTask = new DownloadRequest(" http://downloads.example/upload/1020/18.apk", Environment.getExternalStorageDirectory().getCanonicalPath() + "/wap3/", "18.apk");
			ApkDownloadHandler handler = new ApkDownloadHandler(this, downloadTask);
			new DownloadAsyncTask(downloadTask, this.appContext).execute(new Integer[0]);
			new DownloadThread(handler, downloadTask).start();
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        //http协议
        String s=HttpUtil.doGet("http://push.example/sdk/push/getpushconfig.jsp?imei=000000000000000&imsi=000000000000000&yeahyoo_id=YOUR_APP_ID&yeahyoo_cid=1", null, this.appContext);
        Log.e("test", "s ->" +s );
    }
	
	@Override
	protected void onStop() {
		Logger.d("BaseLib", "onStop");
		super.onStop();
		this.appContext = null;
	}
	 
}
