/*
 * Mutable box that lets a SvcRequestGetOfflineMsgNum reference be passed around and replaced by
 * callers.
 */
package BrareRex;

public final class SvcRequestGetOfflineMsgNumHolder
{
    public SvcRequestGetOfflineMsgNum value;

    public SvcRequestGetOfflineMsgNumHolder()
    {
    }

    public SvcRequestGetOfflineMsgNumHolder(SvcRequestGetOfflineMsgNum value)
    {
        this.value = value;
    }
}
