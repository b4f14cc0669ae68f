/*
 * Mutable, parcelable point with float coordinates. Equality compares both coordinates with
 * Float.compare, and the parcel form is x followed by y, read back in the same order.
 */
package com.mitavik.mobile.crop.units;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

/**
*
* CropPoint represents a vertex of a crop area.
*/
public class CropPoint implements Parcelable {
   private float mX;
   private float mY;

   public CropPoint(float x, float y) {
       mX = x;
       mY = y;
   }

   /**
    * The copy holds its own values, so later changes to either point don't affect the other.
    */
   public CropPoint(@NonNull CropPoint crop) {
       this(crop.getX(), crop.getY());
   }

   public CropPoint(@NonNull Parcel in) {
       mX = in.readFloat();
       mY = in.readFloat();
   }

   public float getX() {
       return mX;
   }

   public float getY() {
       return mY;
   }

   public void setX(float x) {
       this.mX = x;
   }

   public void setY(float y) {
       this.mY = y;
   }

   @Override
   public boolean equals(Object o) {
       if (this == o) return true;
       if (!(o instanceof CropPoint)) return false;

       CropPoint docPoint = (CropPoint) o;

       // Float.compare treats NaN as equal to NaN and tells 0.0 apart from -0.0, unlike ==.
       if (Float.compare(docPoint.mX, mX) != 0) return false;
       return Float.compare(docPoint.mY, mY) == 0;

   }

   @Override
   public int hashCode() {
       // Both +0.0 and -0.0 pass the != test as false and hash to 0. Equal points therefore still
       // get equal hashes, although equals tells the two zeros apart.
       int result = (mX != +0.0f ? Float.floatToIntBits(mX) : 0);
       result = 31 * result + (mY != +0.0f ? Float.floatToIntBits(mY) : 0);
       return result;
   }

   @Override
   public String toString() {
       return String.format("FsPoint (%1$s; %2$s)", mX, mY);
   }

   @Override
   public void writeToParcel(@NonNull Parcel dest, int flags) {
       // Write order must match the Parcel constructor, which reads x then y.
       dest.writeFloat(mX);
       dest.writeFloat(mY);
   }

   public static final Creator<CropPoint> CREATOR = new Creator<CropPoint>() {
       @Override
       public CropPoint createFromParcel(Parcel in) {
           return new CropPoint(in);
       }

       @Override
       public CropPoint[] newArray(int size) {
           return new CropPoint[size];
       }
   };

   @Override
   public int describeContents() {
       return 0;
   }
}
