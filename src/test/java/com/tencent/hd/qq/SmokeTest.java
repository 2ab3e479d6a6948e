package com.tencent.hd.qq;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void resources() {
        assertEquals("Pad IM", RuntimeEnvironment.getApplication().getString(com.tencent.pad.qq.R.string.app_name));
    }
}
