/*
 * Shows one translation card of the note screen: the translated text, the source and target
 * language names, the engine badge and an in-place editor for the translation. Taps on the card's
 * icons and buttons go to a NoteCallback found in the host activity during onAttach, while the
 * Moxy presenter drives the card by calling the TextWorkingTranslateView methods below. The
 * isSecondary argument decides whether the text field is focusable from the start and which
 * toolbar icons and text sizes apply, and isHandset splits phone from tablet behaviour. tempText
 * holds the last accepted text, so cancelChanges can restore it after an edit. Views are looked up
 * by id on every call, so these methods need a live fragment view, except the delayed runnables,
 * which use null-safe access.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.support.v7.widget.CardView
import android.util.TypedValue
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.mitavik.mobile.textgrabber.app.ui.manager.ClipBoardProvider
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteCallback
import com.mitavik.mobile.textgrabber.app.ui.manager.note.TranslateCardObserver
import com.mitavik.mobile.textgrabber.app.ui.presentation.text_working.TextWorkingTranslatePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.text_working.TextWorkingTranslateView
import com.mitavik.mobile.textgrabber.app.ui.view.activity.BaseActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppEditText
import com.mitavik.mobile.textgrabber.app.ui.view.widget.ButtonWithProgress
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync
import com.mitavik.mobile.textgrabber.app.util.openKeyboard
import com.mitavik.mobile.textgrabber.app.util.hideKeyboard
import com.mitavik.mobile.textgrabber.app.util.changeTextSizeWithAnimation
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter

/**
 * Implements both the note screen's TranslateCardObserver and the presenter's view interface, so
 * either side can call into the same card.
 */
class TextWorkingFragmentTranslate : BaseFragment(), TranslateCardObserver, TextWorkingTranslateView {
    companion object {
        private const val IS_SECONDARY_KEY = "is_secondary_key"
        private const val TAG = "TextWorkingFragmentTranslate"
        /**
         * The flag goes into the arguments bundle so that onAttach can read it back, including
         * after the system recreates the fragment.
         */
        fun getInstance(isSecondary: Boolean): TextWorkingFragmentTranslate {
            val fragment = TextWorkingFragmentTranslate()
            val bundle = Bundle()
            bundle.putBoolean(IS_SECONDARY_KEY, isSecondary)
            fragment.arguments = bundle
            return fragment
        }
    }

    override val layoutRes: Int get() = R.layout.text_working_fragment_target_card
    /**
     * Assigned in onAttach, so any click or presenter call that reaches it before attach throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var noteCallback: NoteCallback
    internal var isSecondary = false
    /**
     * Last focus value seen by the focus listener, so the presenter is told only about real focus
     * changes and not about repeated callbacks.
     */
    private var hasFocus = false
    /**
     * Snapshot of the accepted text, taken in initEditView, whenever the field gains focus and in
     * applyChanges; cancelChanges writes it back.
     */
    internal var tempText = ""
    @InjectPresenter(type = PresenterType.LOCAL) lateinit var textWorkingTranslatePresenter: TextWorkingTranslatePresenter

    /**
     * Moxy calls this to build the local presenter; assigning the field here as well keeps the
     * injected reference and the returned instance the same.
     */
    @ProvidePresenter(type = PresenterType.LOCAL) fun provideWorkingTranslatePresenter(): TextWorkingTranslatePresenter {
        textWorkingTranslatePresenter = TextWorkingTranslatePresenter()
        return textWorkingTranslatePresenter
    }
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Inside NotesActivity the callback is its text working fragment; in any other host the
        // activity must be a BaseActivity whose current fragment implements NoteCallback, or the
        // casts throw.
        noteCallback = if (context is NotesActivity) context.findTextWorkingFragment() as NoteCallback
        else (context as BaseActivity).findCurrentFragment() as NoteCallback

        // Requires the fragment to have been built through getInstance, since the flag is read
        // straight from the arguments bundle.
        isSecondary = arguments.getBoolean(IS_SECONDARY_KEY)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initViews()
        // The parent is notified only after the listeners are wired, so it can push the initial
        // state into a fully set-up card.
        noteCallback.onChildFragmentViewCreated(this)
    }

    private fun initViews() {
        view.findViewById<ImageView>(R.id.translateExitFullscreenIV).setOnClickListener(TextWorkingFragmentTranslateInitViewsClosure(this))
        view.findViewById<ImageView>(R.id.translateActionIV).setOnClickListener {
            clearTranslate()
            // The action icon first hides the old text behind the progress view, then asks for a
            // new translation with true.
            noteCallback.onTranslateClick(true)
        }
        view.findViewById<AppEditText>(R.id.translateTextTV).setOnTouchListener(TextWorkingFragmentTranslateInitViewsClosure3(this))
        view.findViewById<ScrollView>(R.id.translateSV).setOnTouchListener(TextWorkingFragmentTranslateInitViewsClosure4(this))
        // The primary card requests with true and the secondary card with false.
        view.findViewById<ButtonWithProgress>(R.id.translateBtn).setOnClickListener { noteCallback.onTranslateClick(!isSecondary) }
        view.findViewById<TextView>(R.id.sourceTranslateTV).setOnClickListener { noteCallback.onSourceLangClick() }
        view.findViewById<TextView>(R.id.targetTranslateTV).setOnClickListener { noteCallback.onTargetLangClick() }
    }

    override fun initEditView() {
        tempText = view.findViewById<AppEditText>(R.id.translateTextTV).text.toString()
        // On gaining focus, the current text is stored so that a later cancel returns to the text
        // as it was before this edit. The presenter also learns whether the view that changed
        // focus is the translation field.
        val focusChanges = View.OnFocusChangeListener { v, hasFocusValue ->
            if (hasFocus != hasFocusValue && v is AppEditText) {
                if (hasFocusValue)
                    tempText = view.findViewById<AppEditText>(R.id.translateTextTV).text.toString()
                hasFocus = hasFocusValue
                textWorkingTranslatePresenter.onChangeFocus(v == view.findViewById<AppEditText>(R.id.translateTextTV), hasFocusValue)
            }
        }
        // Only the secondary card's field is focusable from the start; the primary card becomes
        // editable later through toEditState or changeAction.
        view.findViewById<AppEditText>(R.id.translateTextTV).isFocusable = isSecondary
        view.findViewById<AppEditText>(R.id.translateTextTV).isFocusableInTouchMode = isSecondary
        view.findViewById<AppEditText>(R.id.translateTextTV).onFocusChangeListener = focusChanges
        // A secondary card on a handset starts at the fullscreen text size instead of the size
        // from the layout.
        if (isSecondary && isHandset()) {
            val size = context.resources.getDimension(R.dimen.text_working_fullscreen_text_size)
            view.findViewById<AppEditText>(R.id.translateTextTV).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
        view.findViewById<ImageView>(R.id.cancelEditTranslateIV).setOnClickListener {
            textWorkingTranslatePresenter.onCancelAction()
        }
        view.findViewById<ImageView>(R.id.applyEditTranslate).setOnClickListener {
            textWorkingTranslatePresenter.onDoneAction()
        }
        view.findViewById<ImageView>(R.id.translateShareIV).setOnClickListener {
            noteCallback.clickShare(false, view.findViewById<AppEditText>(R.id.translateTextTV).text.toString())
        }
    }

    /**
     * Sets the regular text size at once, with no animation, and only on handsets.
     */
    override fun notifyTextView() {
        if (isHandset()) {
            val size = context.resources.getDimension(R.dimen.text_working_regular_text_size)
            view.findViewById<AppEditText>(R.id.translateTextTV).setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
    }

    /**
     * Does nothing if the field already has focus. Turning off the auto-link mask and clickable
     * links lets taps place the cursor instead of opening links.
     */
    fun toEditState(isScrollView: Boolean) {
        if (!view.findViewById<AppEditText>(R.id.translateTextTV).hasFocus()) {
            changeCursorVisiblity(true)
            view.findViewById<AppEditText>(R.id.translateTextTV).isFocusableInTouchMode = true
            view.findViewById<AppEditText>(R.id.translateTextTV).autoLinkMask = 0
            view.findViewById<AppEditText>(R.id.translateTextTV).linksClickable = false
            view.findViewById<AppEditText>(R.id.translateTextTV).requestFocus()
            // When editing starts from the scroll view, the caret goes to the end of the text.
            if (isScrollView)
                view.findViewById<AppEditText>(R.id.translateTextTV).setSelection(view.findViewById<AppEditText>(R.id.translateTextTV).text.length)
            view.findViewById<AppEditText>(R.id.translateTextTV).openKeyboard()
        }
    }

    override fun changeText(text: String) {
        // On a handset the secondary card animates to the fullscreen size before the new text is
        // shown.
        if (isHandset() && isSecondary) {
            onChangeToFullscreen()
        }
        // Hides the progress view, shows the text, reports an auto copy, hands the text to
        // ClipBoardProvider.paste, then refreshes the toolbar for the current focus.
        view.findViewById<ButtonWithProgress>(R.id.translateProgressBWP).setVisible(false)
        view.findViewById<AppEditText>(R.id.translateTextTV).setText(text)
        AnalyticsTracker.reportAutoCopy("Translated text editor")
        ClipBoardProvider(context).paste(text)
        view.findViewById<AppEditText>(R.id.translateTextTV).setVisible(true)
        morphingToolbar(view.findViewById<AppEditText>(R.id.translateTextTV).hasFocus())
    }

    override fun changeSourceName(languageName: String) {
        view.findViewById<TextView>(R.id.sourceTranslateTV)?.text = languageName
    }

    override fun changeTargetName(languageName: String) {
        view.findViewById<TextView>(R.id.targetTranslateTV).text = languageName
    }

    /**
     * INVISIBLE rather than hidden keeps the field's space in the layout while the progress view
     * shows; changeText undoes both steps.
     */
    override fun clearTranslate() {
        view.findViewById<AppEditText>(R.id.translateTextTV).visibility = View.INVISIBLE
        view.findViewById<ButtonWithProgress>(R.id.translateProgressBWP).setVisible(true)
    }

    override fun changeCursorVisiblity(visible: Boolean) { view.findViewById<AppEditText>(R.id.translateTextTV).isCursorVisible = visible }

    override fun showButtonInProgress(isEnabled: Boolean) {
        if (isEnabled) view.findViewById<ButtonWithProgress>(R.id.translateBtn).showInProgress()
        else view.findViewById<ButtonWithProgress>(R.id.translateBtn).hideInProgress()
    }

    /**
     * Only zero against non-zero matters: 0 turns compat padding off, and any other value such as
     * 4 turns it on.
     */
    override fun changeElevation(value: Int) {
        view.findViewById<CardView>(R.id.translateCV).useCompatPadding = value != 0
    }

    override fun changeStateEngine(engine: TranslationEngine) {
        // Badge visibility and the scroll view margin follow whether the engine has a name; the
        // when below then decides the badge's visibility once more.
        view.findViewById<FrameLayout>(R.id.engineFL).setVisible(engine.name.isNotEmpty())
        addPaddingToScrollView(engine.name.isNotEmpty())
        // Only GOOGLE and BING show the badge, each with its own icon; every other engine hides
        // it, even when it has a name, while the margin still follows the name.
        when (engine) {
            TranslationEngine.GOOGLE -> {
                view.findViewById<FrameLayout>(R.id.engineFL).setVisible(true)
                view.findViewById<ImageView>(R.id.engineIV).setImageResource(R.drawable.ic_google_translator)
            }
            TranslationEngine.BING -> {
                view.findViewById<FrameLayout>(R.id.engineFL).setVisible(true)
                view.findViewById<ImageView>(R.id.engineIV).setImageResource(R.drawable.ic_microsoft_translator)
            }
            else ->  {
                view.findViewById<FrameLayout>(R.id.engineFL).setVisible(false)
            }
        }
    }

    /**
     * When notEmpty is true, the scroll view's bottom margin becomes the content_inset_material_16
     * dimension in pixels.
     */
    private fun addPaddingToScrollView(notEmpty: Boolean) {
        val params = view.findViewById<ScrollView>(R.id.translateSV).layoutParams as FrameLayout.LayoutParams
        params.bottomMargin = context.resources.getDimensionPixelSize(if (notEmpty) R.dimen.content_inset_material_16 else 0)
        view.findViewById<ScrollView>(R.id.translateSV).layoutParams = params
    }

    /**
     * Collapses the card to the translate button alone: progress view, badge and text scroll view
     * hidden, button shown and out of its progress state.
     */
    override fun showTranslateButtonState() {
        view.findViewById<ButtonWithProgress>(R.id.translateProgressBWP).setVisible(false)
        view.findViewById<ButtonWithProgress>(R.id.translateProgressBWP).setVisible(false)
        view.findViewById<ButtonWithProgress>(R.id.translateProgressBWP).hideInProgress()
        view.findViewById<FrameLayout>(R.id.engineFL).setVisible(false)
        view.findViewById<ScrollView>(R.id.translateSV).setVisible(false)
        view.findViewById<ButtonWithProgress>(R.id.translateBtn).setVisible(true)
        view.findViewById<ButtonWithProgress>(R.id.translateBtn).hideInProgress()
    }

    override fun onChangeToFullscreen() {
        val size = context.resources.getDimension(R.dimen.text_working_fullscreen_text_size)
        changeTextSize(size)
    }

    /**
     * Only on handsets. The animation runs 300 ms later, when the view may be gone, so every
     * access is null-safe and nothing happens without a view. The start size falls back to the
     * text_size_note dimension, then to 16f, and it animates to textSize over 150 ms.
     */
    private fun changeTextSize(textSize: Float) {
        if (isHandset()) {
            Handler().postDelayedAsync(Runnable {
                val oldTextSize = view?.findViewById<AppEditText>(R.id.translateTextTV)?.textSize
                        ?: context?.resources?.getDimension(R.dimen.text_size_note) ?: 16f
                val minTextSize = context?.resources?.getDimension(R.dimen.text_size_note) ?: 16f
                val duration = 150L
                view?.findViewById<AppEditText>(R.id.translateTextTV)?.changeTextSizeWithAnimation(oldTextSize, textSize, duration)
            }, 300)
        }
    }

    /**
     * The toolbar always refreshes. For the primary card only, a handset animates back to the
     * regular size, and 10 ms later the field's focusability is set to isFullscreen, so the
     * primary text is editable only in fullscreen.
     */
    override fun changeAction(isFullscreen: Boolean) {
        morphingToolbar(view.findViewById<AppEditText>(R.id.translateTextTV).hasFocus())
        if (!isSecondary) {
            if (isHandset()) {
                val size = context.resources.getDimension(R.dimen.text_working_regular_text_size)
                changeTextSize(size)
            }
            Handler().postDelayedAsync(Runnable {
                view?.findViewById<AppEditText>(R.id.translateTextTV)?.isFocusable = isFullscreen
                view?.findViewById<AppEditText>(R.id.translateTextTV)?.isFocusableInTouchMode = isFullscreen
            }, 10)
        }
    }
    /**
     * Share shows when not editing and the translate button is hidden. Exit fullscreen shows only
     * for a primary card on a handset, not editing, with callback state 2 and the button hidden.
     * The action icon needs the button hidden and one of: secondary and not editing, tablet and
     * not editing, or state 1. Cancel and apply show only while editing.
     */
    override fun morphingToolbar(hasFocus: Boolean) {
        val currentState = noteCallback.getState()
        view.findViewById<ImageView>(R.id.translateShareIV).setVisible(!hasFocus && view.findViewById<ButtonWithProgress>(R.id.translateBtn).visibility != View.VISIBLE)
        view.findViewById<ImageView>(R.id.translateExitFullscreenIV).setVisible(!isSecondary && !hasFocus && isHandset() && currentState == 2L && view.findViewById<ButtonWithProgress>(R.id.translateBtn).visibility != View.VISIBLE)
        view.findViewById<ImageView>(R.id.translateActionIV).setVisible((!hasFocus && isSecondary || !isHandset() && !hasFocus || currentState == 1L) && view.findViewById<ButtonWithProgress>(R.id.translateBtn).visibility != View.VISIBLE)
        view.findViewById<ImageView>(R.id.cancelEditTranslateIV).setVisible(hasFocus)
        view.findViewById<ImageView>(R.id.applyEditTranslate).setVisible(hasFocus)
        // On tablets share follows focus alone: with the translate button visible and no focus,
        // the first rule hides share and this line shows it again.
        if (!isHandset())
            view.findViewById<ImageView>(R.id.translateShareIV).setVisible(!hasFocus)
    }

    override fun getText() = view.findViewById<AppEditText>(R.id.translateTextTV).text.toString()

    /**
     * The text is stored before focus moves to the dummy view, since losing focus runs the
     * listener and updates the presenter. The stored text then goes to the clipboard provider and
     * the callback before fullscreen is left.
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
     * Drops focus first, then restores the text from the last snapshot, throwing away the edit.
     */
    override fun cancelChanges() {
        view.findViewById<AppEditText>(R.id.translateTextTV).hideKeyboard()
        view.findViewById<View>(R.id.translate_dummy).requestFocus()
        view.findViewById<AppEditText>(R.id.translateTextTV).setText(tempText)
        exitFullscreen()
    }

    /**
     * Only on tablets, and 200 ms later, the callback is asked to leave the original text view.
     */
    private fun exitFullscreen() {
        if (!isHandset()) {
            Handler().postDelayedAsync(Runnable {
                noteCallback?.onExitOriginalClick()
            }, 200)
        }
    }

    /**
     * Reverses the button and scroll view part of showTranslateButtonState so the text area takes
     * the button's place.
     */
    override fun expandTranslate() {
        view.findViewById<ButtonWithProgress>(R.id.translateBtn).setVisible(false)
        view.findViewById<ScrollView>(R.id.translateSV).setVisible(true)
    }

    override fun getScreen() = "stub"
    override fun hasFocusOnText() = view.findViewById<AppEditText>(R.id.translateTextTV).hasFocus()
}
