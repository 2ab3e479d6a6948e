/*
 * Mutable box for one SvcRequestSendMsgWithoutSig, with the struct held in a public value field.
 */
package BrareRex;

public final class SvcRequestSendMsgWithoutSigHolder
{
	public SvcRequestSendMsgWithoutSig value;
	public SvcRequestSendMsgWithoutSigHolder()
	{
	}
	
	public SvcRequestSendMsgWithoutSigHolder(SvcRequestSendMsgWithoutSig value)
	{
		this.value = value;
	}
}
