/*
 * Keeps the saved login accounts as LoginParam objects sorted by LoginTimeComparator. An account
 * counts as saved when the "HD_CONFIG" preferences hold a key "_ID_" plus its uin. Its details
 * come from that uin's MsfQQSharedPre. On construction, accounts the service knows but the
 * preferences lack are deleted from the service. Lookups match by uin or uid, and removal clears
 * the service entry, the preference key, the current-account marker and the per-account
 * preferences.
 */
package com.tencent.pad.qq.login;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.msfqq2011.im.bean.LoginParam;
import com.tencent.msfqq2011.im.data.db.MsfQQSharedPre;
import com.tencent.pad.qq.QQ3;
import com.tencent.padqq.global.SessionManager;
import com.tencent.padqq.utils.QQLog;
import com.tencent.qphone.base.remote.FromServiceMsg;
import com.tencent.qphone.base.remote.SimpleAccount;
import com.tencent.qphone.base.util.BaseServiceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class AccountList
{
  private Context context;
  /**
   * This stays null when no saved key exists or construction failed, and size, removeAccountAt and
   * removeLast use it without a null check.
   */
  private List accounts;
  private BaseServiceHelper serviceHelper;
  private SharedPreferences prefs;

  public AccountList(Context context, BaseServiceHelper serviceHelper)
  {
    this.context = context;
    this.serviceHelper = serviceHelper;
    this.prefs = this.context.getSharedPreferences("HD_CONFIG", Context.MODE_PRIVATE);
    try
    {
      FromServiceMsg localFromServiceMsg = serviceHelper.getUserList();
      if (localFromServiceMsg != null)
      {
        List localList = (List)localFromServiceMsg.getAttribute("baseSdk.auth.getAllSimpleUser");
        if (localList != null)
        {
          // drop accounts known to the service but not stored locally
          for (int i = 0; i < localList.size(); i++)
          {
            SimpleAccount localSimpleAccount = (SimpleAccount)localList.get(i);
            if (!this.prefs.contains("_ID_" + localSimpleAccount.getUin()))
            {
              // Removing an entry shifts the later ones down by one, so i-- makes the loop look at
              // index i again. For example, after removing index 2, the old index 3 is checked
              // next.
              localList.remove(localSimpleAccount);
              serviceHelper.removeUser(localSimpleAccount.getUin());
              i--;
            }
          }
        }
        // The accounts load only when the service returned a user list. Any exception is printed,
        // and the list stays as it was set up to that point.
        List localAccounts = loadAccounts();
        if (localAccounts != null)
          Collections.sort(localAccounts, new LoginTimeComparator(this));
        this.accounts = localAccounts;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  private void logoutUin(String uin)
  {
    SessionManager.getInstance().clearAllSessions();
    QQ3.getInstance().logout(uin);
  }

  /**
   * Each key containing "_ID_" yields a uin and a LoginParam, and entries without a uin are
   * skipped. The result is null when no key matches, and an empty list when keys match but none
   * has a uin.
   */
  private List loadAccounts()
  {
    Map localMap = this.prefs.getAll();
    List localList = null;
    if (!localMap.isEmpty())
    {
      Iterator localIterator = localMap.keySet().iterator();
      while (localIterator.hasNext())
      {
        String key = (String)localIterator.next();
        if (key.contains("_ID_"))
        {
          String uin = key.substring("_ID_".length());
          LoginParam localLoginParam = new MsfQQSharedPre(uin).getLoginParam();
          if (localList == null)
            localList = new ArrayList();
          if (localLoginParam.uin != null)
          {
            // A missing uid defaults to the uin, so uid lookups still match older entries.
            if (localLoginParam.uid == null)
              localLoginParam.uid = localLoginParam.uin;
            localList.add(localLoginParam);
          }
        }
      }
    }
    else
    {
      QQLog.e("AccountList", "Database error!");
    }
    return localList;
  }

  public LoginParam findAccount(String uin)
  {
    // Values shorter than 5 characters are rejected before any search. The first account with an
    // equal uin wins.
    if ((uin != null) && (uin.length() >= 5) && (this.accounts != null) && (this.accounts.size() > 0))
    {
      for (int i = 0; i < this.accounts.size(); i++)
      {
        LoginParam localLoginParam = (LoginParam)this.accounts.get(i);
        if (localLoginParam.uin.equals(uin))
          return localLoginParam;
      }
    }
    return null;
  }

  public List getAccounts()
  {
    return this.accounts;
  }

  public String getCurrentAccount()
  {
    return this.prefs.getString("currentAccount", null);
  }

  /**
   * This returns the position of the first account whose uid equals the argument, or -1. While
   * scanning, it also fills any missing uid from the uin.
   */
  public int indexOfUid(String uid)
  {
    if ((uid != null) && (uid.length() >= 5) && (this.accounts != null) && (this.accounts.size() > 0))
    {
      for (int j = 0; j < this.accounts.size(); j++)
      {
        LoginParam localLoginParam = (LoginParam)this.accounts.get(j);
        if (localLoginParam.uid == null)
          localLoginParam.uid = localLoginParam.uin;
        if (uid.equals(localLoginParam.uid))
          return j;
      }
    }
    return -1;
  }

  public int indexOfUin(String uin)
  {
    if ((uin != null) && (uin.length() >= 5) && (this.accounts != null) && (this.accounts.size() > 0))
    {
      for (int j = 0; j < this.accounts.size(); j++)
      {
        if (((LoginParam)this.accounts.get(j)).uin.equals(uin))
          return j;
      }
    }
    return -1;
  }

  public void onSelected(String uin)
  {
  }

  public void reloadAccounts()
  {
    List localList = loadAccounts();
    if (localList != null)
      Collections.sort(localList, new LoginTimeComparator(this));
    this.accounts = localList;
  }

  /**
   * A failure to remove the user from the service is only printed, and the local cleanup still
   * runs. The in-memory list is not touched, so callers remove the entry themselves.
   */
  public void removeAccount(String uin, boolean paramBoolean)
  {
    try
    {
      this.serviceHelper.removeUser(uin);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    this.prefs.edit().remove("_ID_" + uin).commit();
    // The current-account marker is cleared only when it names this uin.
    if (uin.equals(this.prefs.getString("currentAccount", null)))
      this.prefs.edit().remove("currentAccount").commit();
    MsfQQSharedPre localMsfQQSharedPre = new MsfQQSharedPre(uin);
    localMsfQQSharedPre.deleteSharedPreferences();
  }

  /**
   * An index of -1 means the first account. The current-account check must run before
   * removeAccount, because removeAccount can clear the marker. The method returns whether the
   * removed account was the current one.
   */
  public boolean removeAccountAt(int index, boolean paramBoolean)
  {
    String uin = ((LoginParam)this.accounts.get(index == -1 ? 0 : index)).uin;
    boolean wasCurrent = uin.equals(getCurrentAccount());
    if (index == -1)
      this.accounts.remove(0);
    else
      this.accounts.remove(index);
    removeAccount(uin, paramBoolean);
    return wasCurrent;
  }

  /**
   * The list must hold at least one account.
   */
  public void removeLast()
  {
    int last = -1 + this.accounts.size();
    String uin = ((LoginParam)this.accounts.get(last)).uin;
    this.accounts.remove(last);
    removeAccount(uin, true);
  }

  public int size()
  {
    return this.accounts.size();
  }
}
