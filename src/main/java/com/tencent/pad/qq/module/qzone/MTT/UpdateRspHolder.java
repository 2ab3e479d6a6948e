/*
 * Holds one mutable UpdateRsp reference in a public field, left null by the no-arg constructor.
 */
package com.tencent.pad.qq.module.qzone.MTT;

public final class UpdateRspHolder
{
    public UpdateRsp value;
    
    public UpdateRspHolder()
    {
    }
    
    public UpdateRspHolder(UpdateRsp updateRsp)
    {
        this.value = updateRsp;
    }
}
