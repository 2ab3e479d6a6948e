/*
 * Holds one SvcResponseGroupInfo in a public mutable field, so a caller can hand it in or fill it
 * later; the no-argument constructor leaves it null.
 */
package BrareRex;

/** 这个类是对SvcResponseGroupInfo的封装类
 */
public final class SvcResponseGroupInfoHolder
{
    public SvcResponseGroupInfoHolder()
    {
        this.value = null;
    }

    public SvcResponseGroupInfoHolder(SvcResponseGroupInfo value)
    {
        this.value = value;
    }

    public SvcResponseGroupInfo value;
}
