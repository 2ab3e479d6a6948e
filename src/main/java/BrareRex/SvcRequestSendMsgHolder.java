/*
 * Box around one SvcRequestSendMsg so code can pass and replace it by reference.
 */
package BrareRex;

public final class SvcRequestSendMsgHolder
{
	public SvcRequestSendMsg value;
	public SvcRequestSendMsgHolder()
	{
	}
	
	public SvcRequestSendMsgHolder(SvcRequestSendMsg value)
	{
		this.value = value;
	}
}
