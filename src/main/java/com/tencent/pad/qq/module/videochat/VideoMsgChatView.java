/*
 * Wraps a ChatWindow so the video chat screen can embed a text chat with the peer. The constructor
 * sets the window up for the peer's uin and opens its session. Lifecycle calls are passed on to
 * the window until onDestroy drops it, after which they do nothing.
 */
package com.tencent.pad.qq.module.videochat;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.tencent.pad.qq.apps.browser.IWebViewOnCreate;
import com.tencent.pad.qq.mainframe.base.InnerInputManager;
import com.tencent.padqq.module.chat.ChatWindow;

public class VideoMsgChatView
  implements VideoMsgChatViewInterface
{
  private ChatWindow chatWindow;

  public VideoMsgChatView(Context context, long peerUin, InnerInputManager inputManager, IWebViewOnCreate webViewOnCreate, int chatType)
  {
    this.chatWindow = new ChatWindow(context);
    this.chatWindow.setVideoChatInfo(String.valueOf(peerUin), inputManager, chatType);
    // the chat session with the peer, which resume reads (a stage scene's window gets it in enterScene)
    this.chatWindow.initSession();
  }

  @Override
  public View getView()
  {
    View view = this.chatWindow.getView();
    // Every call runs the window through pause and then resume with no saved state before handing
    // out its view.
    this.chatWindow.pause();
    this.chatWindow.resume(null, null);
    return view;
  }

  @Override
  public void onDestroy()
  {
    if (this.chatWindow != null)
    {
      this.chatWindow.destroy();
      this.chatWindow = null;
    }
  }

  @Override
  public void onPause()
  {
    if (this.chatWindow != null)
    {
      // State is saved before the window is paused.
      this.chatWindow.saveState();
      this.chatWindow.pause();
    }
  }

  @Override
  public void onResume()
  {
    if (this.chatWindow != null)
      this.chatWindow.resume((Bundle) null, (Object[]) null);
  }

  public void setVisibleHint(boolean visible)
  {
  }
}
