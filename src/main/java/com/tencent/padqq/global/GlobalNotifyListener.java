package com.tencent.padqq.global;

/** 业务层定义的推送通知器 */
public interface GlobalNotifyListener {
    /** 业务层通过该接口推送相关通知 */
    public void onNotify(String parm);
}
