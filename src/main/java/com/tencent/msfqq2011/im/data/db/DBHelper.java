package com.tencent.msfqq2011.im.data.db;

import android.content.Context;

import com.tencent.msfqq2011.im.service.friendlist.QQFriendListFacade;
import com.tencent.msfqq2011.im.service.friendlist.QQProfileFacade;
import com.tencent.msfqq2011.im.service.message.QQMessageFacade;
import com.tencent.qphone.base.util.BaseApplication;

/**
 * The database of one account (file "uin.db") and the four facades over it.
 */
public class DBHelper
{
  private Context context;
  private String dbName;
  private EntityManagerFactory factory;
  private QQMessageFacade messageFacade;
  private QQFriendListFacade friendListFacade;
  private QQCommonUsedFacade commonUsedFacade;
  private QQProfileFacade profileFacade;

  public DBHelper(String uin)
  {
    this.context = BaseApplication.getContext();
    this.dbName = uin + ".db";
    this.factory = new EntityManagerFactory(this.context, this.dbName);
    this.messageFacade = new QQMessageFacade(this.context, uin, this.factory);
    this.friendListFacade = new QQFriendListFacade(this.context, uin, this.factory);
    this.commonUsedFacade = new QQCommonUsedFacade(this.context, uin, this.factory);
    this.profileFacade = new QQProfileFacade(this.context, uin, this.factory);
  }

  public boolean isOpen()
  {
    return this.factory.isOpen();
  }

  /** Whether the helper belongs to the running application (another one opens its own). */
  public boolean isOf(Context context)
  {
    return this.context == context;
  }

  public QQMessageFacade getMessageFacade()
  {
    return this.messageFacade;
  }

  public QQFriendListFacade getFriendListFacade()
  {
    return this.friendListFacade;
  }

  public QQCommonUsedFacade getCommonUsedFacade()
  {
    return this.commonUsedFacade;
  }

  public QQProfileFacade getProfileFacade()
  {
    return this.profileFacade;
  }

  public void close()
  {
    this.messageFacade.release();
    this.friendListFacade.release();
    this.commonUsedFacade.release();
    this.profileFacade.release();
    this.factory.close();
  }

  /**
   * Closes the database and deletes its file, so the account starts again with empty lists.
   */
  public boolean reopenDatabase()
  {
    close();
    return this.context.deleteDatabase(this.dbName);
  }
}
