/*
 * Shows a note's original text in a card fragment that switches between a read-only view with
 * clickable links and an edit state with a cursor and keyboard. The host activity supplies a
 * NoteCallback in onAttach, and touches on the text field and scroll view are forwarded to it; on
 * non-handset devices a gesture detector also turns a single tap into the edit state after a
 * delay. Focus changes on the text field take a copy of the text into tempText, swap movement
 * methods, and notify the callback and the presenter. The presenter receives the cancel and done
 * clicks, while applyChanges and cancelChanges leave the edit state. Focus, cursor position and
 * the remove button's enabled flag survive recreation through the saved bundle, and the text
 * itself survives through the presenter's text interactor.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.GestureDetectorCompat
import android.text.method.ArrowKeyMovementMethod
import android.text.method.MovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.ui.manager.ClipBoardProvider
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteCallback
import com.mitavik.mobile.textgrabber.app.ui.manager.note.OriginalCardObserver
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible
import com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards.NoteOriginalPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards.NoteOriginalView
import com.mitavik.mobile.textgrabber.app.ui.view.activity.BaseActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppEditText
import com.mitavik.mobile.textgrabber.app.util.Logger
import com.mitavik.mobile.textgrabber.app.util.changeTextSizeWithAnimation
import com.mitavik.mobile.textgrabber.app.util.hideKeyboard
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.isLinkSelection
import com.mitavik.mobile.textgrabber.app.util.openKeyboard
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync
import com.mitavik.mobile.textgrabber.app.util.safeHasSelection
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlinx.android.synthetic.main.note_fragment_source_card.*

class NoteFragmentOriginal : BaseFragment(), GestureDetector.OnGestureListener, OriginalCardObserver, NoteOriginalView {

  // Read from the arguments; it picks the fullscreen text size and the initial focusability in
  // initEditView, and which toolbar icons show on handsets.
  private var isSecondary: Boolean = false
  private var isNewNote = false

  // Filled in onViewStateRestored and used once in initEditView, and only when the presenter
  // reports a restore state.
  private var restoredFocus: Boolean = false
  private var restoredCursorPosition = 0
  // Assigned in onAttach, so any use before attach throws.
  internal lateinit var noteCallback: NoteCallback
  // Holds the link movement method while the field is focused, so it can be put back when focus is
  // lost.
  private var movementMethod: MovementMethod? = null
  override val layoutRes: Int = R.layout.note_fragment_source_card

  // Copy of the text taken on focus gain, changeText and applyChanges; getText returns this copy,
  // so during editing it can differ from what is on screen.
  internal var tempText = ""
  // Lets the focus listener ignore repeated events for the same state, and stops toEditState from
  // running twice.
  private var hasFocusOnText: Boolean = false

  @InjectPresenter(type = PresenterType.LOCAL)
  lateinit var presenter: NoteOriginalPresenter

  // Built on first use, which happens only on non-handset touches; the Handler binds to the looper
  // of the thread that creates it.
  private val gestureDetector by lazy {
    GestureDetectorCompat(context, this, Handler())
  }


  override fun getScreen(): String {
    return "stub"
  }


  // Stores the new presenter in the field as well as returning it.
  @ProvidePresenter(type = PresenterType.LOCAL)
  fun providePresenter(): NoteOriginalPresenter {
    presenter = NoteOriginalPresenter()
    return presenter
  }

  // A NotesActivity host provides its note fragment as the callback; any other host is cast to
  // BaseActivity and its current fragment is used. Either cast throws if the fragment is not a
  // NoteCallback. The arguments are expected to come from getInstance.
  override fun onAttach(context: Context?) {
    super.onAttach(context)
    noteCallback = if (context is NotesActivity)
      context.findNoteFragment() as NoteCallback
    else
      (context as BaseActivity).findCurrentFragment() as NoteCallback
    isSecondary = arguments.getBoolean(IS_SECONDARY_KEY)
    isNewNote = arguments.getBoolean(IS_NEW_NOTE)
  }

  override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    initViews()
    // Called only after initViews, so the listeners are in place when the callback reacts.
    noteCallback.onChildFragmentViewCreated(this)
  }

  private fun initViews() {
    rtrSdkIV.setOnClickListener { noteCallback.onRTRClick() }
    trashNoteIV.setVisible(!isNewNote)
    trashNoteIV.setOnClickListener { noteCallback.onOriginalLeftClick() }
    exitFullscreenNoteIV.setOnClickListener(NoteFragmentOriginalInitViewsClosure3(this))

    // Both views share onTouch, so the callback sees touches on the text field and on the scroll
    // view alike.
    originalTextAET.setOnTouchListener(NoteFragmentOriginalSamAndroidViewViewOnTouchListenerClosure0(::onTouch))

    noteSV.setOnTouchListener(NoteFragmentOriginalSamAndroidViewViewOnTouchListenerClosure0(::onTouch))
    initTextView()
  }


  // A selection counts only if it is not a link selection. The callback's result decides whether
  // the event is consumed, and the gesture detector's own result is ignored.
  private fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
    val hasSelection = originalTextAET.safeHasSelection() && !originalTextAET.isLinkSelection()
    val result = noteCallback.onOriginalTouch(view, motionEvent, hasSelection)
    if (!isHandset())
      gestureDetector.onTouchEvent(motionEvent)
    return result
  }


  private fun initTextView() {
    // The read-only state uses the link movement method, which the focus listener swaps out while
    // editing.
    originalTextAET.movementMethod = AppEditText.AppLinkMovementMethod.getInstance()
  }


  // Enables focus, drops the auto-link mask and strips every URLSpan so taps edit the text instead
  // of opening links. Links are added again by Linkify in applyChanges and cancelChanges.
  private fun toEditState(isScrollView: Boolean = false) {
    if (!hasFocusOnText && originalTextAET != null) {
      changeCursorVisiblity(true)

      originalTextAET.isFocusableInTouchMode = true
      originalTextAET.autoLinkMask = 0
      originalTextAET.isLinksClickable = false
      val s = originalTextAET.text
      val links = s.getSpans(0, s.length, URLSpan::class.java)
      for (link in links) {
        s.removeSpan(link)
      }
      originalTextAET.requestFocus()
      openKeyboard(originalTextAET)
    }
  }


  // Runs on handsets only; dimensions come back in pixels, hence COMPLEX_UNIT_PX.
  override fun notifyTextView() {
    if (!isHandset())
      return

    val fontSize = if (!isSecondary)
      context.resources.getDimension(R.dimen.text_working_regular_text_size)
    else
      context.resources.getDimension(R.dimen.text_working_fullscreen_text_size)

    originalTextAET.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize)
    originalTextAET.invalidate()
  }


  // On a real change of focus on an AppEditText, gaining focus snapshots the text and switches to
  // ArrowKeyMovementMethod for cursor movement, and losing focus restores the saved method.
  // hasFocusOnText is updated before the callback and presenter are told.
  override fun initEditView() {
    val onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
      if (hasFocusOnText != hasFocus && view is AppEditText) {
        if (hasFocus) {
          tempText = originalTextAET.text.toString()
          movementMethod = originalTextAET.movementMethod
          originalTextAET.movementMethod = ArrowKeyMovementMethod.getInstance()
        } else {
          originalTextAET.movementMethod = movementMethod
        }
        hasFocusOnText = hasFocus
        noteCallback.onEditState(hasFocus)
        presenter.onChangeFocus(view == originalTextAET, hasFocus)

      }
    }
    if (isSecondary && isHandset()) {
      val textSize = context.resources.getDimension(R.dimen.text_working_fullscreen_text_size)
      originalTextAET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    // Only the secondary card is focusable from the start; the primary card gets focusability
    // later in changeAction.
    originalTextAET.isFocusable = isSecondary
    originalTextAET.isFocusableInTouchMode = isSecondary
    originalTextAET.onFocusChangeListener = onFocusChangeListener

    cancelEditOriginalIV.setOnClickListener {
      presenter.onCancelAction()
    }

    applyEditOriginal.setOnClickListener {
      AnalyticsTracker.reportSaveButton("Original text editor")
      presenter.onDoneAction()
    }

    noteShareFullscreenIV.setOnClickListener { noteCallback.onClickShare(true, originalTextAET.text.toString()) }
    noteShareIV.setOnClickListener { noteCallback.onClickShare(true, originalTextAET.text.toString()) }

    // After recreation the text comes from the interactor; a saved focus re-enters the edit state
    // once, with a cursor position of zero or less placed at 0.
    if (isRestored()) {
      changeText(presenter.textInteractor.getRestoredText())
      if (restoredFocus) {
        toEditState()
        restoredFocus = false
        originalTextAET.setSelection(if (restoredCursorPosition > 0) restoredCursorPosition else 0)
      }
    }
  }

  // Stores the current text before the fragment pauses, for initEditView to read back on restore.
  override fun onPause() {
    presenter.textInteractor.setRestoredText(originalTextAET?.text.toString())
    super.onPause()
  }

  override fun setEnableRemove(enable: Boolean) {
    trashNoteIV.isEnabled = enable
  }

  override fun changeText(text: String) {
    originalTextAET?.setText(text)
    // Reads the text back from the view so the snapshot matches what was actually set.
    tempText = originalTextAET?.text.toString()
  }

  override fun changeToNewNoteIcon() {
    // Resource id 0 clears the image.
    trashNoteIV.setImageResource(0)
  }

  // If the views are gone, the cursor position falls back to 0 and the remove button to enabled.
  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putBoolean(CURRENT_FOCUS_ON_TEXT_KEY, hasFocusOnText)
    outState.putInt(CURRENT_CURSOR_POSITION_KEY, originalTextAET?.selectionStart ?: 0)
    outState.putBoolean(ENABLE_REMOVE_BUTTON_KEY, trashNoteIV?.isEnabled ?: true)
  }

  // Focus and cursor position wait for initEditView, while the remove button's state is applied at
  // once.
  override fun onViewStateRestored(savedInstanceState: Bundle?) {
    super.onViewStateRestored(savedInstanceState)

    savedInstanceState?.let {
      restoredFocus = it.getBoolean(CURRENT_FOCUS_ON_TEXT_KEY)
      restoredCursorPosition = it.getInt(CURRENT_CURSOR_POSITION_KEY)
      trashNoteIV.isEnabled = it.getBoolean(ENABLE_REMOVE_BUTTON_KEY)
    }
  }

  // While editing, only cancel and apply are shown. Example: handset, primary card, no focus shows
  // exit-fullscreen and both share icons but hides trash; with focus, all four are hidden.
  override fun morphingToolbar(isOriginal: Boolean, hasFocus: Boolean) {
    if (!isHandset()) {
      exitFullscreenNoteIV.setVisible(false)
      noteShareIV.setVisible(!hasFocus)
      noteShareFullscreenIV.setVisible(false)
      trashNoteIV.setVisible(!hasFocus && !isNewNote)
    } else {
      exitFullscreenNoteIV.setVisible(!isSecondary && !hasFocus && isHandset())
      noteShareFullscreenIV.setVisible(!hasFocus)
      noteShareIV.setVisible(!hasFocus)
      trashNoteIV.setVisible(isSecondary && !hasFocus)
    }

    cancelEditOriginalIV.setVisible(hasFocus)
    applyEditOriginal.setVisible(hasFocus)
  }

  override fun onDown(p0: MotionEvent?): Boolean {
    return false
  }

  override fun onShowPress(p0: MotionEvent?) {
  }

  // Enters the edit state 500 ms after the tap and reports the tap as handled.
  override fun onSingleTapUp(event: MotionEvent?): Boolean {
    postDelayedAsync(Handler(), Runnable {
      toEditState()
    }, 500)
    return true
  }

  override fun onScroll(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
    return false
  }

  override fun onLongPress(p0: MotionEvent?) {
  }

  override fun onFling(p0: MotionEvent?, p1: MotionEvent?, p2: Float, p3: Float): Boolean {
    return false
  }

  // A null field is only logged, not treated as an error.
  override fun changeCursorVisiblity(visible: Boolean) {
    if (originalTextAET != null)
      originalTextAET.setCursorVisible(visible)
    else
      Logger.w(TAG, "originalTextView is null!")
  }

  // Passes the text to the clipboard provider, then moves focus to dummy so the focus listener
  // leaves edit mode before the callback gets the new text. Links are then added back, and on
  // tablets the fullscreen view is left.
  override fun applyChanges() {
    tempText = originalTextAET.text.toString()

    val clipBoard = ClipBoardProvider(context)
    clipBoard.paste(originalTextAET.text.toString())

    hideKeyboard(originalTextAET)
    dummy.requestFocus()
    noteCallback.onApplyOriginalChanges(tempText)
    Linkify.addLinks(originalTextAET, Linkify.ALL)
    exitFullscreen()
  }

  // Example: the snapshot "abc" with the field now "abd" restores "abc". If the field still equals
  // the snapshot, the callback's original text is loaded instead.
  override fun cancelChanges() {
    hideKeyboard(activity.currentFocus)
    dummy.requestFocus()

    if (tempText != originalTextAET.text.toString())
      originalTextAET.setText(tempText)
    else
      originalTextAET.setText(noteCallback.getOriginalText())

    Linkify.addLinks(originalTextAET, Linkify.ALL)
    exitFullscreen()
  }

  // Tablets only, 200 ms later.
  private fun exitFullscreen() {
    if (!isHandset()) {
      postDelayedAsync(Handler(), Runnable { noteCallback.onExitOriginalClick() }, 200)
    }
  }

  // For the primary card, the text size goes back to regular and focusability follows the
  // fullscreen flag after a 10 ms delay.
  override fun changeAction(isFullscreen: Boolean) {
    noteShareFullscreenIV.setVisible(isFullscreen)
    noteShareIV.setVisible(!isFullscreen)
    trashNoteIV.setVisible(!isFullscreen && !isNewNote)
    exitFullscreenNoteIV.setVisible(isFullscreen && isHandset())
    //change textSize and focus on originalEditText if this is small mode
    if (!isSecondary) {
      val fontSize = context.resources.getDimension(R.dimen.text_working_regular_text_size)
      changeTextSize(fontSize)
      postDelayedAsync(Handler(), Runnable {
        originalTextAET?.isFocusable = isFullscreen
        originalTextAET?.isFocusableInTouchMode = isFullscreen
      }, 10)
    }
  }

  override fun changeElevation(value: Int) {
    // Compat padding is on for any nonzero elevation.
    textCV.useCompatPadding = value != 0
  }


  override fun getText(): String {
    return tempText
  }

  override fun hasFocusOnText(): Boolean = hasFocusOnText

  private fun isRestored(): Boolean = presenter.isInRestoreState(this)

  // Handsets only; animates to the fullscreen size.
  override fun onChangeToFullscreen() {
    if (!isHandset()) return
    val fontSize = context.resources.getDimension(R.dimen.text_working_fullscreen_text_size)
    changeTextSize(fontSize)
  }

  // After 300 ms, reads the size in effect at that moment and animates from it to textSize over
  // 150 ms, skipping the animation if the view is gone.
  private fun changeTextSize(textSize: Float) {
    if (!isHandset())
      return

    postDelayedAsync(Handler(), Runnable {
      val currentTextSize = originalTextAET?.textSize ?: 0f
      originalTextAET?.let { changeTextSizeWithAnimation(it, currentTextSize, textSize, 150) }
    }, 300)
  }


  companion object {
    private const val CURRENT_FOCUS_ON_TEXT_KEY = "current_focus_on_text_key"
    private const val CURRENT_CURSOR_POSITION_KEY = "current_cursor_position_key"
    private const val IS_SECONDARY_KEY = "is_secondary_key"
    private const val IS_NEW_NOTE = "is_new_note"
    private const val ENABLE_REMOVE_BUTTON_KEY = "enable_remove_button_key"
    private const val TAG = "NoteFragmentOriginal"

    /**
     * Only this factory sets the arguments that onAttach reads.
     */
    fun getInstance(isSecondary: Boolean, isNewNote: Boolean): NoteFragmentOriginal {
      val fragment = NoteFragmentOriginal()
      val bundle = Bundle()
      bundle.putBoolean(IS_SECONDARY_KEY, isSecondary)
      bundle.putBoolean(IS_NEW_NOTE, isNewNote)
      fragment.arguments = bundle
      return fragment
    }
  }
}
