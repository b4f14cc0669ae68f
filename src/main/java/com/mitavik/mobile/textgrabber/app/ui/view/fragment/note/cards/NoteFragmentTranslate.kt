/*
 * Shows one card of a note screen that holds translated text. The card lets the user request a
 * translation, edit the result, and pick the source language, target language or engine. Touches,
 * clicks and focus changes go to the NoteCallback taken from the host in onAttach. The presenter
 * drives the card back through the NoteTranslateView and TranslateCardObserver overrides, which
 * switch visibility, text size and focus. When translateBtn is visible the card is collapsed;
 * otherwise the scroll view and text are shown, and several checks read that visibility to tell
 * the two states apart. Edits are measured against tempText. Text, focus and cursor position
 * survive recreation through the presenter's textInteractor and the saved instance bundle.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v4.view.GestureDetectorCompat
import android.support.v7.widget.CardView
import android.util.TypedValue
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.mitavik.mobile.textgrabber.app.ui.manager.ClipBoardProvider
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteCallback
import com.mitavik.mobile.textgrabber.app.ui.manager.note.TranslateCardObserver
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible
import com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards.NoteTranslatePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.note.cards.NoteTranslateView
import com.mitavik.mobile.textgrabber.app.ui.view.activity.BaseActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppEditText
import com.mitavik.mobile.textgrabber.app.ui.view.widget.ButtonWithProgress
import com.mitavik.mobile.textgrabber.app.util.changeTextSizeWithAnimation
import com.mitavik.mobile.textgrabber.app.util.getDrawableIcon
import com.mitavik.mobile.textgrabber.app.util.hideKeyboard
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.openKeyboard
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter

/**
 * The class serves as its own gesture listener. Only onSingleTapUp does any work, and
 * gestureDetector is fed only on non-handset devices.
 */
class NoteFragmentTranslate : BaseFragment(), GestureDetector.OnGestureListener, TranslateCardObserver,
    NoteTranslateView {
    override fun getLayoutRes(): Int {
        return R.layout.note_fragment_target_card
    }

    companion object {
        /**
         * isSecondary is put into the arguments bundle so it is still there after the fragment is
         * recreated, and onAttach reads it back. On a secondary card the text can take focus, and
         * on handsets its text is shown at the fullscreen size.
         */
        fun getInstance(isSecondary: Boolean): NoteFragmentTranslate {
            val fragment = NoteFragmentTranslate()
            val bundle = Bundle()
            bundle.putBoolean(IS_SECONDARY_KEY, isSecondary)
            fragment.arguments = bundle
            return fragment
        }

        private const val IS_SECONDARY_KEY: String = "is_secondary_key"
        private const val CURRENT_FOCUS_ON_TEXT_KEY: String = "current_focus_on_text_key"
        private const val CURRENT_CURSOR_POSITION_KEY: String = "current_cursor_position_key"
    }

    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var presenter: NoteTranslatePresenter

    @ProvidePresenter(type = PresenterType.LOCAL)
    fun provideWorkingTranslatePresenter(): NoteTranslatePresenter {
        // The field is assigned here as well as returned, so presenter points at the instance this
        // provider creates.
        presenter = NoteTranslatePresenter()
        return presenter
    }

    /**
     * This holds the text as it was before an edit. cancelChanges writes it back into the field,
     * and applyChanges replaces it with the confirmed text.
     */
    private var tempText: String = ""
    /**
     * This mirrors whether translateTextTV has focus and is changed only inside the focus
     * listener. toEditState checks it as a guard, and it decides which toolbar icons are shown.
     */
    private var hasFocusOnText: Boolean = false
    private var isSecondary: Boolean = false
    private lateinit var noteCallback: NoteCallback
    /**
     * These are read from the bundle in onViewStateRestored. initEditView uses them once after a
     * restore.
     */
    private var restoredFocus: Boolean = false
    private var restoredCursorPosition: Int = 0

    /**
     * The detector is lazy, so it is built on the first touch that reaches it, using the context
     * at that moment.
     */
    private val gestureDetector by lazy {
        GestureDetectorCompat(context, this, Handler())
    }

    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // A NotesActivity host supplies its note fragment, and any other host must be a
        // BaseActivity whose current fragment is used. Either way the fragment must implement
        // NoteCallback, or the cast throws.
        noteCallback = if (context is NotesActivity) {
            context.findNoteFragment() as NoteCallback
        } else {
            (context as BaseActivity).findCurrentFragment() as NoteCallback
        }
        // arguments must be non-null here; getInstance always sets them.
        isSecondary = arguments.getBoolean(IS_SECONDARY_KEY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // This runs after initViews, so every listener is attached before the parent gets this
        // fragment.
        noteCallback.onChildFragmentViewCreated(this)

    }

    private fun initViews() {
        view.findViewById<ImageView>(R.id.translateExitFullscreenIV)
            .setOnClickListener(NoteFragmentTranslateInitViewsClosure(this))
        // Clicks are ignored while the progress widget is visible. Unlike translateBtn, this icon
        // shows progress itself and passes true whatever isSecondary is.
        view.findViewById<ImageView>(R.id.translateActionIV).setOnClickListener {
            if (!isTextTranslating()) {
                progressState(true)
                noteCallback.onTranslateClick(true)
            }

        }
        // The callback's result decides whether the touch is consumed. On non-handset devices the
        // same event also goes to gestureDetector, where a single tap leads into edit mode.
        view.findViewById<AppEditText>(R.id.translateTextTV).setOnTouchListener { v, event ->
            val result = noteCallback.onTranslateTouch(v, event)
            if (!isHandset()) {
                gestureDetector.onTouchEvent(event)
            }
            result
        }
        view.findViewById<ScrollView>(R.id.translateSV).setOnTouchListener { v, event ->
            val result = noteCallback.onTranslateTouch(v, event)
            if (!isHandset()) {
                gestureDetector.onTouchEvent(event)
            }
            result
        }
        view.findViewById<ButtonWithProgress>(R.id.translateBtn).setOnClickListener {
            if (!isTextTranslating()) {
                // A primary card passes true and a secondary card passes false.
                noteCallback.onTranslateClick(!isSecondary)
            }
        }
        view.findViewById<TextView>(R.id.sourceTranslateTV).setOnClickListener {
            noteCallback.onSourceLangClick()
        }
        view.findViewById<TextView>(R.id.targetTranslateTV).setOnClickListener {
            noteCallback.onTargetLangClick()
        }
        view.findViewById<ImageView>(R.id.cancelEditTranslateIV).setOnClickListener {
            presenter.onCancelAction()
        }
    }

    /**
     * Only secondary cards can focus the text at this point, though toEditState and changeAction
     * can enable focus later.
     */
    override fun initEditView() {
        tempText = view.findViewById<AppEditText>(R.id.translateTextTV).text.toString()
        val onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
            if (hasFocusOnText != hasFocus && v is AppEditText) {
                if (hasFocus) {
                    // The snapshot is taken when focus arrives, so a later cancel brings back
                    // exactly what was shown before editing started.
                    tempText = view.findViewById<AppEditText>(R.id.translateTextTV).text.toString()
                }
                hasFocusOnText = hasFocus
                noteCallback.onEditState(hasFocus)
                presenter.onChangeFocus(
                    v == view.findViewById<AppEditText>(R.id.translateTextTV),
                    hasFocus
                )
            }
        }
        view.findViewById<AppEditText>(R.id.translateTextTV).isFocusable = isSecondary
        view.findViewById<AppEditText>(R.id.translateTextTV).isFocusableInTouchMode = isSecondary
        view.findViewById<AppEditText>(R.id.translateTextTV).onFocusChangeListener = onFocusChangeListener
        if (isSecondary && isHandset()) {
            val size = context.resources.getDimension(R.dimen.text_working_fullscreen_text_size)
            view.findViewById<AppEditText>(R.id.translateTextTV).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }

        // After recreation, the text comes from the value saved in onPause, and focus and cursor
        // come from the bundle. toEditState runs before setSelection so the cursor is placed in a
        // focused field. restoredFocus is cleared so this happens only once.
        if (isRestored()) {
            changeText(presenter.textInteractor.restoredText)
            if (restoredFocus) {
                toEditState()
                restoredFocus = false
                view.findViewById<AppEditText>(R.id.translateTextTV).setSelection(restoredCursorPosition)
            }

        }


    }

    /**
     * This only acts on handsets, where it sets the regular size at once and without animation.
     */
    override fun notifyTextView() {
        if (!isHandset()) {
            return
        }
        val size = context.resources.getDimension(R.dimen.text_working_regular_text_size)
        view.findViewById<AppEditText>(R.id.translateTextTV).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
    }

    override fun onPause() {
        // Saving here is what lets the restore branch of initEditView put the text back after
        // recreation.
        presenter.textInteractor.restoredText = view.findViewById<AppEditText>(R.id.translateTextTV)?.text.toString()
        super.onPause()
    }

    override fun onDown(e: MotionEvent?): Boolean {
        return false
    }

    override fun onShowPress(e: MotionEvent?) {

    }

    /**
     * Since the detector is fed only on non-handset devices, only those reach this method. Edit
     * mode is entered after 500 ms, and the null check skips it if the view was destroyed in the
     * meantime.
     */
    override fun onSingleTapUp(e: MotionEvent?): Boolean {
        Handler().postDelayedAsync(Runnable {
            if (view != null) toEditState(false)
        }, 500)

        return true
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return false
    }

    override fun onLongPress(e: MotionEvent?) {

    }

    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return false
    }

    /**
     * Nothing happens if the text already has focus. Auto-links are turned off so a tap places the
     * cursor instead of opening a link. requestFocus fires the focus listener, which sets
     * hasFocusOnText and notifies the callback and presenter.
     */
    private fun toEditState(isScrollView: Boolean = false) {
        if (!hasFocusOnText
            && view.findViewById<AppEditText>(R.id.translateTextTV) != null
        ) {
            changeCursorVisiblity(true)
            view.findViewById<AppEditText>(R.id.translateTextTV).isFocusableInTouchMode = true
            view.findViewById<AppEditText>(R.id.translateTextTV).autoLinkMask = 0
            view.findViewById<AppEditText>(R.id.translateTextTV).linksClickable = false
            view.findViewById<AppEditText>(R.id.translateTextTV).requestFocus()
            view.findViewById<AppEditText>(R.id.translateTextTV).openKeyboard()
        }
    }

    /**
     * This shows the text, hides the progress widget and re-enables scrolling. It also hands the
     * text to ClipBoardProvider.paste and refreshes the toolbar for the current focus.
     */
    override fun changeText(text: String) {
        if (isHandset() && isSecondary) {
            onChangeToFullscreen()
        }
        view.findViewById<ScrollView>(R.id.translateSV).isEnabled = true
        view.findViewById<ButtonWithProgress>(R.id.translateProgressBWP).setVisible(false)
        view.findViewById<AppEditText>(R.id.translateTextTV).setVisible(true)
        view.findViewById<AppEditText>(R.id.translateTextTV).isEnabled = true
        view.findViewById<AppEditText>(R.id.translateTextTV).setText(text)
        ClipBoardProvider(context).paste(text)
        morphingToolbar(hasFocusOnText)
    }

    override fun changeSourceName(languageName: String) {
        view.findViewById<TextView>(R.id.sourceTranslateTV)?.text = languageName
    }

    override fun changeTargetName(languageName: String) {
        view.findViewById<TextView>(R.id.targetTranslateTV).text = languageName
    }

    /**
     * The inline progress widget appears only when translateBtn is hidden. For example, isProgress
     * = true on a collapsed card hides the text and keeps this widget hidden, and
     * showButtonInProgress can show progress on the button instead.
     */
    override fun progressState(isProgress: Boolean) {
        view.findViewById<AppEditText>(R.id.translateTextTV).setVisible(!isProgress)
        view.findViewById<AppEditText>(R.id.translateTextTV).isEnabled = !isProgress
        view.findViewById<ScrollView>(R.id.translateSV).isEnabled = !isProgress
        view.findViewById<ButtonWithProgress>(R.id.translateProgressBWP)
            .setVisible(isProgress && !hasEmptyTranslated())
    }

    override fun changeCursorVisiblity(visible: Boolean) {
        view.findViewById<AppEditText>(R.id.translateTextTV)?.isCursorVisible = visible
    }

    /**
     * This only acts while the card is collapsed, that is, while translateBtn is visible.
     */
    override fun showButtonInProgress(isEnabled: Boolean) {
        if (!hasEmptyTranslated()) {
            return
        }
        if (isEnabled) {
            view.findViewById<ButtonWithProgress>(R.id.translateBtn).showInProgress()
        } else {
            view.findViewById<ButtonWithProgress>(R.id.translateBtn).hideInProgress()
        }
    }

    /**
     * Compat padding is on for any value other than 0.
     */
    override fun changeElevation(value: Int) {
        view.findViewById<CardView>(R.id.translateCV).useCompatPadding = value != 0
    }

    /**
     * A bottom margin is kept on the scroll view whenever the engine name is non-empty. The click
     * listener is rebound on every call so it carries the current engine. GOOGLE and BING show
     * their icon, and every other engine hides the frame.
     */
    override fun changeStateEngine(engine: TranslationEngine) {

        addPaddingToScrollView(engine.name.isNotEmpty())
        view.findViewById<FrameLayout>(R.id.engineFL).setOnClickListener {
            noteCallback.onClickEngine(engine)
        }
        when (engine) {
            TranslationEngine.GOOGLE -> {
                view.findViewById<FrameLayout>(R.id.engineFL).setVisible(true)
                view.findViewById<ImageView>(R.id.engineIV)
                    .setImageResource(R.drawable.ic_google_translator)
            }
            TranslationEngine.BING -> {
                view.findViewById<FrameLayout>(R.id.engineFL).setVisible(true)
                view.findViewById<ImageView>(R.id.engineIV)
                    .setImageResource(R.drawable.ic_microsoft_translator)
            }
            else -> {
                view.findViewById<FrameLayout>(R.id.engineFL).setVisible(false)
            }
        }
    }

    private fun addPaddingToScrollView(notEmpty: Boolean) {
        val params = view.findViewById<ScrollView>(R.id.translateSV).layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = context.resources.getDimensionPixelSize(if (notEmpty) R.dimen.content_inset_material_16 else 0)
        view.findViewById<ScrollView>(R.id.translateSV).layoutParams = params
    }

    override fun onChangeToFullscreen() {
        changeTextSize(context.resources.getDimension(R.dimen.text_working_fullscreen_text_size))
    }

    /**
     * This only acts on handsets. After 300 ms the text animates over 150 ms from its current size
     * to textSize. If the view is gone, the start size falls back to text_size_note, and to 16f if
     * there is also no context.
     */
    private fun changeTextSize(textSize: Float) {
        if (!isHandset()) {
            return
        }
        Handler().postDelayedAsync(Runnable {
            val fromSize = view.findViewById<AppEditText>(R.id.translateTextTV)?.textSize
                ?: context?.resources?.getDimension(R.dimen.text_size_note)
                ?: 16f
            val toSize = context?.resources?.getDimension(R.dimen.text_size_note)
            view.findViewById<AppEditText>(R.id.translateTextTV)?.changeTextSizeWithAnimation(fromSize, textSize, 150)
        }, 300)
    }

    /**
     * Every card refreshes its toolbar, but only a primary card continues. On handsets the primary
     * card animates back to the regular size. After 10 ms its focusability is set to isFullscreen,
     * so its text can be edited only in fullscreen.
     */
    override fun changeAction(isFullscreen: Boolean) {
        morphingToolbar(hasFocusOnText)
        if (isSecondary) {
            return
        }
        if (isHandset()) {
            changeTextSize(context.resources.getDimension(R.dimen.text_working_regular_text_size))
        }
        Handler().postDelayedAsync(Runnable {
            view.findViewById<AppEditText>(R.id.translateTextTV)?.isFocusable = isFullscreen
            view.findViewById<AppEditText>(R.id.translateTextTV)?.isFocusableInTouchMode = isFullscreen
        }, 10)
    }

    /**
     * state is a code from the callback, and only 1L and 2L are tested. Example: a primary card on
     * a handset, in state 2L, expanded and unfocused, shows the exit icon. Its action icon stays
     * hidden, because every clause of the first group is false.
     */
    override fun morphingToolbar(hasFocus: Boolean) {
        val state = noteCallback.getState()
        view.findViewById<ImageView>(R.id.translateExitFullscreenIV).setVisible(
            !isSecondary
                    && !hasFocus
                    && isHandset()
                    && state == 2L
                    && view.findViewById<ButtonWithProgress>(R.id.translateBtn).visibility != View.VISIBLE
        )
        view.findViewById<ImageView>(R.id.translateActionIV).setVisible(
            ((!hasFocus && isSecondary) || (!isHandset() && !hasFocus) || state == 1L)
                    && view.findViewById<ButtonWithProgress>(R.id.translateBtn).visibility != View.VISIBLE
                    && !hasFocus
        )
        // The cancel icon is visible only while the text has focus.
        view.findViewById<ImageView>(R.id.cancelEditTranslateIV).setVisible(hasFocus)
        // The button acts as share when the text is unfocused and as done while editing. It is
        // hidden while the card is collapsed.
        updateSecondaryButton(
            !hasFocus,
            view.findViewById<ButtonWithProgress>(R.id.translateBtn).visibility != View.VISIBLE
        )
    }

    /**
     * If the current drawable equals getDrawableIcon(ic_share) and share is wanted, the method
     * returns early without rebinding. Otherwise the click listener captures isShare and chooses
     * between sharing the text and the presenter's done action.
     */
    private fun updateSecondaryButton(isShare: Boolean, isVisible: Boolean) {
        if (!isVisible) {
            view.findViewById<ImageView>(R.id.translateSecondaryActionButton).setVisible(isVisible)
            return
        }
        val resId = (if (isShare) R.drawable.ic_share else R.drawable.ic_done_dark)
        val drawable = view.findViewById<ImageView>(R.id.translateSecondaryActionButton).drawable
        if (drawable == context.getDrawableIcon(R.drawable.ic_share) && isShare) {
            return
        }
        view.findViewById<ImageView>(R.id.translateSecondaryActionButton).setOnClickListener {
            if (isShare) {
                noteCallback.onClickShare(false, view.findViewById<AppEditText>(R.id.translateTextTV).text.toString())
            } else {
                presenter.onDoneAction()
            }
        }
        view.findViewById<ImageView>(R.id.translateSecondaryActionButton).setImageDrawable(
            context.getDrawableIcon(
                resId
            )
        )
        view.findViewById<ImageView>(R.id.translateSecondaryActionButton).setVisible(isVisible)
    }

    override fun getText(): String {
        return view.findViewById<AppEditText>(R.id.translateTextTV).text.toString()
    }

    /**
     * Order matters here. The text is captured first. Then the keyboard is hidden, and moving
     * focus to the dummy view fires the focus listener with false, which clears hasFocusOnText and
     * notifies the callback. Only after that are the clipboard, the callback and the fullscreen
     * exit handled.
     */
    override fun applyChanges() {
        AnalyticsTracker.reportSaveButton("Translated text editor")
        tempText = view.findViewById<AppEditText>(R.id.translateTextTV).text.toString()
        view.findViewById<AppEditText>(R.id.translateTextTV).hideKeyboard()
        view.findViewById<View>(R.id.translate_dummy).requestFocus()
        AnalyticsTracker.reportAutoCopy("Translated text editor")
        ClipBoardProvider(context).paste(tempText)
        noteCallback.onApplyTranslatedChanges(tempText)
        exitFullscreen()
    }

    /**
     * This needs a focused view in the activity. The saved text is written back after focus has
     * moved to the dummy view.
     */
    override fun cancelChanges() {
        activity.currentFocus.hideKeyboard()
        view.findViewById<View>(R.id.translate_dummy).requestFocus()
        view.findViewById<AppEditText>(R.id.translateTextTV).setText(tempText)
        exitFullscreen()
    }

    /**
     * This only acts on non-handset devices, where the callback is notified after 200 ms.
     */
    private fun exitFullscreen() {
        if (!isHandset()) {
            Handler().postDelayedAsync(Runnable {
                noteCallback?.onExitOriginalClick()
            }, 200)
        }

    }

    /**
     * The cursor position is saved as 0 if the view is no longer there.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(CURRENT_FOCUS_ON_TEXT_KEY, hasFocusOnText)
        outState.putInt(
            CURRENT_CURSOR_POSITION_KEY,
            view.findViewById<AppEditText>(R.id.translateTextTV)?.selectionStart ?: 0
        )

    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
        savedInstanceState?.let {
            restoredFocus = it.getBoolean(CURRENT_FOCUS_ON_TEXT_KEY)
            restoredCursorPosition = it.getInt(CURRENT_CURSOR_POSITION_KEY)
        }
    }

    override fun onDestroyView() {
        // The progress is stopped before the view hierarchy is torn down.
        view.findViewById<ButtonWithProgress>(R.id.translateProgressBWP).hideInProgress()
        super.onDestroyView()
    }

    /**
     * progressState(false) runs first and resets enabled state and progress visibility. Then the
     * text is cleared and hidden. morphingToolbar runs last, after translateBtn is visible, so the
     * icons are worked out for the collapsed state.
     */
    override fun collapseTranslate() {

        progressState(false)
        view.findViewById<FrameLayout>(R.id.engineFL).setVisible(false)
        view.findViewById<AppEditText>(R.id.translateTextTV).setVisible(false)
        view.findViewById<AppEditText>(R.id.translateTextTV).setText("")
        view.findViewById<ScrollView>(R.id.translateSV).setVisible(false)
        view.findViewById<ButtonWithProgress>(R.id.translateBtn).setVisible(true)
        morphingToolbar(false)
    }

    override fun expandTranslate() {
        view.findViewById<ButtonWithProgress>(R.id.translateBtn).setVisible(false)
        view.findViewById<ScrollView>(R.id.translateSV).setVisible(true)
        view.findViewById<AppEditText>(R.id.translateTextTV).setVisible(true)
    }

    override fun getScreen(): String {
        return "stub"
    }

    private fun isProgressVisible(): Boolean {
        return view.findViewById<ButtonWithProgress>(R.id.translateProgressBWP).visibility == View.VISIBLE
    }

    /**
     * The card counts as collapsed exactly when translateBtn exists and is visible.
     */
    override fun hasEmptyTranslated(): Boolean {
        return view.findViewById<ButtonWithProgress>(R.id.translateBtn) != null
                && view.findViewById<ButtonWithProgress>(R.id.translateBtn).visibility == View.VISIBLE
    }

    override fun hasFocusOnText(): Boolean {
        return hasFocusOnText
    }

    /**
     * A visible progress widget means a translation is in flight. The click handlers use this to
     * ignore repeat clicks.
     */
    private fun isTextTranslating(): Boolean {
        return view.findViewById<ButtonWithProgress>(R.id.translateProgressBWP).visibility == View.VISIBLE
    }

    /**
     * The presenter decides whether this view is being restored.
     */
    private fun isRestored(): Boolean {
        return presenter.isInRestoreState(this)
    }
}
