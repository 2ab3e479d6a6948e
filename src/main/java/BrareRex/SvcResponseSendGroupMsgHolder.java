/*
 * Keeps one SvcResponseSendGroupMsg in a public field so it can be passed by reference and filled
 * in, starting null by default.
 */
package BrareRex;

/** 这个类是对SvcResponseSendGroupMsg的封装类
 *@see SvcResponseSendGroupMsg
 */
public final class SvcResponseSendGroupMsgHolder
{
    public SvcResponseSendGroupMsgHolder()
    {
        this.value = null;
    }

    public SvcResponseSendGroupMsgHolder(SvcResponseSendGroupMsg value)
    {
        this.value = value;
    }

    public SvcResponseSendGroupMsg value;
}
