/*
 * Holds one recognised line: its text, a second string that marks uncertain characters with '?',
 * and the corner coordinates of its box. The text and uncertain range can be replaced through
 * setters while the coordinates stay fixed. It is sent through an Android Parcel field by field,
 * and the Parcel constructor reads the same six values in the same order, so a new field must be
 * added to both at matching positions. Equality and hash use all six fields.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;

public final class RecognizedLine implements Parcelable {
   /**
    * Replaceable through setValue, so a line's equality and hash can change after it has been
    * placed in a hashed collection.
    */
   private String value;
   private String uncertainRange;
   private final int startX;
   private final int startY;
   private final int endX;
   private final int endY;
   public static final RecognizedLine.Companion Companion = new RecognizedLine.Companion(null);
   public static final Creator<RecognizedLine> CREATOR = (Creator)(new Creator() {
      public RecognizedLine fromParcel(Parcel source) {
         Intrinsics.checkParameterIsNotNull(source, "source");
         return new RecognizedLine(source);
      }

      @Override
      public Object createFromParcel(Parcel parcel) {
         return this.fromParcel(parcel);
      }

      public RecognizedLine[] newArrayOf(int size) {
         return new RecognizedLine[size];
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
      dest.writeString(this.value);
      dest.writeString(this.uncertainRange);
      dest.writeInt(this.startX);
      dest.writeInt(this.startY);
      dest.writeInt(this.endX);
      dest.writeInt(this.endY);
   }

   public final String getValue() {
      return this.value;
   }

   public final void setValue(String value) {
      Intrinsics.checkParameterIsNotNull(value, "<set-?>");
      this.value = value;
   }

   public final String getUncertainRange() {
      return this.uncertainRange;
   }

   public final void setUncertainRange(String uncertainRange) {
      Intrinsics.checkParameterIsNotNull(uncertainRange, "<set-?>");
      this.uncertainRange = uncertainRange;
   }

   public final int getStartX() {
      return this.startX;
   }

   public final int getStartY() {
      return this.startY;
   }

   public final int getEndX() {
      return this.endX;
   }

   public final int getEndY() {
      return this.endY;
   }

   public final int getWidth() {
      // Width is endX minus startX, so a box from x 10 to x 50 gives 40.
      return this.endX - this.startX;
   }

   public final int getHeight() {
      // Height subtracts endY from startY, the opposite order to getWidth; startY 80 and endY 20
      // give 60.
      return this.startY - this.endY;
   }

   public RecognizedLine(String value, String uncertainRange, int startX, int startY, int endX, int endY) {
      Intrinsics.checkParameterIsNotNull(value, "value");
      Intrinsics.checkParameterIsNotNull(uncertainRange, "uncertainRange");
      this.value = value;
      this.uncertainRange = uncertainRange;
      this.startX = startX;
      this.startY = startY;
      this.endX = endX;
      this.endY = endY;
   }

   @Override
   public String toString() {
      return "RecognizedLine(value=" + this.value + ", uncertainRange=" + this.uncertainRange + ", startX=" + this.startX + ", startY=" + this.startY + ", endX=" + this.endX + ", endY=" + this.endY + ")";
   }

   @Override
   public int hashCode() {
      String value = this.value;
      int result = (value != null ? value.hashCode() : 0) * 31;
      String uncertainRange = this.uncertainRange;
      // Each field is folded in with a factor of 31 in declaration order, so two lines whose
      // fields hold the same values in swapped places usually hash differently.
      return ((((result + (uncertainRange != null ? uncertainRange.hashCode() : 0)) * 31 + this.startX) * 31 + this.startY) * 31 + this.endX) * 31 + this.endY;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof RecognizedLine) {
            RecognizedLine other = (RecognizedLine)o;
            if (Intrinsics.areEqual(this.value, other.value) && Intrinsics.areEqual(this.uncertainRange, other.uncertainRange) && this.startX == other.startX && this.startY == other.startY && this.endX == other.endX && this.endY == other.endY) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   // Number of '?' marks in the uncertain range.
   public final int countUncertainChars() {
      // Walks every character of uncertainRange once; "a??b?" gives 3 and an empty string gives 0.
      String range = this.uncertainRange;
      int count = 0;
      int index = 0;

      for(int length = range.length(); index < length; ++index) {
         char current = range.charAt(index);
         if (current == '?') {
            ++count;
         }
      }

      return count;
   }

   public RecognizedLine(Parcel source) {
      // Java evaluates arguments left to right, so the two readString calls fill value then
      // uncertainRange and the four readInt calls fill startX, startY, endX, endY in the order
      // writeToParcel wrote them.
      this(source.readString(), source.readString(), source.readInt(), source.readInt(), source.readInt(), source.readInt());
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
