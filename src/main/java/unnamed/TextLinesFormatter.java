/*
 * Joins the text of each recognised line into one string, putting a newline after every line.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class TextLinesFormatter {
   public static final String joinTextLines(RecognitionListener.TextArea[] textLines) {
      Intrinsics.checkParameterIsNotNull(textLines, "textLines");
      StringBuilder stringBuilder = new StringBuilder();
      int index = 0;

      // Lines keep array order and the last one also gets "\n": lines "a" and "b" give "a\nb\n",
      // and an empty array gives "".
      for(int count = textLines.length; index < count; ++index) {
         RecognitionListener.TextArea textLine = textLines[index];
         appendLine(textLine, stringBuilder);
      }

      String result = stringBuilder.toString();
      Intrinsics.checkExpressionValueIsNotNull(result, "stringBuilder.toString()");
      return result;
   }

   private static final void appendLine(RecognitionListener.TextArea textLine, StringBuilder stringBuilder) {
      stringBuilder.append(textLine.text);
      stringBuilder.append("\n");
   }
}
