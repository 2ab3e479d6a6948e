/*
 * Box around one SvcRequestSendPTTMsg, held in a public field that callers may read or replace.
 */
package BrareRex;

public final class SvcRequestSendPTTMsgHolder
{
	public SvcRequestSendPTTMsg value;
	public SvcRequestSendPTTMsgHolder()
	{
	}
	
	public SvcRequestSendPTTMsgHolder(SvcRequestSendPTTMsg value)
	{
		this.value = value;
	}
}
