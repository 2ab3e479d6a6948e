/*
 * Public-field box for one SvcResponseOnline, null after the no-argument constructor.
 */
package BrareRex;

/** 这个类是对SvcResponseOnline的封装类
 *@see SvcResponseOnline
 */
public final class SvcResponseOnlineHolder
{
	public SvcResponseOnlineHolder()
	{
		this.value = null;
	}

	public SvcResponseOnlineHolder(SvcResponseOnline value)
	{
		this.value = value;
	}

	public SvcResponseOnline value;
}
