package com.tencent.pad.qq.apps.reader;

import com.tencent.pad.qq.apps.reader.view.dialog.ZoomDialog.ZoomListener;

class ReaderZoomListener implements ZoomListener {
    final ReaderLogic logic;

    ReaderZoomListener(ReaderLogic logic) {
        this.logic = logic;
    }

    /**
     * adjustTextSize:调整最终文字的字体大小
     *
     * @return 修改后的文字大小
     */
    @Override
    public int adjustTextSize(int size) {
        return logic.setTextSize(size);
    }

    /**
     * canIncrease:判断是否可以调大
     */
    @Override
    public boolean canIncrease() {
        // Forwards to decreaseTextSize despite the name canIncrease.
        return logic.decreaseTextSize();
    }

    /**
     * canDecrease:判断是否可以调小
     */
    @Override
    public boolean canDecrease() {
        // Forwards to increaseTextSize despite the name canDecrease.
        return logic.increaseTextSize();
    }
}
