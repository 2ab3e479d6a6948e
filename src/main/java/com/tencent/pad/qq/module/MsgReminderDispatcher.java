/*
 * Decides whether an incoming message should trigger a reminder sound, and which sound type to
 * play. The constructor registers codes 56 and 2077. onMessage checks the login state and music
 * playback first, then picks type 1, 3 or 4, and calls playAudio only when needToPlay was set.
 */
package com.tencent.pad.qq.module;

import android.os.Message;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.app.HandlerMsgDispatcher;

class MsgReminderDispatcher
            extends HandlerMsgDispatcher {
        MsgReminderDispatcher(MsgReminder reminder, short dispatcherType) {
            super(dispatcherType);
            registerMessage(56, PRIORITY_LEVEL_NORMAL);
            registerMessage(2077, PRIORITY_LEVEL_NORMAL);
            this.reminder = reminder;
        }

        @Override
        public void onMessage(Message msg) {
            boolean needToPlay = false;     // 是否需要播放
            int type = 1;
            LoginParam loginParam = QQ3.getInstance().getLoginParam();
            // Without login parameters, no sound plays for any message.
            if (loginParam != null) {
                // 在播放QQ音乐的时候： 如果没有QQ音乐实例，或者 播放已经结束或是暂停，才继续接收
                // loginParam.selfBeepInMusic == true 播放音乐中不播放收消息铃声
                boolean bSelfBeepInMusic = loginParam.selfBeepInMusic;
                if (reminder.miniQQMusic == null || !bSelfBeepInMusic || !reminder.miniQQMusic.isPlaying()) {                    
                    switch (msg.what) {
                        case 56:
                            String followUpCmd = msg.getData().getString("msgcmd");
                            String strUin = msg.getData().getString("uin");
                            String troopUin = null;
                            // Group messages are detected by their command name, compared without
                            // regard to case.
                            if ("MessageSvc.GetGroupMsg".equalsIgnoreCase(followUpCmd) ||
                                    "MessageSvc.PushGroupMsg".equalsIgnoreCase(followUpCmd)) {
                                troopUin = msg.getData().getString("groupuin");
                                if (troopUin != null) {
                                    // An unread count other than 1 blocks the sound; break leaves
                                    // needToPlay false.
                                    if (QQ3.getInstance().getRecentUnreadCount(troopUin, 1) != 1) {
                                        break;
                                    }
                                } // if
                            } // if
                            // Reached for every non-group message, and for group messages with no
                            // group uin or with an unread count of exactly 1. Example: a second
                            // unread message in the same group has a count of 2 and stays silent.
                            needToPlay = true;
                            // Only GetMsgV2 messages read frienduin; sender 10000 switches the
                            // type from 1 to 3, and any other sender keeps 1.
                            if ("MessageSvc.GetMsgV2".equalsIgnoreCase(followUpCmd)) {
                                strUin = msg.getData().getString("frienduin");
                                if (strUin != null) {
                                    if (strUin.equals("10000")) {
                                        type = 3;
                                    }
                                } // if
                            } // if
                            break;
                            
                        case 2077:
                            needToPlay = true;
                            // Code 2077 always plays type 4 once the login and music checks pass.
                            type = 4;
                            break;
                            
                        default:
                            break;
                    } // switch
                    
                    if (needToPlay) {
                        reminder.playAudio(type);
                    }
                }
            }
        }

        final MsgReminder reminder;
    }
