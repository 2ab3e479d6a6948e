package com.tencent.pad.qq.module.doodle;

import android.os.Message;

import com.tencent.pad.qq.component.PadQQToast;

public class DoodleTextView$DoodleTextHandler extends DoodlePicView$DoodlePicHandler {
    public static final int ADD_TEXT_TIME = 800;
    public static final int TWINKLE_TIME = 600;
    final DoodleTextView textView;

    public DoodleTextView$DoodleTextHandler(DoodleTextView view) {
        super(view);
        this.textView = view;
    }

    /**
     * 364 blinks the cursor and re-posts itself every TWINKLE_TIME ms. 365 shows the "full" toast.
     * 363 commits the current line after ADD_TEXT_TIME of idleness.
     */
    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            default:
                super.handleMessage(message);
                return;
            case 364:
                this.textView.initDoodle();
                sendEmptyMessageDelayed(364, TWINKLE_TIME);
                return;
            case 365:
                PadQQToast.makeText(this.textView.getContext(), 0, 2131493976, 0).show();
                return;
            case 363:
                this.textView.commitLine();
                return;
        }
    }
}
