/*
 * Mutable box that lets a SvcRequestGetMsgV2 reference be passed around and replaced.
 */
package BrareRex;

public final class SvcRequestGetMsgV2Holder
{
    public SvcRequestGetMsgV2 value;

    public SvcRequestGetMsgV2Holder()
    {
    }

    public SvcRequestGetMsgV2Holder(SvcRequestGetMsgV2 value)
    {
        this.value = value;
    }
}
