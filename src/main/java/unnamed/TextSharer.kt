/*
 * Shares text through the system chooser as a plain-text send intent, with a subject taken from
 * its first words and an optional signature.
 */
package unnamed

import toothpick.Toothpick
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.widget.Toast

fun shareText(text: String, context: Context) {
  val trimmedText = text.trim { it <= ' ' }
  // Whitespace-only text shows a toast and starts nothing.
  if (TextUtils.isEmpty(trimmedText)) {
    Toast.makeText(context, R.string.nothing_to_share, Toast.LENGTH_SHORT).show()
    return
  }

  val intent = Intent(Intent.ACTION_SEND)
  intent.type = "text/plain"

  // Subject is the first three words, at most 255 characters
  val subjectSource = text.trim { it <= ' ' }
  var endIndex = 0
  if (subjectSource.isNotEmpty()) {
    // Each pass finds the next space after endIndex. For "one two three four" it finds 3, 7 and
    // 13, giving the subject "one two three". With fewer spaces, endIndex becomes the full length.
    for (i in 0 until 3) {
      endIndex = subjectSource.indexOf(' ', endIndex + 1)
      if (endIndex == -1) {
        endIndex = subjectSource.length
        break
      }
    }
  }
  val sub = subjectSource.substring(0, Math.min(endIndex, 255))
  intent.putExtra(Intent.EXTRA_SUBJECT, sub)

  val showSignature = Toothpick.openScope("ROOT_SCOPE").getInstance(CommonPreferences::class.java).hasUsedSignatureKey()
  val signatureText = if (showSignature) context.getString(R.string.shared_text_signature_part) else ""
  intent.putExtra(Intent.EXTRA_TEXT, "$text $signatureText")

  context.startActivity(Intent.createChooser(intent, context.getString(R.string.share_text)))
}
