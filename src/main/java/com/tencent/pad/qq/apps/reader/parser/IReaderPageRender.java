/*
 * Exposes a renderer's line count, page width, line spacing and the TextPaint used to measure
 * text.
 */
package com.tencent.pad.qq.apps.reader.parser;

import android.text.TextPaint;

public interface IReaderPageRender {
    int getLineCount();
    
    int getPageWidth();
    
    public float getLineSpacing();
    
    TextPaint getTextPaint();
}
