package com.tencent.pad.qq;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

/**
 * Shown instead of the login screen on a screen too small for the app; its button closes it.
 */
public class UnsupportDeviceActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.unsupport_device_tip);
        findViewById(R.id.unsupport_content).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
    }
}
