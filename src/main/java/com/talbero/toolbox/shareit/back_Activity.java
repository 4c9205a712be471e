/*
 * Screen that shows the app's version name inside a formatted title string, with a button that
 * closes the screen.
 */
package com.talbero.toolbox.shareit;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import cn.solratra.base.ApplicationAppContext;
import cn.solratra.base.util.PackageUtil;

public class back_Activity extends Activity {
    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requesting the no-title feature has to happen before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(R.layout.backlayout);

        // The cast to ApplicationAppContext assumes the app's Application class is that type.
        String versionCode = PackageUtil
                .getVersionName((ApplicationAppContext) getApplicationContext());
        TextView title = (TextView) findViewById(R.id.backTitle);
        // The format string gets two arguments: the version name, then the versionStr string.
        title.setText(String.format(getString(R.string.back_title),
                versionCode, getString(R.string.versionStr)));

        Button button1 = (Button) findViewById(R.id.deleteButton);
        button1.setOnClickListener(new BackClickListener(this));
    }
}
