/*
 * Handler for the join-group request's timer messages: code 2 shows a join timeout toast and
 * closes the request's tab, and unlisted codes are ignored.
 */
package com.tencent.pad.qq.module;

import android.os.Handler;
import android.os.Message;

import com.tencent.pad.qq.component.PadQQToast;

class JoinGroupHandler
            extends Handler {
        public JoinGroupHandler(JoinQGroupRequest request) {
            this.request = request;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    this.request.closeTab();
                case 2:
                    PadQQToast.makeText(this.request.context, 1,
                            R.string.join_group_timeout, 0).show();
                    this.request.closeTab();
                    break;

                default:
                    break;
            }
        }
        
        final JoinQGroupRequest request;
    }
