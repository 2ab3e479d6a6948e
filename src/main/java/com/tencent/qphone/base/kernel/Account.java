/*
 * Holds one account's login keys, session id, sequence counters and profile fields, and turns them
 * into a SimpleAccount for callers outside this package. toStoreString writes each byte-array and
 * text field as name=hex, then the scalars as decimal or true/false. fromStoreString parses that
 * text into a new Account, where a missing or empty entry becomes an empty array or string, 0 or
 * false. The decrypt key follows the password key until it is set on its own.
 */
package com.tencent.qphone.base.kernel;

import com.qq.taf.jce.HexUtil;
import com.tencent.qphone.base.remote.SimpleAccount;

import java.io.UnsupportedEncodingException;

/**
 * One account of the account center with its login keys. Key A is the A2 signature, key B the A3
 * signature (the sig of the last login or verify answer). Before a login is answered the password
 * key decrypts the server's D1; after it the session key encrypts payloads.
 * Stored in the config store as "name=hexvalue" pairs joined by "&".
 */
class Account
{
  private String uin;
  private byte[] a2 = new byte[0];
  private byte[] sig = new byte[0];
  private byte[] d1 = new byte[0];
  private byte[] d2 = new byte[0];
  private byte[] sessionKey = new byte[0];
  private byte[] passwordKey = new byte[0];
  /**
   * The only key field that starts out null; while it is null, getDecryptKey returns the password
   * key.
   */
  private byte[] decryptKey;
  private byte[] extraSig = new byte[0];
  private byte[] nick = new byte[0];
  private byte[] mainAccount = new byte[0];
  private String sid = "";
  private String accountInfo = "";
  private boolean online;
  private boolean needCkey;
  private int seqNo;
  private int svrSeqNo;
  private int requestId;
  private int face;
  private int age;
  private int gender;
  private long loginTime;
  /**
   * Read back through getUpdateTime.
   */
  private long keyTime;
  private long sidTime;

  Account(String uin)
  {
    this.uin = uin;
  }

  String getUin()
  {
    return this.uin;
  }

  byte[] getA2()
  {
    return this.a2;
  }

  void setA2(byte[] a2)
  {
    this.a2 = a2;
  }

  /**
   * Returns the same array as getA2, so setA2 changes key A as well.
   */
  byte[] getKeyA()
  {
    return this.a2;
  }

  /**
   * Returns the same array as getVerifySig; setSig changes both.
   */
  byte[] getKeyB()
  {
    return this.sig;
  }

  byte[] getVerifySig()
  {
    return this.sig;
  }

  void setSig(byte[] sig)
  {
    this.sig = sig;
  }

  void setD1(byte[] d1)
  {
    this.d1 = d1;
  }

  byte[] getD2()
  {
    return this.d2;
  }

  void setD2(byte[] d2)
  {
    this.d2 = d2;
  }

  byte[] getSessionKey()
  {
    return this.sessionKey;
  }

  void setSessionKey(byte[] sessionKey)
  {
    this.sessionKey = sessionKey;
  }

  /**
   * The encrypt key is the session key array itself.
   */
  byte[] getEncryptKey()
  {
    return this.sessionKey;
  }

  byte[] getPasswordKey()
  {
    return this.passwordKey;
  }

  /**
   * A new password key also becomes the decrypt key of the answer to come.
   */
  void setPasswordKey(byte[] passwordKey)
  {
    this.passwordKey = passwordKey;
    // A later setDecryptKey replaces this until the next setPasswordKey.
    this.decryptKey = passwordKey;
  }

  byte[] getDecryptKey()
  {
    return this.decryptKey == null ? this.passwordKey : this.decryptKey;
  }

  void setDecryptKey(byte[] decryptKey)
  {
    this.decryptKey = decryptKey;
  }

  byte[] getExtraSig()
  {
    return this.extraSig;
  }

  void setNick(byte[] nick)
  {
    this.nick = nick;
  }

  void setMainAccount(byte[] mainAccount)
  {
    this.mainAccount = mainAccount;
  }

  void setFace(int face)
  {
    this.face = face;
  }

  void setAge(int age)
  {
    this.age = age;
  }

  void setGender(int gender)
  {
    this.gender = gender;
  }

  void setAccountInfo(String accountInfo)
  {
    this.accountInfo = accountInfo;
  }

  String getSid()
  {
    return this.sid;
  }

  void setSid(String sid)
  {
    this.sid = sid;
  }

  void setSidTime(long sidTime)
  {
    this.sidTime = sidTime;
  }

  boolean isOnline()
  {
    return this.online;
  }

  void setOnline(boolean online)
  {
    this.online = online;
  }

  /**
   * Logged in with a session the server gave a sid for.
   */
  boolean isServerLoggedIn()
  {
    // An empty sid counts as not logged in, even when the account is online.
    return (this.online) && (this.sid != null) && (this.sid.length() > 0);
  }

  void setNeedCkey(boolean needCkey)
  {
    this.needCkey = needCkey;
  }

  int getSeqNo()
  {
    return this.seqNo;
  }

  void setSeqNo(int seqNo)
  {
    this.seqNo = seqNo;
  }

  int getSvrSeqNo()
  {
    return this.svrSeqNo;
  }

  void setSvrSeqNo(int svrSeqNo)
  {
    this.svrSeqNo = svrSeqNo;
  }

  int getRequestId()
  {
    return this.requestId;
  }

  void setRequestId(int requestId)
  {
    this.requestId = requestId;
  }

  long getLoginTime()
  {
    return this.loginTime;
  }

  void setLoginTime(long loginTime)
  {
    this.loginTime = loginTime;
  }

  long getUpdateTime()
  {
    return this.keyTime;
  }

  void setKeyTime(long keyTime)
  {
    this.keyTime = keyTime;
  }

  SimpleAccount toSimpleAccount()
  {
    SimpleAccount simpleAccount = new SimpleAccount(this.uin, this.online, this.sid);
    // The profile fields are read as UTF-8 text; face, age and gender become decimal strings.
    simpleAccount.setAttribute(SimpleAccount.KEY_NICK, toText(this.nick));
    simpleAccount.setAttribute("mainAccount", toText(this.mainAccount));
    simpleAccount.setAttribute("face", String.valueOf(this.face));
    simpleAccount.setAttribute("age", String.valueOf(this.age));
    simpleAccount.setAttribute("gender", String.valueOf(this.gender));
    return simpleAccount;
  }

  private static String toText(byte[] utf8)
  {
    try
    {
      return new String(utf8, "UTF-8");
    }
    catch (UnsupportedEncodingException localUnsupportedEncodingException)
    {
      return "";
    }
  }

  String toStoreString()
  {
    StringBuffer buffer = new StringBuffer();
    // uin, sid and accountInfo are turned into bytes with the platform default charset, and
    // fromStoreString rebuilds them with the same default.
    put(buffer, "uin", this.uin.getBytes());
    put(buffer, "a2", this.a2);
    put(buffer, "sig", this.sig);
    put(buffer, "d1", this.d1);
    put(buffer, "d2", this.d2);
    put(buffer, "sessionKey", this.sessionKey);
    put(buffer, "passwordKey", this.passwordKey);
    // Stores getDecryptKey, so a null decrypt key is saved as a copy of the password key.
    put(buffer, "decryptKey", getDecryptKey());
    put(buffer, "nick", this.nick);
    put(buffer, "mainAccount", this.mainAccount);
    put(buffer, "sid", this.sid.getBytes());
    put(buffer, "accountInfo", this.accountInfo.getBytes());
    // The scalars follow the hex pairs without hex encoding, and the last pair has no trailing
    // "&".
    buffer.append("online=").append(this.online).append("&needCkey=").append(this.needCkey).append("&seqNo=").append(this.seqNo).append("&svrSeqNo=").append(this.svrSeqNo).append("&requestId=").append(this.requestId).append("&face=").append(this.face).append("&age=").append(this.age).append("&gender=").append(this.gender).append("&loginTime=").append(this.loginTime).append("&keyTime=").append(this.keyTime).append("&sidTime=").append(this.sidTime);
    return buffer.toString();
  }

  private static void put(StringBuffer buffer, String key, byte[] value)
  {
    buffer.append(key).append('=').append(HexUtil.bytes2HexStr(value)).append('&');
  }

  static Account fromStoreString(String stored)
  {
    java.util.HashMap values = new java.util.HashMap();
    // Later duplicates of a name overwrite earlier ones in the map.
    for (String pair : stored.split("&"))
    {
      int split = pair.indexOf('=');
      // Pieces with no "=" or with an empty name are skipped.
      if (split > 0)
        values.put(pair.substring(0, split), pair.substring(split + 1));
    }
    // A missing uin entry gives an account with an empty uin.
    Account account = new Account(new String(bytes(values, "uin")));
    account.a2 = bytes(values, "a2");
    account.sig = bytes(values, "sig");
    account.d1 = bytes(values, "d1");
    account.d2 = bytes(values, "d2");
    account.sessionKey = bytes(values, "sessionKey");
    account.passwordKey = bytes(values, "passwordKey");
    // A missing decryptKey entry comes back as an empty array, not null, so getDecryptKey then
    // returns that empty array rather than the password key.
    account.decryptKey = bytes(values, "decryptKey");
    account.nick = bytes(values, "nick");
    account.mainAccount = bytes(values, "mainAccount");
    account.sid = new String(bytes(values, "sid"));
    account.accountInfo = new String(bytes(values, "accountInfo"));
    // parseBoolean gives false for a missing or unrecognised value.
    account.online = Boolean.parseBoolean((String)values.get("online"));
    account.needCkey = Boolean.parseBoolean((String)values.get("needCkey"));
    // The int fields go through a cast, so only values in int range come back unchanged, which is
    // all toStoreString ever writes for them.
    account.seqNo = (int)number(values, "seqNo");
    account.svrSeqNo = (int)number(values, "svrSeqNo");
    account.requestId = (int)number(values, "requestId");
    account.face = (int)number(values, "face");
    account.age = (int)number(values, "age");
    account.gender = (int)number(values, "gender");
    account.loginTime = number(values, "loginTime");
    account.keyTime = number(values, "keyTime");
    account.sidTime = number(values, "sidTime");
    return account;
  }

  private static byte[] bytes(java.util.HashMap values, String key)
  {
    String hex = (String)values.get(key);
    // Missing and empty entries both come back as a new empty array, never null.
    return (hex == null) || (hex.length() == 0) ? new byte[0] : HexUtil.hexStr2Bytes(hex);
  }

  private static long number(java.util.HashMap values, String key)
  {
    String text = (String)values.get(key);
    // Text that is not a decimal number throws NumberFormatException, which ends fromStoreString.
    return (text == null) || (text.length() == 0) ? 0L : Long.parseLong(text);
  }
}
