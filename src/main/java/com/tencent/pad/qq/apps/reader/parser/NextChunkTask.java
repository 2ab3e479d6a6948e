package com.tencent.pad.qq.apps.reader.parser;

/**
 * Loads the next part of the text in the background.
 */
class NextChunkTask implements Runnable {

    final BookTxtPage page;

    NextChunkTask(BookTxtPage page) {
        this.page = page;
    }

    @Override
    public void run() {
        page.loadNextChunkSync();
    }
}
