package com.tencent.pad.qq.login;

public abstract interface AvatarGridAdapter$OnAvatarActionListener2
{
  public abstract void onAvatarDelete(int paramInt);

  public abstract void onAvatarEdit(int paramInt);
}
