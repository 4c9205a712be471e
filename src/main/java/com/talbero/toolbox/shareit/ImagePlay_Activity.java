/*
 * Shows one picture without a title bar. The path comes from the IMAGEPATH extra, and the file is
 * decoded at a reduced sample size. The result is then stretched into a fixed 320 by 240 bitmap
 * and set on the ImageView. Back finishes the screen, and pause and resume are reported to
 * EventTracker.
 */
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
	 * Reads the file twice: first only its bounds, then its pixels at the chosen sample size. Any
	 * IOException, including a missing file, is printed and yields null.
	 */
	private static Bitmap decodeSampledBitmap(File file) {
		Bitmap bitmap = null;
		try {
			int sampleSize = 1;
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			@SuppressWarnings("resource")
			FileInputStream fis1 = new FileInputStream(file);
			BitmapFactory.decodeStream(fis1, null, o);
			fis1.close();
			// Worked case: a largest side of 2000 gives log(500/2000)/log(0.5) = 2, so sampleSize
			// is 4 and about 500 pixels remain. A largest side of 200 gives about -1.32, which
			// rounds to -1, and 2^-1 cast to int is 0. BitmapFactory treats values below 1 as 1,
			// so that picture is read at full size. Pictures no larger than 100 on both sides keep
			// 1.
			if (o.outHeight > 100 || o.outWidth > 100) {
			sampleSize = (int) Math.pow(
					2.0d,
					(int) Math.round(Math.log(500.0d/ Math.max(
							o.outHeight, o.outWidth))/ Math.log(0.5d)));
			}
			BitmapFactory.Options o2 = new BitmapFactory.Options();
			o2.inSampleSize = sampleSize;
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
		// A missing extra leaves source null, so nothing is set on the view.
		String imagePath = getIntent().getStringExtra("IMAGEPATH");
		Bitmap source = null;
		Bitmap shown = null;

		if (imagePath != null) {

			source = decodeSampledBitmap(new File(imagePath));
		}

		if (source != null) {
			// The two scales ignore aspect ratio. A 640 by 640 picture gets scaleX 0.5 and scaleY
			// 0.375, and is squashed to 320 by 240.
			float targetWidth = 320.0F;
			float targetHeight = 240.0F;

			int width = source.getWidth();
			int height = source.getHeight();
			float scaleX = targetWidth / width;
			float scaleY = targetHeight / height;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleX, scaleY);
			shown = Bitmap.createBitmap(source, 0, 0, width, height,
					matrix, true);
			imageView.setImageBitmap(shown);
		}
		// The scaled copy is shown, so the sampled source can be recycled at once, unless it is
		// the shown bitmap itself (a 320 by 240 picture is not copied).
		if (source != null && source != shown && !source.isRecycled()) {	
		source.recycle();
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed here and the screen finishes; every other key goes to the default
		// handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			Logger.debug("ImagePlayActivity", "----->KEY BACK");
			return true;
		}
		return super.onKeyDown(keyCode, event);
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
