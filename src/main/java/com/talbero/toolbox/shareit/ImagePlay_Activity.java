package com.talbero.toolbox.shareit;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.ImageView;

import com.analytics.event.EventTracker;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

import cn.solratra.base.util.Logger;

public class ImagePlay_Activity extends Activity {

	private ImageView imageView;

	/**
	 * Reads only the bounds first, then decodes with a power-of-two sample size; returns null if
	 * the file cannot be opened.
	 */
	private static Bitmap decodeSampledBitmap(File file) {
		Bitmap bitmap = null;
		try {
			int sIze = 1;
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			@SuppressWarnings("resource")
			FileInputStream fis1 = new FileInputStream(file);
			BitmapFactory.decodeStream(fis1, null, o);
			fis1.close();
			// inSampleSize is 2 to the power round(log2(longest side / 500)); a 2000 px side gives
			// 4, a 4000 px side gives 8.
			if (o.outHeight > 100 || o.outWidth > 100) {
			sIze = (int) java.lang.Math.pow(
					2.0d,
					(int) Math.round(Math.log(500.0d/ (double) Math.max(
							o.outHeight, o.outWidth))/ Math.log(0.5d)));
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = sIze;
			@SuppressWarnings("resource")
			FileInputStream fis2 = new FileInputStream(file);
			bitmap = BitmapFactory.decodeStream(fis2, null, o2);
			fis2.close();
			
			} catch (IOException e) {
			e.printStackTrace();
			}
		return bitmap;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.image_play);

		imageView = (ImageView) findViewById(R.id.imageView1);
		String stringExtra = getIntent().getStringExtra("IMAGEPATH");
		Bitmap mBitmap = null;
		Bitmap shown = null;

		if (stringExtra != null) {

			mBitmap = decodeSampledBitmap(new File(stringExtra));
		}

		if (mBitmap != null) {
			float f1 = 320.0F;
			float f2 = 240.0F;

			int i = mBitmap.getWidth();
			int j = mBitmap.getHeight();
			float f3 = f1 / i;
			float f4 = f2 / j;
			Matrix localMatrix = new Matrix();
			localMatrix.postScale(f3, f4);
			// The image is stretched to 320 by 240 px whatever its aspect ratio.
			shown = Bitmap.createBitmap(mBitmap, 0, 0, i, j,
					localMatrix, true);
			imageView.setImageBitmap(shown);
		}
		// The scaled copy is shown, so the sampled source can be recycled at once, unless it is
		// the shown bitmap itself (a 320 by 240 picture is not copied).
		if (mBitmap != null && mBitmap != shown && !mBitmap.isRecycled()) {	
		mBitmap.recycle();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// Key code 4 is the back key.
		if (paramInt == 4) {
			finish();
			Logger.debug("ImagePlayActivity", "----->KEY BACK");
			return true;
		}
		return super.onKeyDown(paramInt, paramKeyEvent);
	}

	public void onPause() {
		super.onPause();
    	EventTracker.onPause(this);
	}

	public void onResume() {
		super.onResume();
		EventTracker.onResume(this);
	}
}
