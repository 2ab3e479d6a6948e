/*
 * Mutable box that lets a SvcRequestGetOffMsgNum reference be passed around and replaced by
 * callers.
 */
package BrareRex;

public final class SvcRequestGetOffMsgNumHolder
{
    public SvcRequestGetOffMsgNum value;

    public SvcRequestGetOffMsgNumHolder()
    {
    }

    public SvcRequestGetOffMsgNumHolder(SvcRequestGetOffMsgNum value)
    {
        this.value = value;
    }
}
