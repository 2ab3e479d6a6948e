package com.tencent.pad.qq;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

import com.tencent.pad.qq.component.Indicator;
import com.tencent.pad.qq.component.SlideGallery2;
import com.tencent.pad.qq.utils.LooperThread;

/**
 * The guide to the app's features: pages of pictures with an indicator; dragging on past the last
 * page closes it. It runs in a process of its own, which ends with it.
 */
public class UserEducationActivity extends Activity {
    int[] pageImageIds = { R.drawable.user_education_a, R.drawable.user_education_b, R.drawable.user_education_c,
            R.drawable.user_education_d };
    Indicator indicator;
    private LooperThread loader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_education);
        indicator = (Indicator) findViewById(R.id.user_education_indicator);
        indicator.setVisibleCount(pageImageIds.length);
        loader = new LooperThread("UserEducationLoader");
        loader.start();
        SlideGallery2 gallery = (SlideGallery2) findViewById(R.id.userEducation);
        gallery.setSlideOptions(true, false);
        gallery.setGalleryListener(new UserEducationGalleryListener(this));
        gallery.setGalleryAdapter(new UserEducationImageAdapter(this, this, loader));
    }

    @Override
    public void finish() {
        setResult(RESULT_OK);
        super.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        loader.quit();
        if (isFinishing()) {
            new Handler().post(new KillProcessRunnable(this));
        }
    }
}
