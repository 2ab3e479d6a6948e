/*
 * Wraps one SvcResponseOffline in a public field that stays null until it is set or passed in.
 */
package BrareRex;

public final class SvcResponseOfflineHolder
{
    public SvcResponseOfflineHolder()
    {
        this.value = null;
    }

    public SvcResponseOfflineHolder(SvcResponseOffline value)
    {
        this.value = value;
    }

    public SvcResponseOffline value;
}
