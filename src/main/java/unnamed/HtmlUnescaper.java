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
      // The text is scanned once from left to right, and a map key found at the current position is
      // replaced by its value; no two keys match at one position, so HashMap iteration order does
      // not matter. The key \n is a backslash followed by n.
      StringBuilder result = new StringBuilder();
      int i = 0;

      scan:
      while(i < text.length()) {
         Iterator<Map.Entry<String, String>> iterator = unescapeMap.entrySet().iterator();

         while(iterator.hasNext()) {
            Map.Entry<String, String> entry = iterator.next();
            if (text.startsWith(entry.getKey(), i)) {
               result.append(entry.getValue());
               i += entry.getKey().length();
               continue scan;
            }
         }

         result.append(text.charAt(i++));
      }

      return result.toString();
   }

   public static boolean hasNonDigitWordChar(String text) {
      // The class intersection matches letters or underscore: "123" gives false and "12a" gives
      // true.
      return Pattern.compile("[\\D&&\\w]").matcher(text).find();
   }
}
