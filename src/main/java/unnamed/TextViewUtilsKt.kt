/*
 * Extension helpers for text views and character sequences: animating text size, clamped
 * substrings, link detection inside a selection, and null-tolerant equality and emptiness through
 * TextUtils. isLinkSelection uses safeHasSelection to check the selection bounds before taking the
 * subsequence.
 */
@file:JvmName("TextViewUtilsKt")

package unnamed

import android.animation.ValueAnimator
import android.text.SpannableString
import android.text.TextUtils
import android.text.util.Linkify
import android.util.TypedValue
import android.widget.EditText
import android.widget.TextView

fun EditText.changeTextSizeWithAnimation(currentSize: Float,
                                         endSize: Float,
                                         duration: Long) {
  // Each animation frame sets the size in pixels, so currentSize and endSize must both be pixel
  // values.
  val valueAnim = ValueAnimator.ofFloat(currentSize, endSize)
  valueAnim.duration = duration
  valueAnim.addUpdateListener { valueAnimator: ValueAnimator ->
    val value: Float = valueAnimator.animatedValue as Float
    this.setTextSize(TypedValue.COMPLEX_UNIT_PX, value)
  }
  valueAnim.start()
}

/**
 * Returns "" for null input, startIndex greater than endIndex, or startIndex past the length;
 * endIndex is clamped, so ("hello", 2, 10) gives "llo".
 */
fun substring(s: String?, startIndex: Int, endIndex: Int): String {
  var result = ""
  if (s != null && startIndex <= endIndex && s.length >= startIndex) {
    result = s.substring(
      startIndex,
      if (s.length < endIndex) {
        s.length
      } else {
        endIndex
      }
    )
  }
  return result
}


fun TextView.isLinkSelection(): Boolean {
  var hasLinks = false
  if (safeHasSelection()) {
    val substring = text.subSequence(
      selectionStart,
      selectionEnd
    )
      .toString()
    // Links are detected on a copy of the selected text, so the TextView's own text is not
    // changed; the result is true when at least one link is found.
    hasLinks = Linkify.addLinks(
      SpannableString(substring),
      Linkify.ALL
    )
  }

  return hasLinks
}

fun CharSequence?.equals(s: CharSequence?): Boolean {
  // Compares contents; two nulls count as equal.
  return TextUtils.equals(this, s)
}

fun TextView.safeHasSelection(): Boolean {
  // Requires 0 <= start < end <= length, so an empty selection, with start equal to end, gives
  // false, and so does start -1 when there is no selection.
  return text.length > selectionStart && selectionStart >= 0 && text.length >= selectionEnd && selectionEnd >= 0 && selectionEnd > selectionStart
}

fun CharSequence?.isEmpty(): Boolean {
  // True for null and for zero length.
  return TextUtils.isEmpty(this)
}
