/*
 * Carries one piece of recognised text as an event, with value equality on that text, so two
 * events holding the same string are equal.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class RtrEvent {
   private final String text;

   public final String getText() {
      return this.text;
   }

   public RtrEvent(String text) {
      Intrinsics.checkParameterIsNotNull(text, "text");
      this.text = text;
   }

   @Override
   public String toString() {
      return "RtrEvent(text=" + this.text + ")";
   }

   @Override
   public int hashCode() {
      String text = this.text;
      // The hash is the string's own hash, which keeps it consistent with equals.
      return text != null ? text.hashCode() : 0;
   }

   @Override
   public boolean equals(Object o) {
      if (this != o) {
         if (o instanceof RtrEvent) {
            RtrEvent other = (RtrEvent)o;
            if (Intrinsics.areEqual(this.text, other.text)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }
}
