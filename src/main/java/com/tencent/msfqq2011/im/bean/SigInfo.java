package com.tencent.msfqq2011.im.bean;

/**
 * The transfer signature of an account (from TransService.ReqGetSign): the signature sent with
 * group picture transfers and the session key their bodies are encrypted with.
 */
public class SigInfo
{
  public short wSignatureLen;
  public byte[] signature;
  public byte[] sessionKey;
}
