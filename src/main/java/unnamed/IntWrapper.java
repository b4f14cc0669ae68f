/*
 * Wraps one int so it can travel in an Android Parcel and be compared by value. writeToParcel
 * writes the int and the Parcel constructor reads it back through CREATOR, so the two must change
 * together if a field is ever added. Equality and hash both come from the int alone, so
 * IntWrapper(7) equals any other IntWrapper(7) and hashes to 7.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class IntWrapper implements Parcelable {
   private final int value;
   public static final IntWrapper.Companion Companion = new IntWrapper.Companion(null);
   /**
    * CREATOR is the public static field Android looks up to rebuild instances; createFromParcel
    * and newArray forward to the typed helpers, and newArray returns an array of nulls of the
    * requested size.
    */
   public static final Creator<IntWrapper> CREATOR = (Creator)(new Creator() {
      public IntWrapper fromParcel(Parcel source) {
         Intrinsics.checkParameterIsNotNull(source, "source");
         return new IntWrapper(source);
      }

      @Override
      public Object createFromParcel(Parcel parcel) {
         return this.fromParcel(parcel);
      }

      public IntWrapper[] newArrayOf(int size) {
         return new IntWrapper[size];
      }

      @Override
      public Object[] newArray(int size) {
         return this.newArrayOf(size);
      }
   });

   @Override
   public int describeContents() {
      return 0;
   }

   @Override
   public void writeToParcel(Parcel dest, int flags) {
      Intrinsics.checkParameterIsNotNull(dest, "dest");
      dest.writeInt(this.value);
   }

   public final int getValue() {
      return this.value;
   }

   public IntWrapper(int value) {
      this.value = value;
   }

   public IntWrapper(Parcel source) {
      // Java requires the delegating call to come first, so the int is read before the check on
      // source runs.
      this(source.readInt());
      Intrinsics.checkParameterIsNotNull(source, "source");
   }

   @Override
   public String toString() {
      return "IntWrapper(value=" + this.value + ")";
   }

   @Override
   public int hashCode() {
      return this.value;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof IntWrapper) {
            IntWrapper other = (IntWrapper)o;
            if (this.value == other.value) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
