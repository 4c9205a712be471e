/*
 * Loads a bitmap for an ImageTarget off the main thread and then shows it. doInBackground checks a
 * URL-keyed map of soft references, fetches through HttpUtil on a miss or a cleared reference, and
 * stores fresh results. onPostExecute passes the outcome to showBitmap on the main thread.
 */
package cn.solratra.base.net;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import cn.solratra.base.DeviceContext;
import cn.solratra.base.util.Logger;

import java.lang.ref.SoftReference;
import java.util.HashMap;
import java.util.Map;

/**
 * 非同步下载image的类
 * @category Net
 */
public class ImageLoadTask extends AsyncTask<Object, Object, Object> {

	/**
	 * Keys are image URLs and values are SoftReferences to Bitmaps, so the garbage collector may
	 * clear entries when memory runs low.
	 */
	private Map cache=new HashMap();
	private ImageTarget imageTarget;
	private DeviceContext deviceContext;
	
	public ImageLoadTask(ImageTarget imageTarget, DeviceContext deviceContext){
		this.imageTarget = imageTarget;
		this.deviceContext = deviceContext;
	}
	
    protected void showBitmap(final Bitmap bitmap){
        if(null!=bitmap){
        	this.imageTarget.setBitmap(bitmap);
        	if(this.imageTarget.getImageView() != null){
        		this.imageTarget.getImageView().setImageBitmap(bitmap);	
        	}
        }else
        	Logger.d("BaseLib", "bitmap is null");
		// The target is marked loaded whether or not a bitmap arrived, so a failed fetch still
		// ends the load.
		this.imageTarget.markLoaded();
    }

	@Override
	protected Object doInBackground(final Object... arg) {
		Logger.d("BaseLib", "in doInBackground, imgurl=" + this.imageTarget.getUrl());
		// 查看缓存
		Bitmap bitmap = null;
		if(cache.containsKey(this.imageTarget.getUrl())){
			// 取自缓存
			final SoftReference sRef=(SoftReference)cache.get(this.imageTarget.getUrl());
			bitmap = (Bitmap)sRef.get();
			// A cleared reference yields null, which falls through to a fresh download.
			if(bitmap != null){
				Logger.d("BaseLib", "get bitmap from cache");
				return bitmap;
			}
		}
		bitmap = HttpUtil.getBitmap(this.imageTarget.getUrl(), this.deviceContext);
		if(bitmap != null){
			Logger.d("BaseLib", "get bitmap from remote success");
			cache.put(this.imageTarget.getUrl(), new SoftReference<Bitmap>(bitmap));
		}
		return bitmap;
	}
	
    @Override
    protected void onPostExecute(Object result) {
        showBitmap((Bitmap)result);
    }
}
