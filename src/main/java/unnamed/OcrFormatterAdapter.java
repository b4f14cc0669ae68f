/*
 * Pairs a SafeOcrResult with the set of recognition languages and compares instances by both fields.
 * Nothing is computed here; the set is stored as passed, not copied, so later changes the caller
 * makes to it show through the getter and alter hashCode.
 */
package unnamed;

import com.mitavik.mobile.rtr.Language;
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.SafeOcrResult;

import java.util.Set;
import kotlin.jvm.internal.Intrinsics;

public final class OcrFormatterAdapter {
   private final SafeOcrResult safeOcrResult;
   private final Set<Language> recognitionLanguages;

   public final SafeOcrResult getSafeOcrResult() {
      return this.safeOcrResult;
   }

   public final Set<Language> getRecognitionLanguages() {
      return this.recognitionLanguages;
   }

   public OcrFormatterAdapter(SafeOcrResult safeOcrResult, Set<? extends Language> recognitionLanguages) {
      Intrinsics.checkParameterIsNotNull(safeOcrResult, "safeOcrResult");
      Intrinsics.checkParameterIsNotNull(recognitionLanguages, "recognitionLanguages");
      this.safeOcrResult = safeOcrResult;
      // The cast is unchecked; it holds because every element of a Set of a Language subtype
      // is a Language.
      this.recognitionLanguages = (Set<Language>) recognitionLanguages;
   }

   @Override
   public String toString() {
      return "OcrFormatterAdapter(safeOcrResult=" + this.safeOcrResult + ", recognitionLanguages=" + this.recognitionLanguages + ")";
   }

   @Override
   public int hashCode() {
      SafeOcrResult safeOcrResult = this.safeOcrResult;
      // The hash is 31 times the result's hash plus the set's hash, so hashes 2 and 5 give 67.
      int result = (safeOcrResult != null ? safeOcrResult.hashCode() : 0) * 31;
      Set recognitionLanguages = this.recognitionLanguages;
      return result + (recognitionLanguages != null ? recognitionLanguages.hashCode() : 0);
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof OcrFormatterAdapter) {
            OcrFormatterAdapter other = (OcrFormatterAdapter)o;
            if (Intrinsics.areEqual(this.safeOcrResult, other.safeOcrResult) && Intrinsics.areEqual(this.recognitionLanguages, other.recognitionLanguages)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
