package com.tencent.pad.qq.module.doodle;

import android.os.Handler;
import android.os.Message;

class DoodleManagerHandler extends Handler
{
    final DoodleManager manager;

    DoodleManagerHandler(DoodleManager manager)
    {
        this.manager = manager;
    }

    /**
     * 62 loads the image whose path is carried in message.obj; 369 picks a picture to insert. Other codes
     * are ignored.
     */
    @Override
    public void handleMessage(Message message)
    {
        switch (message.what)
        {
        case 62:
        {
            // Casts message.obj directly, so senders of 62 must attach a String.
            String path = (String) message.obj;
            this.manager.loadImage(path);
            break;
        }
        case DoodleManager.DOODLE_INSERT_IMG:
            this.manager.registerSendHandler();
            break;
        default:
            break;
        }
    }
}
