package com.tencent.pad.qq.mainframe.base;

/**
 * Opens secondary content (details, pages) beside the content of a stage.
 */
public interface SecondaryContentController {
    void addSecondaryContent(SecondaryContentBase content);

    /** The listener is told each time the secondary content slides. */
    void addSecondaryContentWithListener(SecondaryContentBase content, SlideListener listener);

    void showDetail(SecondaryContentBase content, SlideListener listener);

    void showPage(SecondaryContentBase content);

    void openDetail(SecondaryContentBase content);

    void showContent(SecondaryContentBase content);
}
