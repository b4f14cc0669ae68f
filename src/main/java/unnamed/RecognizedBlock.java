/*
 * Holds an ordered list of RecognizedLine objects and moves it through an Android Parcel as a
 * typed list. writeToParcel writes each line with its own parceling, and the Parcel constructor
 * starts from an empty ArrayList and fills it using RecognizedLine.CREATOR, so line order survives
 * the round trip. Equality and hash follow the list, so two blocks match only when their lines
 * match in the same order.
 */
package unnamed;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class RecognizedBlock implements Parcelable {
   private final List<RecognizedLine> textLines;
   public static final RecognizedBlock.Companion Companion = new RecognizedBlock.Companion(null);
   public static final Creator<RecognizedBlock> CREATOR = (Creator)(new Creator() {
      public RecognizedBlock fromParcel(Parcel source) {
         Intrinsics.checkParameterIsNotNull(source, "source");
         return new RecognizedBlock(source);
      }

      @Override
      public Object createFromParcel(Parcel parcel) {
         return this.fromParcel(parcel);
      }

      public RecognizedBlock[] newArrayOf(int size) {
         return new RecognizedBlock[size];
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
      dest.writeTypedList(this.textLines);
   }

   /**
    * Returns the stored list itself, so changing it changes this block's equality and hash.
    */
   public final List<RecognizedLine> getTextLines() {
      return this.textLines;
   }

   public RecognizedBlock(List<RecognizedLine> textLines) {
      Intrinsics.checkParameterIsNotNull(textLines, "textLines");
      this.textLines = textLines;
   }

   @Override
   public String toString() {
      return "RecognizedBlock(textLines=" + this.textLines + ")";
   }

   @Override
   public int hashCode() {
      List textLines = this.textLines;
      return textLines != null ? textLines.hashCode() : 0;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof RecognizedBlock) {
            RecognizedBlock other = (RecognizedBlock)o;
            if (Intrinsics.areEqual(this.textLines, other.textLines)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   public RecognizedBlock(Parcel source) {
      // The list passed here must be mutable because readTypedList adds the parcelled lines into
      // it after construction; the final field keeps this same list.
      this((List)(new ArrayList()));
      Intrinsics.checkParameterIsNotNull(source, "source");
      source.readTypedList(this.textLines, RecognizedLine.CREATOR);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker constructorMarker) {
         this();
      }
   }
}
