/*
 * Wraps a single SvcResponseSendMsg in a public field, which is null unless it is supplied or
 * assigned.
 */
package BrareRex;

/** 这个类是对SvcResponseSendMsg的封装类
 */
public final class SvcResponseSendMsgHolder
{
	public SvcResponseSendMsgHolder()
	{
		this.value = null;
	}

	public SvcResponseSendMsgHolder(SvcResponseSendMsg value)
	{
		this.value = value;
	}

	public SvcResponseSendMsg value;
}
