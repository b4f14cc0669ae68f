/*
 * A fragment that shows a note's original text in one field, switching it between a read-only view
 * with clickable links and an edit mode with cursor and keyboard. Touches on the field and scroll
 * view go to the NoteCallback host and, on phones, to a gesture detector whose single tap starts
 * editing. Focus changes on the field swap the movement method, snapshot the text and tell the
 * host and presenter. Cancel restores the snapshot and apply commits the text, and both add links
 * again. Text survives through the presenter's text interactor and a saved bundle, which
 * initEditView reads after onAttach has resolved the host and flags.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.GestureDetectorCompat
import android.text.method.ArrowKeyMovementMethod
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.text.style.URLSpan
import android.text.util.Linkify
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText

import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.sylavan.twinkle.utils.KeyboardUtils
import toothpick.Toothpick

import kotlinx.android.synthetic.main.secondary_text_fragment.*

class NoteOriginalFragment : BaseNoteFragment(), OriginalTextObserver, GestureDetector.OnGestureListener, NoteEditView {

	// The argument keys written here must match the ones onAttach reads back.
	companion object Factory {
		fun newInstance(isSecondary: Boolean, isNewNote: Boolean): NoteOriginalFragment {
			return NoteOriginalFragment().apply {
				arguments = Bundle().apply {
					putBoolean("is_secondary_key", isSecondary)
					putBoolean("is_new_note", isNewNote)
				}
			}
		}
	}

	override fun getLayoutRes(): Int = R.layout.secondary_text_fragment

	// Resolved from the root Toothpick scope on first use; createPresenter hands the same instance
	// to the presenter.
	private val analyticsInteractor: AnalyticsInteractor by lazy {
		Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor::class.java)
	}

	// Built on first touch, with this fragment as the gesture listener.
	private val gestureDetector by lazy { GestureDetectorCompat(context, this, Handler()) }
	override fun getScreenName(): String = "stub"

	// The presenter is lateinit, so this must run before initEditView, onPause or any click that
	// reaches the presenter.
	fun createPresenter(): NoteEditorPresenter = NoteEditorPresenter(analyticsInteractor).also { presenter = it }

	lateinit var presenter: NoteEditorPresenter

	// Set only by the focus listener in initEditView, so it tracks whether the field is in edit
	// mode.
	private var originalActive = false

	private var isSecondary = false

	private var isNewNote = false

	// Holds the link movement method while editing uses the arrow-key one; it is put back when
	// focus leaves.
	private var savedMovementMethod: MovementMethod? = null


	// Filled from the saved bundle in onViewStateRestored and used once in initEditView.
	private var pendingFocusRestore = false

	private var savedCursorPosition: Int = 0

	private lateinit var noteCallback: NoteCallback

	// Last committed text; onTextChanged reverts to it, and applyChanges replaces it.
	private var originalTextSnapshot = ""

	private fun setupViews() {
		rtrSdkIV.setOnClickListener { noteCallback.onRtrSdkClick() }
		trashNoteIV.setVisible(!isNewNote)
		trashNoteIV.setOnClickListener { noteCallback.onRemoveNoteClick() }
		exitFullscreenNoteIV.setOnClickListener {
			// Sends the current text to the host, then reverts the field. The exit call is delayed
			// by 150 ms.
			noteCallback.showMessage(originalTextAET.text.toString())
			onTextChanged()
			HandlerUtils.postDelayed(Handler(), Runnable {
				noteCallback.exitFullscreen()
			}, 150L)
		}
		originalTextAET.setOnTouchListener { view, motionEvent -> onTouch(view, motionEvent) }
		noteSV.setOnTouchListener { view, motionEvent -> onTouch(view, motionEvent) }
		// Link movement lets URL spans in view mode respond to taps.
		setupMovementMethod()
	}

	// True when the presenter has state to restore into this view.
	private fun attachPresenter(): Boolean = presenter.isInRestoreState(this)

	private fun setupMovementMethod() {
		originalTextAET.movementMethod = LinkMovementMethod.getInstance()
	}

	private fun scheduleNoteCallback() {
		// Only phones leave fullscreen after cancel or apply, 200 ms later.
		if (!DeviceHelper.isTablet()) {
			HandlerUtils.postDelayed(Handler(), Runnable { noteCallback.exitFullscreen() }, 200L)
		}
	}

	private fun animateTextSize(targetSize: Float) {
		if (!DeviceHelper.isTablet()) {
			return
		}
		// Tablets only: after 300 ms, animates from the current size to the target over 150 ms.
		// The ?. calls skip this if the view is gone by then.
		HandlerUtils.postDelayed(Handler(), Runnable {
			val currentSize = originalTextAET?.textSize ?: 0F
			originalTextAET?.let { it.changeTextSizeWithAnimation(currentSize, targetSize, 150L) }
		}, 300L)
	}

	private fun enableEditing(enable: Boolean) {
		// Returns early when already editing, so repeated taps don't strip spans or request focus
		// again.
		if (originalActive) {
			return
		}
		if (originalTextAET == null) {
			return
		}
		setOriginalCursorVisible(true)
		originalTextAET.isFocusableInTouchMode = true
		// With autolinking off and URL spans removed, taps place the cursor instead of opening
		// links.
		originalTextAET.autoLinkMask = 0
		originalTextAET.linksClickable = false
		val editable = originalTextAET.text
		val spans = editable.getSpans(0, editable.length, URLSpan::class.java)
		for (span in spans) {
			editable.removeSpan(span)
		}
		// Gaining focus fires the listener from initEditView, which sets originalActive and
		// switches the movement method.
		originalTextAET.requestFocus()
		KeyboardUtils.showSoftwareKeyboard(originalTextAET)
	}

	private fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
		// A selection inside a link does not count. The host's answer is returned, and the
		// detector's result is ignored.
		val hasSelection = originalTextAET.safeHasSelection() && !originalTextAET.isLinkSelection()
		val res = noteCallback.onTouchCard(view, motionEvent, hasSelection)
		if (!DeviceHelper.isTablet()) {
			gestureDetector.onTouchEvent(motionEvent)
		}
		return res
	}

	override fun onAccept() {
		if (!DeviceHelper.isTablet()) {
			return
		}
		// Sets the size at once, without animation.
		val textSize = if (isSecondary) resources.getDimension(R.dimen.note_label_not_view_mode_text_size) else resources.getDimension(R.dimen.note_label_view_mode_text_size)
		originalTextAET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
		originalTextAET.invalidate()
	}

	override fun onShow() {
		if (!DeviceHelper.isTablet()) {
			return
		}
		animateTextSize(resources.getDimension(R.dimen.note_label_not_view_mode_text_size))
	}

	override fun onTextChanged() {
		// Moving focus to the dummy view ends edit mode through the focus listener before the text
		// is reset.
		AppListUtils.hideKeyboard(activity?.currentFocus)
		dummy.requestFocus()
		// If the field differs from the snapshot, the snapshot comes back. For example, with
		// snapshot "abc" and field "abcd", the field becomes "abc". Otherwise the host's original
		// text is loaded.
		originalTextAET.setText(if (originalTextSnapshot != originalTextAET.text.toString()) originalTextSnapshot else noteCallback.getOriginalText())
		// setText dropped the spans, so links are added again.
		Linkify.addLinks(originalTextAET, Linkify.ALL)
		scheduleNoteCallback()
	}

	override fun cancelChanges() = onTextChanged()

	override fun isOriginalActive(): Boolean = originalActive

	override fun applyChanges() {
		presenter.trackEditingFinished()
		// The snapshot is updated first, so a later revert keeps the applied text. The text is
		// also copied to the clipboard.
		originalTextSnapshot = originalTextAET.text.toString()
		ClipboardHelper(requireContext()).copyText(originalTextAET.text.toString())
		AppListUtils.hideKeyboard(originalTextAET)
		dummy.requestFocus()

		noteCallback.applyOriginalText(originalTextSnapshot)
		Linkify.addLinks(originalTextAET, Linkify.ALL)
		scheduleNoteCallback()
	}

	override fun initEditView() {
		val onFocusChange: View.OnFocusChangeListener = object : View.OnFocusChangeListener {
			override fun onFocusChange(view: View?, isFocus: Boolean) {
				// Reacts only when the focus state really changes, and only for EditText views.
				if (originalActive != isFocus && view is EditText) {
					if (isFocus) {
						originalTextSnapshot = originalTextAET.text.toString()
						savedMovementMethod = originalTextAET.movementMethod
						originalTextAET.movementMethod = ArrowKeyMovementMethod.getInstance()
					} else {
						originalTextAET.movementMethod = savedMovementMethod
					}

					originalActive = isFocus
					noteCallback.setEditMode(isFocus)
					presenter.morphingToolbar(view == originalTextAET, isFocus)
				}
			}
		}

		if (isSecondary) {
			if (DeviceHelper.isTablet()) {
				val textSize = resources.getDimension(R.dimen.note_label_not_view_mode_text_size)
				originalTextAET.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
			}

		}
		// At first only the secondary fragment's field can take focus; setCheckedOriginal changes
		// this for the primary one.
		originalTextAET.isFocusable = isSecondary
		originalTextAET.isFocusableInTouchMode = isSecondary
		originalTextAET.setOnFocusChangeListener(onFocusChange)

		cancelEditOriginalIV.setOnClickListener { presenter.cancelChanges() }
		applyEditOriginal.setOnClickListener {
			analyticsInteractor.trackSaveButton("Original text editor")
			presenter.applyChanges()
		}
		noteShareFullscreenIV.setOnClickListener { noteCallback.shareText(true, originalTextAET.text.toString()) }
		noteShareIV.setOnClickListener { noteCallback.shareText(true, originalTextAET.text.toString()) }

		// When restoring, the text comes from the interactor. If edit mode was saved, editing
		// resumes and the cursor returns, with values of zero or less giving 0.
		if (attachPresenter()) {
			setOriginalTextValue(presenter.getTextInteractor().restoredText)
			if (pendingFocusRestore) {
				enableEditing(false)
				pendingFocusRestore = false
				val cursorPos = savedCursorPosition
				originalTextAET.setSelection(if (cursorPos > 0) cursorPos else 0)
			}
		}
	}

	override fun setOriginalCursorVisible(enable: Boolean) {
		// If the view is null, a warning is logged instead.
		originalTextAET?.let { originalTextAET.isCursorVisible = enable }
				?: Logger.warning("NoteFragmentOriginal", "originalTextView is null!")
	}

	override fun setCheckedOriginal(isChecked: Boolean) {
		noteShareFullscreenIV.setVisible(isChecked)
		noteShareIV.setVisible(!isChecked)
		trashNoteIV.setVisible(!isChecked && !isNewNote)
		exitFullscreenNoteIV.setVisible(isChecked && DeviceHelper.isTablet())
		if (!isSecondary) {
			val textSize = resources.getDimension(R.dimen.note_label_view_mode_text_size)
			animateTextSize(textSize)
			// The focusable change is posted 10 ms later, after the visibility updates.
			HandlerUtils.postDelayed(Handler(), Runnable {
				originalTextAET?.isFocusable = isChecked
				originalTextAET?.isFocusableInTouchMode = isChecked
			}, 10L)
		}
	}

	override fun setVisibleOriginal(isVisible: Boolean) {
		trashNoteIV.isEnabled = isVisible
	}

	override fun setOriginalTextValue(text: String) {
		originalTextAET?.setText(text)
		originalTextSnapshot = originalTextAET?.text.toString()
	}

	override fun morphingToolbar(isSelectedOriginal: Boolean) {
		// Phones never show the fullscreen-only buttons. On tablets, exit is shown only for the
		// primary fragment outside edit mode.
		if (!DeviceHelper.isTablet()) {
			exitFullscreenNoteIV.setVisible(false)
			noteShareIV.setVisible(!isSelectedOriginal)
			noteShareFullscreenIV.setVisible(false)
			trashNoteIV.setVisible(!isSelectedOriginal && !isNewNote)
		} else {
			exitFullscreenNoteIV.setVisible(!isSecondary && !isSelectedOriginal && DeviceHelper.isTablet())
			noteShareFullscreenIV.setVisible(!isSelectedOriginal)
			noteShareIV.setVisible(!isSelectedOriginal)
			trashNoteIV.setVisible(isSecondary && !isSelectedOriginal)
		}

		// Cancel and apply appear only while the original text is being edited.
		cancelEditOriginalIV.setVisible(isSelectedOriginal)
		applyEditOriginal.setVisible(isSelectedOriginal)
	}

	override fun onAttach(context: Context?) {
		super.onAttach(context)
		// The host comes from the activity's current fragment. The cast throws if that fragment is
		// not a NoteCallback.
		noteCallback = if (context is NotesActivity) {
			context.currentDetailFragment as NoteCallback
		} else {
			(context as BasePermissionActivity).currentFragment as NoteCallback
		}
		// arguments!! throws if the fragment was created without newInstance.
		isSecondary = arguments!!.getBoolean("is_secondary_key")
		isNewNote = arguments!!.getBoolean("is_new_note")
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	override fun onDown(event: MotionEvent): Boolean = false

	override fun onFling(event1: MotionEvent?, event2: MotionEvent, vX: Float, vY: Float): Boolean = false

	override fun onLongPress(event: MotionEvent) = Unit

	override fun onPause() {
		// Stores the field's text so the restore path in initEditView can set it again.
		presenter.getTextInteractor().restoredText = originalTextAET?.text.toString()
		super.onPause()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		// If the views are gone, the cursor is saved as 0 and the remove button as enabled.
		outState.putBoolean("current_focus_on_text_key", originalActive)
		outState.putInt("current_cursor_position_key", originalTextAET?.selectionStart
				?: 0)
		outState.putBoolean("enable_remove_button_key", trashNoteIV?.isEnabled
				?: true)
	}

	override fun onScroll(event1: MotionEvent?, event2: MotionEvent, distanceX: Float, distanceY: Float): Boolean = false

	override fun onShowPress(event: MotionEvent) = Unit

	override fun onSingleTapUp(event: MotionEvent): Boolean {
		// Starts editing after 500 ms; returning true marks the tap as handled.
		HandlerUtils.postDelayed(Handler(), Runnable { enableEditing(false) }, 500L)
		return true
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		setupViews()
		// Registers with the host only once the views and listeners exist.
		noteCallback.addChildObserver(this)
	}

	override fun onViewStateRestored(savedInstanceState: Bundle?) {
		super.onViewStateRestored(savedInstanceState)
		if (savedInstanceState != null) {
			// These values are only stored here and applied later by initEditView.
			pendingFocusRestore = savedInstanceState.getBoolean("current_focus_on_text_key")
			savedCursorPosition = savedInstanceState.getInt("current_cursor_position_key")
			trashNoteIV.isEnabled = savedInstanceState.getBoolean("enable_remove_button_key")
		}
	}
}
