/*
 * Mutable box around one SvcRequestOnline, which callers read or replace through its value field.
 */
package BrareRex;

public final class SvcRequestOnlineHolder
{
	public SvcRequestOnline value;
	public SvcRequestOnlineHolder()
	{
	}
	
	public SvcRequestOnlineHolder(SvcRequestOnline value)
	{
		this.value = value;
	}
}
