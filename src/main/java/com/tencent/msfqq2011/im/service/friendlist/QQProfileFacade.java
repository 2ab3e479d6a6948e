/*
 * Reads and writes profile cards, friend rows and troop rows in the account's local database, and
 * tells registered observers about some of the changes. Every method first checks that the
 * inherited entityManagerFactory is non-null and open, and returns early otherwise, with null for
 * the two readers, so after release() each call does nothing. Each call opens its own
 * EntityManager, finds rows by uin or troopuin through DataValue conditions, and closes the
 * manager in a finally block. Exceptions are printed and swallowed, so a caller cannot tell a
 * failed write from a skipped one. The three saveCard methods are synchronized on the facade, so
 * their find-then-insert-or-update steps do not interleave with each other.
 */
package com.tencent.msfqq2011.im.service.friendlist;

import android.content.Context;

import com.tencent.msfqq2011.im.bean.ObserverData;
import com.tencent.msfqq2011.im.data.db.DataValue;
import com.tencent.msfqq2011.im.data.db.EntityManager;
import com.tencent.msfqq2011.im.data.db.EntityManagerFactory;
import com.tencent.msfqq2011.im.data.db.StorageObservable;
import com.tencent.msfqq2011.im.data.db.struct.Card;
import com.tencent.msfqq2011.im.data.db.struct.FriendMore;
import com.tencent.msfqq2011.im.data.db.struct.Friends;
import com.tencent.msfqq2011.im.data.db.struct.MessageRecord;
import com.tencent.msfqq2011.im.data.db.struct.RecentUser;
import com.tencent.msfqq2011.im.data.db.struct.TroopInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopMemberInfo;
import com.tencent.msfqq2011.im.data.db.struct.TroopSelfInfo;

import java.util.ArrayList;
import java.util.List;

public class QQProfileFacade extends StorageObservable
{
  public QQProfileFacade(Context context, String uin, EntityManagerFactory factory)
  {
    super(context, uin, factory);
  }
  
  /**
   * Finds the Card whose uin column equals friendUin. It returns null when the factory is closed,
   * when no row matches, or when the lookup throws.
   */
  public Card findCard(String friendUin)
  {
    if(entityManagerFactory == null || !entityManagerFactory.isOpen())
      return null;
    
    EntityManager entityManager = entityManagerFactory.createEntityManager();
    Object card = null;
    try
    {
      List<DataValue> condition = new ArrayList();
      condition.add(new DataValue("uin", friendUin));
      card = entityManager.find(Card.class, condition);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
    finally
    {
      entityManager.close();
    }
    return (Card)card;
  }
  
  // Uins of the troops whose mask is 0 or -1; null when there are none
  public List getTroopUinList()
  {
    if (entityManagerFactory == null || !entityManagerFactory.isOpen())
      return null;
    
    EntityManager entityManager = entityManagerFactory.createEntityManager();
    List<String> uinList = null;
    try
    {
      List<DataValue> condition = new ArrayList();
      // The two DataValue entries bind in order to the two placeholders in the where clause below.
      condition.add(new DataValue("troopmask", 0));
      condition.add(new DataValue("troopmask", -1));
      
      List troopInfoList = entityManager.query(TroopSelfInfo.class, false, "troopmask=? or troopmask=?", condition, null, null, null, null);
      
      if (troopInfoList != null)
      {
        int listSize = troopInfoList.size(); 
        // An empty result leaves uinList null rather than an empty list, so callers get null for
        // none found, for a closed factory and for a failed query alike.
        if (listSize > 0) 
        {
          uinList = new ArrayList();
          for(int i = 0; i < listSize; i++)
            uinList.add(((TroopSelfInfo)troopInfoList.get(i)).troopuin); 
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
      uinList = null;
    } finally {
      entityManager.close();
    }
    return uinList;
  }
  
  /**
   * Upserts a card keyed by uin. An id of -1 marks a card not yet read from the database. Such a
   * card is matched by uin, and it is inserted as is when no row matches. Any other id makes the
   * passed card serve as its own stored row.
   */
  public synchronized void saveCard(Card card)
  {
    if ((this.entityManagerFactory == null) || (!this.entityManagerFactory.isOpen()) || (card == null))
      return;
    
    EntityManager entityManager = this.entityManagerFactory.createEntityManager();
    
    try
    {
      Card existCard = card;
      if (card.getId() == -1L)
      {
        List condition = new ArrayList();
        condition.add(new DataValue("uin", card.uin));
        existCard = entityManager.find(Card.class, condition);
      }
      if (existCard == null)
      {
        entityManager.persist(card);
        // Returning inside the try still runs the finally block, so the manager is closed on the
        // insert path too.
        return;
      }
      
      // Copies the listed fields onto the stored row before updating, so any Card field missing
      // from this list keeps its stored value. When the id was not -1, existCard is card itself
      // and these assignments change nothing.
      existCard.uin = card.uin;
      existCard.strNick = card.strNick;
      existCard.shGender = card.shGender;
      existCard.shAge = card.shAge;
      existCard.nFaceID = card.nFaceID;
      existCard.strCertificationInfo = card.strCertificationInfo;
      existCard.shType = card.shType;
      existCard.vContent = card.vContent;
      existCard.strSign = card.strSign;
      existCard.strCompany = card.strCompany;
      existCard.strSchool = card.strSchool;
      existCard.uFaceTimeStamp = card.uFaceTimeStamp;
      existCard.vQQFaceID = card.vQQFaceID;
      existCard.strReMark = card.strReMark;
      existCard.bWeiboInfo = card.bWeiboInfo;
      existCard.bQzoneInfo = card.bQzoneInfo;
      existCard.nSameFriendsNum = card.nSameFriendsNum;
      existCard.strCompanySame = card.strCompanySame;
      existCard.strSchoolSame = card.strSchoolSame;
      existCard.lCardShowNum = card.lCardShowNum;
      existCard.pyFaceUrl = card.pyFaceUrl;
      existCard.location = card.location;
      
      entityManager.update(existCard);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      entityManager.close();
    }
  }
  
  /**
   * Sets dwtimestamp on the Friends row for uin. A negative time or an empty uin is ignored, while
   * 0 is written. A missing friend row is not created, and no observer is notified.
   */
  public void updateFriendTimestamp(String uin, long lastTime)
  {
    if (entityManagerFactory == null ||  !entityManagerFactory.isOpen() || lastTime < 0L || uin == null || uin.length() <= 0)
      return;
    
    EntityManager entityManager = entityManagerFactory.createEntityManager();
    try
    {
      List condition = new ArrayList();
      condition.add(new DataValue("uin", uin));
      
      Friends friend = entityManager.find(Friends.class, condition);
      if (friend != null)
      {
        friend.dwtimestamp = lastTime;
        entityManager.update(friend);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      entityManager.close();
    }
  }
  
  /**
   * Writes the signature to both the FriendMore row and the Card row for uin, each only if that
   * row exists. A null signature is ignored but an empty one is stored. uin is not checked here.
   */
  public void updateSignature(String uin, String signature)
  {
    if ((entityManagerFactory == null) || (!entityManagerFactory.isOpen()) || (signature == null))
      return;
    
    EntityManager entityManager = entityManagerFactory.createEntityManager();
    try
    {
      List condition = new ArrayList();
      condition.add(new DataValue("uin", uin));
      
      FriendMore moreData = entityManager.find(FriendMore.class, condition);
      if (moreData != null)
      {
        moreData.signature = signature;
        entityManager.update(moreData);
      }

      condition = new ArrayList();
      condition.add(new DataValue("uin", uin));
      
      Card card = entityManager.find(Card.class, condition);
      if (card != null)
      {
        card.strSign = signature;
        entityManager.update(card);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      entityManager.close();
    }
  }
  
  /**
   * Upserts the card for friendUin with these fields and leaves the others, such as vQQFaceID and
   * location, as stored. It then refreshes the matching Friends row's nick and display name.
   */
  public synchronized void saveCardInfo(String friendUin, String strNick, short shGender, short shAge, int nFaceID, String strSign, String strCompany, String strSchool, int uFaceTimeStamp, String strReMark, byte bWeiboInfo, byte bQzoneInfo)
  {
    if (entityManagerFactory == null || !entityManagerFactory.isOpen())
      return;
    
    EntityManager entityManager = entityManagerFactory.createEntityManager();
    try
    {
      boolean isNewCard = false;
      List condition = new ArrayList();
      condition.add(new DataValue("uin", friendUin));
      Card card = entityManager.find(Card.class, condition);
      if (card == null)
      {
        isNewCard = true;
        card = new Card();
      }

      card.uin = friendUin;
      card.strNick = strNick;
      card.shGender = shGender;
      card.shAge = shAge;
      card.nFaceID = nFaceID;
      card.strSign = strSign;
      card.strCompany = strCompany;
      card.strSchool = strSchool;
      card.uFaceTimeStamp = uFaceTimeStamp;
      card.strReMark = strReMark;
      card.bWeiboInfo = bWeiboInfo;
      card.bQzoneInfo = bQzoneInfo;
      if (isNewCard)
        entityManager.persist(card);
      else {
        entityManager.update(card);
      }

      condition = new ArrayList();
      condition.add(new DataValue("uin", friendUin));
      
      Friends friend = entityManager.find(Friends.class, condition);
      if (friend != null)
      {
        friend.nick = card.strNick;

        // The display name prefers the remark. With strReMark "" and strNick "nick1", name becomes
        // "nick1". With remark "rem1", it becomes "rem1".
        if ((card.strReMark == null) || (card.strReMark.length() == 0))
          friend.name = friend.nick;
        else {
          friend.name = card.strReMark;
        }
        entityManager.update(friend);
        
        // Observers receive type 6 with the updated Friends object, and only when a Friends row
        // exists. A card for someone who is not a friend is saved without any notification.
        ObserverData data = new ObserverData();
        data.obj = friend;
        data.type = 6;
        
        super.setChanged();
        super.notifyObservers(data);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      entityManager.close();
    }
  }
  
  /**
   * Does the same upsert as saveCardInfo but stores the face id bytes instead of the remark and
   * the weibo and qzone flags. It neither touches the Friends row nor notifies observers.
   */
  public synchronized void saveCardFaceInfo(String friendUin, String strNick, short shGender, short shAge, int nFaceID, String strSign, String strCompany, String strSchool, int uFaceTimeStamp, byte[] vQQFaceID)
  {
    if (entityManagerFactory == null || !entityManagerFactory.isOpen())
      return;

    EntityManager entityManager = entityManagerFactory.createEntityManager();
    try
    {
      boolean isNewCard = false;
      
      List condition = new ArrayList();
      condition.add(new DataValue("uin", friendUin));
      
      Card card = entityManager.find(Card.class, condition);
      if (card == null)
      {
        isNewCard = true;
        card = new Card();
      }

      card.uin = friendUin;
      card.strNick = strNick;
      card.shGender = shGender;
      card.shAge = shAge;
      card.nFaceID = nFaceID;
      card.strSign = strSign;
      card.strCompany = strCompany;
      card.strSchool = strSchool;
      card.uFaceTimeStamp = uFaceTimeStamp;
      card.vQQFaceID = vQQFaceID;
      
      if (isNewCard)
        entityManager.persist(card);
      else {
        entityManager.update(card);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      entityManager.close();
    }
  }
  
  /**
   * Removes local troop data: the TroopInfo, TroopSelfInfo and TroopMemberInfo rows with this
   * troopuin, and the RecentUser row with this uin and type 1. It then notifies observers with
   * type 5 and the troop uin string.
   */
  public void deleteTroop(String frienduin)
  {
    if (entityManagerFactory == null || !entityManagerFactory.isOpen() || frienduin == null || frienduin.length() <= 0)
      return;
    
    EntityManager entityManager = entityManagerFactory.createEntityManager();
    try
    {
      List condition = new ArrayList();
      condition.add(new DataValue("troopuin", frienduin));
      // The new TroopInfo instance is only a source for its table name in the raw delete.
      entityManager.delete(new TroopInfo().getTableName(), "troopuin=?", condition);
      
      condition = new ArrayList();
      condition.add(new DataValue("troopuin", frienduin));
      entityManager.delete(new TroopSelfInfo().getTableName(), "troopuin=?", condition);
      
      MessageRecord msg = new MessageRecord();
      msg.frienduin = frienduin;
      msg.istroop = 1;
      entityManager.deleteAll(msg.getTableName());
      
      TroopMemberInfo member = new TroopMemberInfo();
      condition = new ArrayList();
      condition.add(new DataValue("troopuin", frienduin));
      entityManager.delete(member.getTableName(), "troopuin=?", condition);
      
      condition = new ArrayList();
      condition.add(new DataValue("uin", frienduin));
      condition.add(new DataValue("type", 1));
      entityManager.delete(new RecentUser().getTableName(), "uin=? and type=?", condition);
      
      // Observers hear about the deletion only if every delete above returned without throwing. A
      // throw part-way jumps to the catch and skips the notification.
      ObserverData data = new ObserverData();
      data.obj = frienduin;
      data.type = 5;
      
      super.setChanged();
      super.notifyObservers(data);
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      entityManager.close();
    }
  }
  
  /**
   * Sets lastfacetime on the Friends row. Unlike updateFriendTimestamp, 0 is the value rejected
   * here, so negative times are still written.
   */
  public void updateFriendLastFaceTime(String friendUin, long lastFaceTime)
  {
    if (entityManagerFactory == null || !entityManagerFactory.isOpen() || lastFaceTime == 0L || friendUin == null || friendUin.length() <= 0)
      return;
    
    EntityManager entityManager = entityManagerFactory.createEntityManager();
    try
    {
      List condition = new ArrayList();
      condition.add(new DataValue("uin", friendUin));
      
      Friends friend = entityManager.find(Friends.class, condition);
      if (friend != null)
      {
        friend.lastfacetime = lastFaceTime;
        entityManager.update(friend);
      }
    } catch (Exception e) {
      e.printStackTrace();
    } finally {
      entityManager.close();
    }
  }
  
  /**
   * Drops the factory reference without closing it. After this, every method above fails its null
   * check and returns at once.
   */
  @Override
  public void release()
  {
    this.entityManagerFactory = null;
  }
}
