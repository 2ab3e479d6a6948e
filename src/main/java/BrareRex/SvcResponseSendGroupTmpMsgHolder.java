/*
 * Boxes one SvcResponseSendGroupTmpMsg in a public value field so callers can pass it by
 * reference; the no-argument constructor leaves it null.
 */
package BrareRex;

/** 这个类是对SvcResponseSendGroupTmpMsg的封装类
 *@see SvcResponseSendGroupTmpMsg
 */
public final class SvcResponseSendGroupTmpMsgHolder
{
	public SvcResponseSendGroupTmpMsgHolder()
	{
		this.value = null;
	}

	public SvcResponseSendGroupTmpMsgHolder(SvcResponseSendGroupTmpMsg value)
	{
		this.value = value;
	}

	public SvcResponseSendGroupTmpMsg value;
}
