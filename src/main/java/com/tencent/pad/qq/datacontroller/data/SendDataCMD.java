/*
 * A send request identified by a command and a sub-command under the shared key test of its base
 * class.
 */
package com.tencent.pad.qq.datacontroller.data;

public class SendDataCMD extends BaseUISendData {

	public SendDataCMD(String key, String cmd, String sub_cmd)
	{
		super(key);
		command = cmd;
		subCommand = sub_cmd;
		
	}
	
	@Override
	public boolean matches(Object recvObj)
	{
		if(recvObj == null)
			return false;
		
		SendDataCMD cmdObj = (SendDataCMD)recvObj;
		
		// Matches only when all four command strings are non-null and both command and sub-command
		// agree ignoring case. recvObj must be a SendDataCMD, or the cast above throws.
		return !(command == null || cmdObj.command == null || 
		   	  		subCommand == null || cmdObj.subCommand == null) &&
		   	  			command.equalsIgnoreCase(cmdObj.command) &&
		   	  				subCommand.equalsIgnoreCase(cmdObj.subCommand);
	}
	
	private String command = null;
	private String subCommand = null;
}
