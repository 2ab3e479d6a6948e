package com.tencent.pad.qq.apps.browser;

import com.tencent.pad.qq.mainframe.base.SlideListener;

//slide listener, to request layout once animation is done

class SecondarySlideListener implements SlideListener {
    final SecondaryWebViewListener parent;

    SecondarySlideListener(SecondaryWebViewListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSlide() {
        // The layout is requested only after the slide ends, so the final size is used.
        parent.browser.container.requestLayout();
    }
}
