/*
 * A Card table holds one row per uin; its byte[] fields become BLOB columns and its byte, short,
 * int and long fields INTEGER.
 */
package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * The card (profile) of a person met through the nearby list or a profile request.
 */
public class Card extends Entity
{
  public String uin;
  public String strNick;
  public short shGender;
  public short shAge;
  public int nFaceID;
  public String strCertificationInfo;
  public short shType;
  public byte[] vContent;
  public String strSign;
  public String strCompany;
  public String strSchool;
  public int uFaceTimeStamp;
  public byte[] vQQFaceID;
  public String strReMark;
  public byte bWeiboInfo;
  public byte bQzoneInfo;
  public int nSameFriendsNum;
  public String strCompanySame;
  public String strSchoolSame;
  public long lCardShowNum;
  public String pyFaceUrl;
  public String location;

  @Override
  protected String[] getUniqueColumns()
  {
    // A second Card with the same uin, even through plain persist, replaces the old row, which
    // gets a new _id.
    return new String[] { "uin" };
  }
}
