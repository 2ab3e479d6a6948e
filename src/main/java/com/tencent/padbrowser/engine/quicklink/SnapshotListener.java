package com.tencent.padbrowser.engine.quicklink;

import android.graphics.Bitmap;

/**
 * Told when the picture of a quick link's page is ready for its slot, or could not be taken.
 */
public interface SnapshotListener {

    void onSuccess(Bitmap snapshot, String title, int index);

    void onError(int index);
}
