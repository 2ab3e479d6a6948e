/*
 * Passes the zoom dialog's text-size requests straight to ReaderLogic: an absolute size goes
 * through setTextSize, which returns the size applied, and single steps down or up report whether
 * another step is possible.
 */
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
     * decreaseTextSize:调小文字，返回是否还可以再调小
     */
    @Override
    public boolean decreaseTextSize() {
        return logic.decreaseTextSize();
    }

    /**
     * increaseTextSize:调大文字，返回是否还可以再调大
     */
    @Override
    public boolean increaseTextSize() {
        return logic.increaseTextSize();
    }
}
