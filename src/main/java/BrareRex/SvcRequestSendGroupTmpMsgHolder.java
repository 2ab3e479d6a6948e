/*
 * Box for one SvcRequestSendGroupTmpMsg, letting a callee hand back a struct through a shared
 * field.
 */
package BrareRex;

public final class SvcRequestSendGroupTmpMsgHolder
{
	public SvcRequestSendGroupTmpMsg value;
	public SvcRequestSendGroupTmpMsgHolder()
	{
	}
	
	public SvcRequestSendGroupTmpMsgHolder(SvcRequestSendGroupTmpMsg value)
	{
		this.value = value;
	}
}
