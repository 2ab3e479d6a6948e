/*
 * Static entry points for account handling. Each method passes its arguments unchanged to the
 * matching AccountCenter call and returns that call's result. The one exception is getHA3, which
 * hashes the A3 signature it gets back. The class keeps no state of its own.
 */
package com.tencent.qphone.base.kernel;

import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.remote.ToServiceMsg;
import com.tencent.qphone.base.util.MD5;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The account center as the service helpers use it.
 */
public class AccountKernel
{
  /**
   * The int comes straight from AccountCenter.sendWlogin, and any exception it throws reaches the
   * caller unchanged.
   */
  public static int login(ToServiceMsg msg, byte[] pic, boolean ckey, int buFlag, int businessType, boolean useCache, byte[] sigSession)
    throws Exception
  {
    return AccountCenter.sendWlogin(msg, pic, ckey, buFlag, businessType, useCache, sigSession);
  }

  /**
   * Asks for the uin of the name first; the login itself follows the answer.
   */
  public static int changeUinAndLogin(String profileUin, byte[] pic, boolean ckey, ToServiceMsg msg)
    throws Exception
  {
    return AccountCenter.sendLoginRequest(profileUin, pic, ckey, msg);
  }

  /**
   * Only builds the packet bytes for the given uin, command number and arguments, and returns them
   * without sending.
   */
  public static byte[] encodeRequest(String profileUin, int cmdNo, HashMap args)
  {
    return AccountCenter.buildPacket(profileUin, cmdNo, args);
  }

  public static int refetchSid(String uin, ToServiceMsg msg)
    throws Exception
  {
    return AccountCenter.sendFetchSid(uin, msg);
  }

  public static ArrayList getAccountList()
  {
    return AccountCenter.getSimpleAccounts();
  }

  public static SimpleAccount getSimpleUser(String uin)
  {
    return AccountCenter.getSimpleAccount(uin);
  }

  public static void addSimpleUser(SimpleAccount account)
  {
    // Adding goes through updateAccountInfo, so this is the same call that changes an account
    // already known.
    AccountCenter.updateAccountInfo(account);
  }

  public static void removeUser(String uin)
  {
    // Always passes true as the second argument of deleteAccount, so callers here cannot choose
    // the other case.
    AccountCenter.deleteAccount(uin, true);
  }

  public static boolean isLogined(String uin)
  {
    return AccountCenter.isOnline(uin);
  }

  public static SimpleAccount getMainUser()
  {
    return AccountCenter.getMainAccount();
  }

  public static void setMainUser(String uin)
  {
    AccountCenter.setMainUin(uin);
  }

  public static void clearMainUser()
  {
    AccountCenter.clearMainUin();
  }

  public static void setCurrentUin(String uin)
  {
    AccountCenter.setCurrentUin(uin);
  }

  /**
   * MD5 of the account's A3 signature; null when the account is not logged in.
   */
  public static byte[] getHA3(String uin)
  {
    byte[] a3 = AccountCenter.getA3(uin);
    // A null A3 returns before hashing, so MD5 is only ever given a real signature.
    return a3 == null ? null : MD5.toMD5Byte(a3);
  }
}
