/*
 * Mutable box that lets a SvcRequestGetMsg reference be passed and replaced.
 */
package BrareRex;

public final class SvcRequestGetMsgHolder
{
    public SvcRequestGetMsg msg;

    public SvcRequestGetMsgHolder()
    {
    }

    public SvcRequestGetMsgHolder(SvcRequestGetMsg msg)
    {
        this.msg = msg;
    }
}
