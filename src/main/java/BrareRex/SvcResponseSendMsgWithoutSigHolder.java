/*
 * Holds one SvcResponseSendMsgWithoutSig in a public value field that callers can read or replace;
 * the no-argument constructor leaves it null.
 */
package BrareRex;

/**这个类是对SvcResponseSendMsgWithoutSig的封装类
 *@see SvcResponseSendMsgWithoutSig
 */
public final class SvcResponseSendMsgWithoutSigHolder
{
    public SvcResponseSendMsgWithoutSigHolder()
    {
        this.value = null;
    }

    public SvcResponseSendMsgWithoutSigHolder(SvcResponseSendMsgWithoutSig value)
    {
        this.value = value;
    }

    public SvcResponseSendMsgWithoutSig value;
}
