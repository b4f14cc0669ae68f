/*
 * Pairs an icon resource id with text whose first line is shown in bold, for the rows
 * ImageTextAdapter builds.
 */
package unnamed;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;

/**
 * StyledItem structure aggregates drawable icon resource id and its supplied text, converted to
 * styled text.
 */
public class StyledItem {

  private int iconRes;
  private Spannable styledTitle;

  public StyledItem(int iconRecId, String line) {
    iconRes = iconRecId;

    styledTitle = new SpannableString(line);
    // Bold covers characters from 0 up to, but not including, the first '\n'; "Scan\nfast" bolds
    // "Scan", and an empty string gets a zero-length span.
    int firstNewLineIndex = line.indexOf('\n');
    // without a line break the whole text is the title
    if (firstNewLineIndex < 0) {
      firstNewLineIndex = line.length();
    }
    // INCLUSIVE_INCLUSIVE makes text later inserted at either edge of the span bold too.
    styledTitle.setSpan(new StyleSpan(Typeface.BOLD), 0,
        firstNewLineIndex, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
  }

  public int getIconRes() {
    return iconRes;
  }

  public Spannable getStyledTitle() {
    return styledTitle;
  }
}
