package com.tencent.msfqq2011.im.data.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.msfqq2011.im.data.db.struct.Card;
import com.tencent.msfqq2011.im.data.db.struct.DiyEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.FriendInfo;
import com.tencent.msfqq2011.im.data.db.struct.FriendMore;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.Groups;
import com.tencent.msfqq2011.im.data.db.struct.GrpInfo;
import com.tencent.msfqq2011.im.data.db.struct.GrpListInfo;
import com.tencent.msfqq2011.im.data.db.struct.GrpMemberInfo;
import com.tencent.msfqq2011.im.data.db.struct.RecentEmoItem;
import com.tencent.msfqq2011.im.data.db.struct.RecentUser;
import com.tencent.msfqq2011.im.data.db.struct.Stranger;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopMemberInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;
import com.tencent.msfqq2011.im.data.db.struct.VideoAbility;

/**
 * The database of one account.
 */
public class EntityManagerFactory extends SQLiteOpenHelper
{
  private boolean open = true;

  public EntityManagerFactory(Context context, String name)
  {
    super(context, name, null, 1);
  }

  /**
   * The tables of the account's lists; message tables are made per conversation.
   */
  @Override
  public void onCreate(SQLiteDatabase db)
  {
    EntityManager entityManager = new EntityManager(db);
    Entity[] entities = { new Friends(), new Groups(), new FriendMore(), new FriendInfo(), new VideoAbility(), new Stranger(), new Card(), new RecentUser(), new TroopInfo(), new TroopSelfInfo(), new TroopMemberInfo(), new GrpInfo(), new GrpListInfo(), new GrpMemberInfo(), new DiyEmoItem(), new RecentEmoItem() };
    for (Entity entity : entities)
      entityManager.ensureTable(entity);
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion)
  {
  }

  public EntityManager createEntityManager()
  {
    return new EntityManager(getWritableDatabase());
  }

  public boolean isOpen()
  {
    return this.open;
  }

  /**
   * Waits for a transaction still running on another thread (a list saved as it came in): closed
   * under it, the database could not end it, and its lock would keep the next login out.
   */
  @Override
  public void close()
  {
    this.open = false;
    SQLiteDatabase localSQLiteDatabase = getWritableDatabase();
    localSQLiteDatabase.beginTransaction();
    localSQLiteDatabase.endTransaction();
    super.close();
  }
}
