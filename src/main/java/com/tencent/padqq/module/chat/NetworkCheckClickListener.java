/*
 * Click handler that shows the message quick-action menu only when chat input is enabled and QQ3
 * reports ready; each blocked case shows its own toast instead.
 */
package com.tencent.padqq.module.chat;

import android.view.View;
import android.widget.Toast;

import com.tencent.pad.qq.QQ3;
import com.tencent.pad.qq.component.PadQQToast;
import com.tencent.qphone.base.util.BaseApplication;

class NetworkCheckClickListener implements View.OnClickListener {

    ChatMsgListAdapter adapter;
    
    NetworkCheckClickListener(ChatMsgListAdapter adapter) {
        super();
        this.adapter = adapter;
    }
    
    @Override
    public void onClick(View v) {
    	// The disabled check comes first, so a disabled chat shows only its own toast even while
    	// the network is down.
    	if (adapter.inputDisabled) {
    		PadQQToast.makeText(BaseApplication.getContext(), R.string.chat_disabled_input_msg, Toast.LENGTH_SHORT).show();
    		return;
    	}
    	if (!QQ3.getInstance().isReady()) {
            PadQQToast.makeText(adapter.context, adapter.context.getString(R.string.net_not_available),
                    Toast.LENGTH_SHORT).show();
        } else {
            // The same quick-action menu as a long press on the message.
            new QuickActionLongClickListener(adapter).onLongClick(v);
        }
    }
}
