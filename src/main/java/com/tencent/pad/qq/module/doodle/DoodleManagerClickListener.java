package com.tencent.pad.qq.module.doodle;

import android.view.View;

class DoodleManagerClickListener
    implements View.OnClickListener
{
    final DoodleManager manager;

    DoodleManagerClickListener(DoodleManager manager)
    {
        this.manager = manager;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case 2131231115:
            this.manager.undo();
            break;
        case 2131231116:
            this.manager.redo();
            break;
        case 2131231118:
            this.manager.refreshAfterSwitch();
            break;
        case 2131231133:
            this.manager.mHandler.sendEmptyMessage(369);
            break;
        case 2131231136:
            this.manager.sendDoodleToSession();
            break;
        case 2131231137:
            this.manager.postToQZone();
            break;
        case 2131231138:
            this.manager.clearCurrent();
            break;
        case 2131231139:
            this.manager.saveToGallery();
            break;
        default:
            break;
        }
    }
}
