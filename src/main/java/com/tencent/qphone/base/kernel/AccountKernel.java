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
  public static int login(ToServiceMsg paramToServiceMsg, byte[] paramArrayOfByte1, boolean paramBoolean1, int paramInt1, int paramInt2, boolean paramBoolean2, byte[] paramArrayOfByte2)
    throws Exception
  {
    return AccountCenter.sendWlogin(paramToServiceMsg, paramArrayOfByte1, paramBoolean1, paramInt1, paramInt2, paramBoolean2, paramArrayOfByte2);
  }

  /**
   * Asks for the uin of the name first; the login itself follows the answer.
   */
  public static int changeUinAndLogin(String paramString, byte[] paramArrayOfByte, boolean paramBoolean, ToServiceMsg paramToServiceMsg)
    throws Exception
  {
    return AccountCenter.sendLoginRequest(paramString, paramArrayOfByte, paramBoolean, paramToServiceMsg);
  }

  public static byte[] encodeRequest(String paramString, int paramInt, HashMap paramHashMap)
  {
    return AccountCenter.buildPacket(paramString, paramInt, paramHashMap);
  }

  public static int refetchSid(String paramString, ToServiceMsg paramToServiceMsg)
    throws Exception
  {
    return AccountCenter.sendFetchSid(paramString, paramToServiceMsg);
  }

  public static ArrayList getAccountList()
  {
    return AccountCenter.getSimpleAccounts();
  }

  public static SimpleAccount getSimpleUser(String paramString)
  {
    return AccountCenter.getSimpleAccount(paramString);
  }

  public static void addSimpleUser(SimpleAccount paramSimpleAccount)
  {
    AccountCenter.updateAccountInfo(paramSimpleAccount);
  }

  public static void removeUser(String paramString)
  {
    AccountCenter.deleteAccount(paramString, true);
  }

  public static boolean isLogined(String paramString)
  {
    return AccountCenter.isOnline(paramString);
  }

  public static SimpleAccount getMainUser()
  {
    return AccountCenter.getMainAccount();
  }

  public static void setMainUser(String paramString)
  {
    AccountCenter.setMainUin(paramString);
  }

  public static void clearMainUser()
  {
    AccountCenter.clearMainUin();
  }

  public static void setCurrentUin(String paramString)
  {
    AccountCenter.setCurrentUin(paramString);
  }

  /**
   * MD5 of the account's A3 signature; null when the account is not logged in.
   */
  public static byte[] getHA3(String paramString)
  {
    byte[] arrayOfByte = AccountCenter.getA3(paramString);
    return arrayOfByte == null ? null : MD5.toMD5Byte(arrayOfByte);
  }
}
