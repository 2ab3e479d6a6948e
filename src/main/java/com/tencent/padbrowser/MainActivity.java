package com.tencent.padbrowser;

import android.app.Activity;
import android.os.Bundle;

/**
 * Shows only the main layout; there is no other setup.
 */
public class MainActivity extends Activity 
{
    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
    }
}
