/*
 * Reverses a fixed set of HTML entities and backslash escapes, and checks text for a non-digit
 * word character.
 */
package unnamed;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class HtmlUnescaper {
   private static final Map<String, String> unescapeMap = new HashMap<>();

   static {
      unescapeMap.put("&#39;", "'");
      unescapeMap.put("&quot;", "\"");
      unescapeMap.put("&amp;", "&");
      unescapeMap.put("&lt;", "<");
      unescapeMap.put("&gt;", ">");
      unescapeMap.put("\\n", "\n");
      unescapeMap.put("\\\\", "\\");
   }

   public static String unescape(String text) {
      // Each map entry is applied to the whole text in turn, in HashMap iteration order, which the
      // map does not define; the key \n is a backslash followed by n.
      Iterator<Map.Entry<String, String>> iterator = unescapeMap.entrySet().iterator();

      while(iterator.hasNext()) {
         Map.Entry<String, String> entry = iterator.next();
         text = text.replace((CharSequence)entry.getKey(), (CharSequence)entry.getValue());
      }

      return text;
   }

   public static boolean hasNonDigitWordChar(String text) {
      // The class intersection matches letters or underscore: "123" gives false and "12a" gives
      // true.
      return Pattern.compile("[\\D&&\\w]").matcher(text).find();
   }
}
