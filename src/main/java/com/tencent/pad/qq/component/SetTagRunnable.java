/*
 * Runs the bind step of a deferred load for BaseWhatASmoothAdapter. When both tags are non-null,
 * it binds the data and retags the view with the adapter's secondary key combined with the
 * position.
 */
package com.tencent.pad.qq.component;

import android.view.View;

class SetTagRunnable implements Runnable {

    final BaseWhatASmoothAdapter adapter;
    final View view;
    final Object tag;
    final Object expectedTag;
    final int position;
    final PendingTask holder;

    SetTagRunnable(BaseWhatASmoothAdapter adapter, View view, Object tag, Object expectedTag, int position, PendingTask holder) {
        this.adapter = adapter;
        this.view = view;
        this.tag = tag;
        this.expectedTag = expectedTag;
        this.position = position;
        this.holder = holder;

    }

    @Override
    public void run() {
        Object currentTagObject = this.view.getTag();
        // Bind only while the view still belongs to this item or has no tag yet
        if (this.tag != null && this.expectedTag != null
                && (this.expectedTag.equals(currentTagObject) || currentTagObject == null)) {
            this.adapter.bindData(this.view, this.tag);
            this.view.setTag(this.adapter.secondaryTagKey + position);
        }
        // This is cleared even when binding was skipped, so the holder never keeps pointing at a
        // runnable that has already run.
        this.holder.pendingRunnable = null;
    }
}
