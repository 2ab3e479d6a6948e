/*
 * Mutable box holding one SvcRequestSendGroupMsg in a public field that callers can swap.
 */
package BrareRex;

public final class SvcRequestSendGroupMsgHolder
{
	public SvcRequestSendGroupMsg value;
	public SvcRequestSendGroupMsgHolder()
	{
	}
	
	public SvcRequestSendGroupMsgHolder(SvcRequestSendGroupMsg value)
	{
		this.value = value;
	}
}
