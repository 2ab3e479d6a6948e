/*
 * Mutable box that lets a SvcRequestGetOfflineMsg reference be passed around and replaced by
 * callers.
 */
package BrareRex;

public final class SvcRequestGetOfflineMsgHolder
{
    public SvcRequestGetOfflineMsg value;

    public SvcRequestGetOfflineMsgHolder()
    {
    }

    public SvcRequestGetOfflineMsgHolder(SvcRequestGetOfflineMsg value)
    {
        this.value = value;
    }
}
