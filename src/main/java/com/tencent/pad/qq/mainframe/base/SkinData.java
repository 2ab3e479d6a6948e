/*
 * Parcelable pair of a skin type and a skin path. It is written to a parcel in that order and read
 * back in the same order by the package-private parcel constructor.
 */
package com.tencent.pad.qq.mainframe.base;

import android.os.Parcel;
import android.os.Parcelable;

public class SkinData implements Parcelable {

   public static final Creator CREATOR = new SkinDataCreator();
   private String skinPath;
   private int skinType;


   public SkinData(int skinType, String skinPath) {
      this.skinType = skinType;
      this.skinPath = skinPath;
   }

   SkinData(Parcel parcel) {
      this.skinType = parcel.readInt();
      this.skinPath = parcel.readString();
   }

   /**
    * Only type -3 counts as a path skin, and then only with a non-empty path; getSkinPath returns
    * null for any other type.
    */
   public boolean isPathSkin() {
      return this.skinType == -3 && this.skinPath != null && this.skinPath.length() > 0;
   }

   public String getSkinPath() {
      return this.skinType == -3?this.skinPath:null;
   }

   public int getSkinType() {
      return this.skinType;
   }

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public boolean equals(Object other) {
      boolean same = false;
      if(other != null && other instanceof SkinData) {
         SkinData data = (SkinData)other;
         // Equal when the types match and the paths are both null or equal strings.
         if(data.skinType == this.skinType && (this.skinPath == null && data.skinPath == null || this.skinPath != null && data.skinPath != null && this.skinPath.equals(data.skinPath))) {
            same = true;
         }
      }

      return same;
   }

   @Override
   public void writeToParcel(Parcel parcel, int flags) {
      // Write order must match the parcel constructor: the int first, then the string.
      parcel.writeInt(this.skinType);
      parcel.writeString(this.skinPath);
   }
}
