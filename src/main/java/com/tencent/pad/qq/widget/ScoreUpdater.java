/*
 * Copies the score strings prepared by showScore into the three score TextViews; it is posted so
 * that it runs on the UI thread.
 */
package com.tencent.pad.qq.widget;

class ScoreUpdater implements Runnable {
    final QQLiveDesktopWidget owner;

    ScoreUpdater(QQLiveDesktopWidget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.scoreLabelView.setText(owner.scoreLabel);
        owner.scoreIntView.setText(owner.scoreIntText);
        owner.scoreDecimalView.setText(owner.scoreDecimalText);
    }
}
