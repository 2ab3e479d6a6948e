/*
 * One row per frienduin; byte and short fields such as gender, year and month are stored as
 * INTEGER and narrowed by a cast when read.
 */
package com.tencent.msfqq2011.im.data.db.struct;

import com.tencent.msfqq2011.im.data.db.Entity;

/**
 * The detailed profile of a person.
 */
public class FriendInfo extends Entity
{
  public String frienduin;
  public String nickname;
  public String country;
  public String province;
  public String city;
  public String postcode;
  public String address;
  public String phone;
  public String email;
  public String occupation;
  public String homepage;
  public String personal;
  public String college;
  public String comment;
  public byte gender;
  public int face;
  public byte constellation;
  public byte zodiac;
  public byte bloodbype;
  public short year;
  public byte month;
  public byte day;
  public int age;

  @Override
  protected String[] getUniqueColumns()
  {
    // persistOrReplace finds an earlier profile by this column and rewrites it under its old _id.
    return new String[] { "frienduin" };
  }
}
