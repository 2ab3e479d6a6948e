/*
 * Mutable box that lets a SvcRequestGetMsgNum reference be passed around and replaced.
 */
package BrareRex;

public final class SvcRequestGetMsgNumHolder
{
    public SvcRequestGetMsgNum msgNum;

    public SvcRequestGetMsgNumHolder()
    {
    }

    public SvcRequestGetMsgNumHolder(SvcRequestGetMsgNum msgNum)
    {
        this.msgNum = msgNum;
    }
}
