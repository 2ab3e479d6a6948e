/*
 * Stores one SvcResponseOfflineMsg in a public value field; the no-argument constructor leaves it
 * null.
 */
package BrareRex;

public final class SvcResponseOfflineMsgHolder
{
    public SvcResponseOfflineMsgHolder()
    {
        this.value = null;
    }

    public SvcResponseOfflineMsgHolder(SvcResponseOfflineMsg value)
    {
        this.value = value;
    }

    public SvcResponseOfflineMsg value;
}
