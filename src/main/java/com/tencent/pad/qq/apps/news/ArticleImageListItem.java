package com.tencent.pad.qq.apps.news;

import android.graphics.Bitmap;

import com.tencent.pad.qq.module.qzone.qzone.datamodel.resmodel.ResTask;

/**
 * One picture of an article: its download request (the path is the picture's address) and the
 * picture once it came.
 */
class ArticleImageListItem {

    private final ResTask image;

    Bitmap bitmap;

    ArticleImageListItem(String url) {
        this.image = new ResTask(url, null);
    }

    ResTask getImage() {
        return image;
    }
}
