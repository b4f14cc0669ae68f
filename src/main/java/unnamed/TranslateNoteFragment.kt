/*
 * Shows a note's translated text, lets the user edit it in place, and drives the translate,
 * language, engine and toolbar controls around it. The host's NoteCallback is resolved in onAttach
 * and receives saves, language and engine picks, touch events and committed text. The fragment
 * registers as a child observer once its views exist. NoteEditorPresenter calls back through the
 * NoteEditView methods to show progress, set the result, reshape the toolbar and apply or cancel
 * edits. textFocused tracks edit mode, translatedText holds the last committed text that a cancel
 * restores, and saved focus, cursor and text are replayed in initEditView after a restore.
 */
package unnamed

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.GestureDetectorCompat
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.sylavan.twinkle.utils.KeyboardUtils
import com.sylavan.twinkle.utils.ViewUtils
import kotlinx.android.synthetic.main.fragment_translate_note.*
import toothpick.Toothpick

/**
 * Of the gesture callbacks only onSingleTapUp does anything. The detector feeding it is attached
 * to the text and scroll views on phones only.
 */
class TranslateNoteFragment : BasePermissionsFragment(),
    TranslateTextObserver,
    GestureDetector.OnGestureListener,
    NoteEditView {

    /**
     * Set only by createPresenter, which must run before the cancel button, initEditView or
     * onPause touch it, or Kotlin throws UninitializedPropertyAccessException.
     */
    lateinit var presenter: NoteEditorPresenter

    /**
     * Changed only by the focus listener in initEditView. It blocks prepareTextEditing while
     * editing and is what isTranslateActive reports.
     */
    private var textFocused: Boolean = false
    /**
     * Read from the "is_secondary_key" argument in onAttach. It decides initial focusability, the
     * translate button's saveNote flag and several toolbar visibility rules.
     */
    private var secondaryKey: Boolean = false
    /**
     * Both restored in onViewStateRestored and consumed once by initEditView, which clears the
     * focus flag after reapplying it.
     */
    private var focusOnTextRestored: Boolean = false
    private var restoredCursorPosition: Int = 0

    private lateinit var noteCallback: NoteCallback
    /**
     * The last committed translation. cancelChanges writes it back into the text view, and it is
     * refreshed on exit, on apply and whenever editing starts.
     */
    private var translatedText: String = ""

    override fun getLayoutRes() = R.layout.fragment_translate_note
    override fun getScreenName() = "stub"

    private val analyticsInteractor: AnalyticsInteractor by lazy {
        Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor::class.java)
    }

    /**
     * Built on first touch. A Handler created on the main thread keeps gesture callbacks on that
     * thread.
     */
    private val gestureDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(context, this, Handler())
    }

    companion object Factory {
        /**
         * onAttach throws IllegalStateException when the fragment has no arguments bundle, so
         * instances should come from here.
         */
        fun newInstance(isSecondaryKey: Boolean): TranslateNoteFragment =
            TranslateNoteFragment().apply {
                arguments = Bundle().apply {
                    putBoolean("is_secondary_key", isSecondaryKey)
                }
            }
    }

    fun createPresenter(): NoteEditorPresenter {
        presenter = NoteEditorPresenter(analyticsInteractor)
        return presenter
    }

    private fun bindClickListeners() {
        // Pushes the visible text to the host and records it as committed. cancelChanges then
        // hides the keyboard and clears focus, and fullscreen ends 150 ms later.
        translateExitFullscreenIV.setOnClickListener {
            noteCallback.showTranslatedText(translateTextTV.text.toString())
            translatedText = translateTextTV.text.toString()
            cancelChanges()
            Handler().postDelayed({ noteCallback.finishFullscreen() }, 150L)
        }

        translateActionIV.setOnClickListener {
            // Ignored while the progress view shows, so a running translation is not started
            // twice.
            if (isProgressVisible()) {
                return@setOnClickListener
            }
            setVisibleTranslate(true)
            noteCallback.saveNote(true)
        }

        // The host's result decides whether the touch is consumed. The gesture detector's own
        // result is ignored.
        translateTextTV.setOnTouchListener { view, event ->
            val result = noteCallback.onTouchEvent(view, event)

            if (!DeviceHelper.isTablet()) {
                gestureDetector.onTouchEvent(event)
            }

            return@setOnTouchListener result
        }

        translateSV.setOnTouchListener { view, event ->
            val result = noteCallback.onTouchEvent(view, event)

            if (!DeviceHelper.isTablet()) {
                gestureDetector.onTouchEvent(event)
            }

            return@setOnTouchListener result
        }

        translateBtn.setOnClickListener {
            if (isProgressVisible()) {
                return@setOnClickListener
            }
            // The primary key saves with true and the secondary key with false.
            noteCallback.saveNote(!secondaryKey)
        }

        sourceTranslateTV.setOnClickListener { noteCallback.openOriginalLanguage() }
        targetTranslateTV.setOnClickListener { noteCallback.openTranslatedLanguage() }

        cancelEditTranslateIV.setOnClickListener {
            presenter.cancelChanges()
        }
    }

    private fun isPresenterReady(): Boolean {
        return presenter.isInRestoreState(this)
    }

    /**
     * Phones only: the host leaves fullscreen 200 ms later, after the keyboard and focus changes
     * have been posted.
     */
    private fun refreshNoteCallbackDelayed() {
        if (!DeviceHelper.isTablet()) {
            Handler().postDelayed({ noteCallback.exitFullscreen() }, 200L)
        }
    }

    private fun isProgressVisible(): Boolean {
        return translateProgressBWP.visibility == View.VISIBLE
    }

    /**
     * Runs only on tablets, 300 ms later. It animates over 150 ms from the current text size,
     * falling back to the secondary-size dimen and then to 16f. The safe calls cover a view that
     * is gone by the time it runs.
     */
    private fun animateTextSize(to: Float) {
        if (!DeviceHelper.isTablet()) {
            return
        }
        Handler().postDelayed({
            val textOptional = translateTextTV
            val fromSize = textOptional?.textSize ?: context?.resources?.getDimension(
                R.dimen.translate_original_text_secondary_size) ?: 16f
            val toSize = context?.resources?.getDimension(
                R.dimen.translate_original_text_secondary_size)

            textOptional?.let {
                it.changeTextSizeWithAnimation(fromSize, to, 150L)
            }
        }, 300L)
    }

    /**
     * Does nothing if editing is already under way or the view is gone. Clearing the autolink mask
     * and making links unclickable lets taps place the cursor instead of following links.
     */
    private fun prepareTextEditing(requestFocus: Boolean = false) {
        if (textFocused) {
            return
        }
        translateTextTV ?: return
        setTranslateCursorVisible(true)
        translateTextTV.isFocusableInTouchMode = true
        translateTextTV.autoLinkMask = 0
        translateTextTV.setLinksClickable(false)
        translateTextTV.requestFocus()
        KeyboardUtils.showSoftwareKeyboard(translateTextTV)
    }

    //region private methods

    private fun updateBottomMargin(withMargin: Boolean) {
        // The cast throws ClassCastException unless the scroll view sits in a FrameLayout.
        val layoutParams = translateSV.layoutParams as FrameLayout.LayoutParams
        val margin = if (withMargin) R.dimen.bottom_sheet_height_small else 0
        layoutParams.bottomMargin = context!!.resources.getDimensionPixelSize(margin)
        translateSV.layoutParams = layoutParams
    }

    /**
     * @param isDone Setups a "apply translation"/"discard translation edit" button
     * Setups a icon on translateSecondaryActionButton; changes click listener
     * If visible, sets a icon "apply" or "cross" (discard button)
     */
    private fun updateSecondaryAction(isDone: Boolean, isUiReady: Boolean) {
        // When the UI is ready, the button shares the text in done mode and applies the edit
        // otherwise, with a matching icon. Its visibility always follows isUiReady.
        if (isUiReady) {
            val iconResId = if (isDone) {
                R.drawable.button_text_edit_done
            } else {
                R.drawable.ic_translate_edit_cancel
            }

            val icon = ViewUtilsKt.getDrawableIcon(requireContext(), R.drawable.button_text_edit_done)

            if (translateSecondaryActionButton.drawable == icon && isDone) {
                return
            }

            translateSecondaryActionButton.setOnClickListener {
                if (isDone) {
                    noteCallback.shareText(
                        false,
                        translateTextTV.text.toString()
                    )
                } else {
                    presenter.applyChanges()
                }
            }
            translateSecondaryActionButton.setImageDrawable(
                ViewUtilsKt.getDrawableIcon(
                    requireContext(), iconResId
                )
            )
        }
        ViewUtils.setVisible(translateSecondaryActionButton, isUiReady)
    }

    //endregion

    override fun setVisibleTranslate(show: Boolean) {
        // While a translation loads, the text and scroll views are hidden and disabled. Progress
        // shows only while the translate button is hidden.
        ViewUtils.setVisible(translateTextTV, !show)
        translateTextTV.isEnabled = !show
        translateSV.isEnabled = !show
        ViewUtils.setVisible(translateProgressBWP, show && !isTranslateChecked())
    }

    override fun setEnabledTranslate(state: Boolean) {
        // Acts only while the translate button is visible, toggling that button's own progress.
        if (!isTranslateChecked()) {
            return
        }

        if (state) {
            translateBtn.showProgress()
        } else {
            translateBtn.hideProgress()
        }
    }

    override fun setTranslateCursorVisible(state: Boolean) {
        translateTextTV?.isCursorVisible = state
    }

    override fun setCheckedTranslate(state: Boolean) {
        // The primary key's focusability is set in a post 10 ms later. The safe calls cover a view
        // destroyed before it runs.
        morphingToolbar(textFocused)

        if (!secondaryKey) {
            if (DeviceHelper.isTablet()) {
                animateTextSize(requireContext().resources.getDimension(R.dimen.translate_original_text_size_extra))
            }

            Handler().postDelayed({
                translateTextTV?.let {
                    it.isFocusable = state
                }
                translateTextTV?.let {
                    it.isFocusableInTouchMode = state
                }
            }, 10)
        }
    }

    override fun setTranslateTextValue(text: String) {
        // Tablets using the secondary key grow the text first. context!! throws if the fragment is
        // detached.
        if (DeviceHelper.isTablet() && secondaryKey) {
            onTranslateShow()
        }

        translateSV.isEnabled = true

        ViewUtils.setVisible(translateProgressBWP, false)
        ViewUtils.setVisible(translateTextTV, true)
        translateTextTV.isEnabled = true
        translateTextTV.setText(text)

        // Every translation result is also copied to the clipboard.
        ClipboardHelper(context!!).copyText(text)
        morphingToolbar(textFocused)
    }

    override fun setSourceDirectionValue(languageName: String) {
        sourceTranslateTV?.text = languageName
    }

    override fun setTargetDirectionValue(languageName: String) {
        targetTranslateTV.text = languageName
    }

    /**
     * Only GOOGLE and BING show an engine badge, and every other engine hides the frame. Tapping
     * the frame hands the current engine back to the host.
     */
    override fun applyTranslateEngine(engine: TranslationEngine) {
        updateBottomMargin(!engine.name.isEmpty())
        engineFL.setOnClickListener { noteCallback.onEngineSelected(engine) }
        when (engine) {
            TranslationEngine.GOOGLE -> {
                ViewUtils.setVisible(engineFL, true)
                engineIV.setImageResource(R.drawable.ic_gl)
            }
            TranslationEngine.BING -> {
                ViewUtils.setVisible(engineFL, true)
                engineIV.setImageResource(R.drawable.ic_bt)
            }
            else -> {
                ViewUtils.setVisible(engineFL, false)
            }
        }
    }

    /**
     * Host state 2 means fullscreen. On a phone with the translate button hidden and no edit
     * active, the action icon shows through the second clause, and exit-fullscreen stays hidden
     * because it needs a tablet. On a tablet with the primary key in state 2, exit-fullscreen
     * shows while the action icon hides, since no clause holds.
     */
    override fun morphingToolbar(translateActive: Boolean) {
        val parentState = noteCallback.getState()
        val isFullscreen = parentState == 2
        val cancelVisible = !secondaryKey && !translateActive && DeviceHelper.isTablet()
            && isFullscreen && translateBtn.visibility != View.VISIBLE
        ViewUtils.setVisible(translateExitFullscreenIV, cancelVisible)

        val translateVisible = ((!translateActive && secondaryKey)
            || (!DeviceHelper.isTablet() && !translateActive)
            || parentState == 1)
            && translateBtn.visibility != View.VISIBLE && !translateActive
        ViewUtils.setVisible(translateActionIV, translateVisible)

        ViewUtils.setVisible(cancelEditTranslateIV, translateActive)

        // The secondary button shares while not editing and applies while editing. It shows only
        // while the translate button is hidden.
        updateSecondaryAction(!translateActive, translateBtn.visibility != View.VISIBLE)
    }

    override fun onTranslateShow() {
        animateTextSize(requireContext().resources.getDimension(R.dimen.translate_original_text_size))
    }

    override fun onTranslateHide() {
        // Hides the translate button and shows the scroll and text views for the translated text.
        ViewUtils.setVisible(translateBtn, false)
        ViewUtils.setVisible(translateSV, true)
        ViewUtils.setVisible(translateTextTV, true)
    }

    /**
     * Returns to the untranslated layout: empty hidden text, hidden engine badge and scroll view,
     * translate button showing, and a toolbar in non-editing mode.
     */
    override fun onTranslateClear() {
        setVisibleTranslate(false)
        ViewUtils.setVisible(engineFL, false)
        ViewUtils.setVisible(translateTextTV, false)

        translateTextTV.setText("")
        ViewUtils.setVisible(translateSV, false)
        ViewUtils.setVisible(translateBtn, true)

        morphingToolbar(false)
    }

    /**
     * True while the translate button is visible. Returns false if the view is already gone.
     */
    override fun isTranslateChecked(): Boolean {
        return translateBtn?.let {
            it.visibility == View.VISIBLE
        } ?: false
    }

    override fun onAccept() {
        // Tablets only; the size is applied in pixels because getDimension returns pixels.
        if (!DeviceHelper.isTablet()) return
        val textSize = requireContext().resources.getDimension(R.dimen.translate_original_text_size_extra)
        translateTextTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
    }

    override fun getText(): String? = translateTextTV.text.toString()

    override fun isTranslateActive() = textFocused

    /**
     * Moving focus to the dummy view triggers the focus listener with focus lost, so edit mode
     * ends before the host gets the text.
     */
    override fun applyChanges() {
        analyticsInteractor.trackSaveButton("Translated text editor")

        translatedText = translateTextTV.text.toString()
        AppListUtils.hideKeyboard(translateTextTV)
        translate_dummy.requestFocus()

        analyticsInteractor.trackAutoCopy("Translated text editor")

        ClipboardHelper(requireContext()).copyText(translatedText)
        noteCallback.applyTranslatedText(translatedText)
        refreshNoteCallbackDelayed()
    }

    /**
     * Reverts any edit to translatedText and leaves edit mode through the same dummy-focus path as
     * applyChanges.
     */
    override fun cancelChanges() {
        AppListUtils.hideKeyboard(activity?.currentFocus)
        translate_dummy.requestFocus()
        translateTextTV.setText(translatedText)
        refreshNoteCallbackDelayed()
    }

    override fun initEditView() {
        translatedText = translateTextTV.text.toString()

        val focusListener = View.OnFocusChangeListener { v, hasFocus ->
            if (textFocused == hasFocus || v !is EditText) {
                return@OnFocusChangeListener
            }

            // Snapshotting on entry makes a cancel revert to the text as it was when editing
            // began.
            if (hasFocus) {
                translatedText = translateTextTV.text.toString()
            }

            textFocused = hasFocus

            noteCallback.setEditMode(hasFocus)
            presenter.morphingToolbar(v == translateTextTV, hasFocus)
        }

        // Only the secondary key can be focused at first. The primary key gets focusability later
        // from setCheckedTranslate.
        translateTextTV.isFocusable = secondaryKey
        translateTextTV.isFocusableInTouchMode = secondaryKey
        translateTextTV.onFocusChangeListener = focusListener

        if (secondaryKey && DeviceHelper.isTablet()) {
            translateTextTV.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                requireContext().resources.getDimension(R.dimen.translate_original_text_size)
            )
        }

        // When the presenter reports a restore, the text saved in onPause is shown again. Focus
        // and cursor are reapplied once if editing was active at save time.
        if (isPresenterReady()) {
            setTranslateTextValue(presenter.getTextInteractor().restoredText)

            if (focusOnTextRestored) {
                prepareTextEditing()
                focusOnTextRestored = false
                translateTextTV.setSelection(restoredCursorPosition)
            }
        }
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean {
        // Editing starts 500 ms after the tap. Returning true reports the tap as handled to the
        // detector.
        Handler().postDelayed({ prepareTextEditing(false) }, 500L)
        return true
    }

    //region Stubs

    override fun onShowPress(e: MotionEvent) {}

    /**
     * These return values reach only the detector; the touch listeners return the host's result
     * instead.
     */
    override fun onDown(e: MotionEvent): Boolean {
        return false
    }

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float
    ): Boolean {
        return false
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float
    ): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent) {}

    //endregion

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindClickListeners()
        // Registers only after the listeners are bound, so callbacks from the host find a fully
        // wired view.
        noteCallback.addChildObserver(this)
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)

        // The NoteCallback is NotesActivity's current detail fragment, or otherwise the current
        // fragment of a BasePermissionActivity. Either cast throws if the host or fragment is of
        // another type.
        noteCallback = when (context) {
            is NotesActivity -> context.getCurrentDetailFragment()
            else -> (context as BasePermissionActivity).getCurrentFragment()
        } as NoteCallback
        secondaryKey = arguments?.getBoolean("is_secondary_key")
            ?: throw IllegalStateException("argument can't be null!")
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        if (savedInstanceState != null) {
            focusOnTextRestored = savedInstanceState.getBoolean("current_focus_on_text_key")
            restoredCursorPosition = savedInstanceState.getInt("current_cursor_position_key")
        }
    }

    override fun onDestroyView() {
        // Stops the progress animation before the views are torn down.
        translateProgressBWP.hideProgress()

        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)

        outState.putBoolean("current_focus_on_text_key", textFocused)
        // Stores 0 when the view is gone, otherwise the selection start that initEditView
        // restores.
        outState.putInt("current_cursor_position_key",
            when (translateTextTV) {
                null -> 0
                else -> translateTextTV.selectionStart
            }
        )
    }

    override fun onPause() {
        // Keeps the current text in the presenter's interactor, which initEditView reads back
        // after a restore.
        presenter.getTextInteractor().restoredText = translateTextTV?.text.toString()
        super.onPause()
    }
}
