/*
 * Holds one mutable VerifyRspExt reference in a public field, null after the no-arg constructor
 * runs.
 */
package com.tencent.pad.qq.module.qzone.MTT;

public final class VerifyRspExtHolder
{
    public VerifyRspExt value;
    
    public VerifyRspExtHolder()
    {
    }
    
    public VerifyRspExtHolder(VerifyRspExt verifyRspExt)
    {
        this.value = verifyRspExt;
    }
}
