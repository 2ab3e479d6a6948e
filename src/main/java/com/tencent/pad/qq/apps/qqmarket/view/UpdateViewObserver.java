/*
 * Observer given to UpdateView's adapter: on each notification it first makes ApkCtrl recompute
 * all update candidates, then rewrites the count label.
 */
package com.tencent.pad.qq.apps.qqmarket.view;

import com.tencent.qqmarket.hd.plugin.core.logic.controller.pub.ApkCtrl;

import java.util.Observable;
import java.util.Observer;

class UpdateViewObserver implements Observer {
    @Override
    public void update(Observable observable, Object data) {
        ApkCtrl.apkInstallCalAllUpdateSoft();
        updateView.updateCountText();
    }

    final UpdateView updateView;

    UpdateViewObserver(UpdateView updateView) {
        super();
        this.updateView = updateView;
    }
}
