/*
 * Carries a note's unlocked flag and recognition result between Android components as a Parcelable
 * value. writeToParcel writes the flag as the text "true" or "false" and then writes the result.
 * The Parcel constructor, used by CREATOR, reads them back in that same order through two static
 * helpers. equals, hashCode and toString cover both fields.
 */
package unnamed;

import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult;

import android.os.Parcel;
import android.os.Parcelable;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Data of a new note: whether it is unlocked and its recognition result.
 */
public final class NewNoteData implements Parcelable {
  public static final NewNoteData.Companion Companion = new NewNoteData.Companion(null);
  public static final Creator<NewNoteData> CREATOR = new Creator<NewNoteData>() {
    @Override
    public NewNoteData createFromParcel(Parcel source) {
      return new NewNoteData(source);
    }

    @Override
    public NewNoteData[] newArray(int size) {
      return new NewNoteData[size];
    }
  };
  private final boolean isUnlocked;
  private final RecognitionResult recognitionResult;

  public NewNoteData(Parcel source) {
    // Java evaluates arguments left to right, so the flag string is read before the parcelable,
    // matching the write order. Swapping the two calls would misread the parcel.
    this(readIsUnlocked(source), readRecognitionResult(source));
  }

  @Override
  public int describeContents() {
    return 0;
  }

  private static boolean readIsUnlocked(Parcel source) {
    String value = source.readString();
    // A missing string gives false. Boolean.parseBoolean returns true only for "true" in any
    // letter case, so any other text also gives false.
    return value != null ? Boolean.parseBoolean(value) : false;
  }

  private static RecognitionResult readRecognitionResult(Parcel source) {
    // The class loader of RecognitionResult lets the parcel find the concrete class while
    // unmarshalling.
    Parcelable parcelable = source.readParcelable(RecognitionResult.class.getClassLoader());
    return (RecognitionResult) parcelable;
  }

  public final boolean isUnlocked() {
    return this.isUnlocked;
  }

  public final RecognitionResult getRecognitionResult() {
    return this.recognitionResult;
  }

  public NewNoteData(boolean isUnlocked, RecognitionResult recognitionResult) {
    this.isUnlocked = isUnlocked;
    this.recognitionResult = recognitionResult;
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof NewNoteData) {
         NewNoteData data = (NewNoteData) other;
         if (this.isUnlocked == data.isUnlocked && Intrinsics.areEqual(this.recognitionResult, data.recognitionResult)) {
            return true;
         }
      }

      return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    // Example: an unlocked note with a null result hashes to 1*31+0 = 31.
    int unlocked = this.isUnlocked ? 1 : 0;
    return unlocked * 31 + (this.recognitionResult != null ? this.recognitionResult.hashCode() : 0);
  }

  @Override
  public String toString() {
    return "NewNoteData(isUnlocked=" + this.isUnlocked + ", recognitionResult=" + this.recognitionResult + ")";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeString(String.valueOf(this.isUnlocked));
    dest.writeParcelable((Parcelable) this.recognitionResult, flags);
  }

  public static final class Companion {
    private Companion() {
    }

    public Companion(DefaultConstructorMarker constructorMarker) {
      this();
    }
  }
}
