/*
 * The calls that the note screen's cards make back into it: reading the text, showing messages and
 * results, saving and sharing, touch handling, edit mode, language and engine pickers, the RTR SDK
 * entry, note removal and fullscreen control.
 */
package unnamed

import android.view.MotionEvent
import android.view.View

/** What the original and translation cards ask of the note screen that holds them. */
interface NoteCallback {
  fun addChildObserver(childObserver: ActionObserver)

  fun getOriginalText(): String

  fun getState(): Int

  fun showMessage(text: String)

  fun showTranslatedText(text: String)

  fun applyOriginalText(text: String)

  fun applyTranslatedText(text: String)

  /**
   * keepTranslation defaults to false, so a caller that leaves it out saves without asking to keep
   * the translation.
   */
  fun saveNote(keepTranslation: Boolean = false)

  fun shareText(isOriginal: Boolean, text: String)

  fun onTouchCard(view: View, event: MotionEvent?, isTranslate: Boolean): Boolean

  fun onTouchEvent(view: View, event: MotionEvent?): Boolean

  fun setEditMode(editing: Boolean)

  fun openOriginalLanguage()

  fun openTranslatedLanguage()

  fun onEngineSelected(engine: TranslationEngine)

  fun onRtrSdkClick()

  fun onRemoveNoteClick()

  fun exitFullscreen()

  fun finishFullscreen()
}
