/*
 * Checked exception for JCE decoding failures, with the four standard Exception constructors.
 */
package com.tencent.qqmarket.hd.plugin.core.logic.protocol;

/**
 * JCE解包异常
 */
public class DecodeException extends Exception{

	public DecodeException(){
		
	}
	
	public DecodeException(String detailMessage){
		super(detailMessage);
	}
	
	public DecodeException(Throwable throwable){
		super(throwable);
	}
	
	public DecodeException(String detailMessage, Throwable throwable){
		super(detailMessage, throwable);
	}
}
