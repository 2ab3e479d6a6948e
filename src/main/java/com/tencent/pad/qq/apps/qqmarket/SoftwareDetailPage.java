/*
 * Wraps one Software item as a secondary content page whose SoftwareView is built in
 * getContentView and driven by the lifecycle callbacks.
 */
package com.tencent.pad.qq.apps.qqmarket;

import acs.Software;

import android.content.Context;
import android.view.View;

import com.tencent.pad.qq.apps.qqmarket.view.SoftwareView;
import com.tencent.pad.qq.mainframe.base.SecondaryContentBase;

public class SoftwareDetailPage implements SecondaryContentBase{
    private static final String TAG = SoftwareDetailPage.class.getSimpleName();

    private SoftwareView softwareView;
    private Software software;
    private Context context;

    public SoftwareDetailPage(Context context,Software software){
        this.context = context;
        this.software = software;
    }

    @Override
    public View getContentView() {
        // Each call builds a new SoftwareView, and only the newest one is kept for the lifecycle
        // methods.
        softwareView = new SoftwareView(software,context);
        return softwareView;
    }

    @Override
    public void showError() {

    }

    @Override
    public void onShow() {
        if(softwareView!=null){
            softwareView.startListening();
        }
    }

    @Override
    public void onRefresh2() {
        // Unlike the other callbacks this has no null check, so getContentView must have run since
        // the last call.
        softwareView.release();
        softwareView = null;
    }

    @Override
    public void onDestroy2() {
        if(softwareView!=null){
            softwareView.stopListening();
        }
    }
}
