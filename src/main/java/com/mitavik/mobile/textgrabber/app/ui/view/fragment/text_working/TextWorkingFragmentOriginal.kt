/*
 * Shows a note's original text in a card, with clickable links while viewing and in-place editing
 * once the text field takes focus. Instances come from getInstance with a primary/secondary flag,
 * which changes text sizes, focusability and which toolbar icons appear. onAttach finds the
 * NoteCallback from the host activity, and onViewCreated wires the clicks before registering with
 * that callback. Focus changes and the cancel/done buttons go to the presenter, while the
 * overridden view and observer methods change icon visibility, text size and text. tempText holds
 * the last accepted text: it is saved when editing starts, restored on cancel, replaced on apply
 * and returned by getText.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.text.method.ArrowKeyMovementMethod
import android.text.method.LinkMovementMethod
import android.text.method.MovementMethod
import android.util.TypedValue
import android.view.View

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteCallback
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteChildObserver
import com.mitavik.mobile.textgrabber.app.ui.manager.note.OriginalCardObserver
import com.mitavik.mobile.textgrabber.app.ui.presentation.text_working.TextWorkingOriginalPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.text_working.TextWorkingOriginalView
import com.mitavik.mobile.textgrabber.app.ui.view.activity.BaseActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.ui.view.widget.AppEditText
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.postDelayedAsync
import com.mitavik.mobile.textgrabber.app.util.hideKeyboard
import com.mitavik.mobile.textgrabber.app.util.openKeyboard
import com.mitavik.mobile.textgrabber.app.util.changeTextSizeWithAnimation
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlinx.android.synthetic.main.text_working_fragment_source_card.view.*

class TextWorkingFragmentOriginal : BaseFragment(), OriginalCardObserver, TextWorkingOriginalView {
    companion object {
        private const val IS_SECONDARY_KEY = "is_secondary_key"
        private const val TAG = "TextWorkingFragmentOriginal"
        /**
         * The flag is stored in the arguments bundle, which Android keeps when it recreates the
         * fragment, and onAttach reads it back.
         */
        fun getInstance(isSecondary : Boolean) : TextWorkingFragmentOriginal {
            val fragment = TextWorkingFragmentOriginal()
            val bundle = Bundle()
            bundle.putBoolean(IS_SECONDARY_KEY, isSecondary)
            fragment.arguments = bundle
            return fragment
        }
    }
    // Set in onAttach; every click handler relies on it, so it cannot be used before the fragment
    // is attached.
    internal lateinit var noteCallback : NoteCallback
    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var textWorkingOriginalPresenter : TextWorkingOriginalPresenter
    override val layoutRes: Int = R.layout.text_working_fragment_source_card
    internal var tempText = ""
    // The focus state the listener last handled, used to drop repeated focus events.
    private var hasFocus : Boolean = false
    private var isSecondary : Boolean = false
    // The movement method in use before editing started, put back when the text loses focus.
    private var movementMethod : MovementMethod? = null
    @ProvidePresenter(type = PresenterType.LOCAL)
    fun provideWorkingPresenter() : TextWorkingOriginalPresenter {
        // Assigning the field here as well means the presenter is set as soon as it is created,
        // before the binder's bind runs.
        textWorkingOriginalPresenter = TextWorkingOriginalPresenter()
        return textWorkingOriginalPresenter
    }
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        // Inside NotesActivity the callback is that activity's text-working fragment, and
        // elsewhere it is the current fragment; the cast throws ClassCastException if that
        // fragment is not a NoteCallback.
        noteCallback =
                if (context is NotesActivity) context.findTextWorkingFragment() as NoteCallback
                else (context as BaseActivity).findCurrentFragment() as NoteCallback
        // The arguments are non-null only when the fragment was built through getInstance.
        isSecondary = arguments!!.getBoolean(IS_SECONDARY_KEY)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        // Registration comes after initViews, so the click listeners already exist when the
        // callback reacts.
        noteCallback.onChildFragmentViewCreated(this as NoteChildObserver)
    }

    private fun initViews() {
        view!!.rtrSdkIV.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) = noteCallback.onRTRClick()
        })
        view!!.trashNoteIV.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) = noteCallback.onOriginalLeftClick()
        })
        view!!.exitFullscreenNoteIV.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) {
                // The displayed text, including unsaved edits, goes to the callback first, then
                // cancelChanges resets the field to tempText and drops focus; the exit notice
                // follows 150 ms later.
                val text = view!!.originalTextTV.text.toString()
                noteCallback.updateOriginalText(text)
                cancelChanges()
               postDelayedAsync(Handler(), object : Runnable{
                   override fun run() {
                       noteCallback?.onExitOriginalClick()
                   }
               }, 150)
            }
        })
        initTextView()
        view!!.originalTextTV.setOnTouchListener(TextWorkingFragmentOriginalInitViewsClosure4(this))
        view!!.noteSV.setOnTouchListener(TextWorkingFragmentOriginalInitViewsClosure5(this))
    }

    private fun initTextView() {
        // Links stay tappable while viewing; toEditState turns link handling off before editing.
        view!!.originalTextTV.movementMethod = LinkMovementMethod.getInstance()
    }

    // Does nothing if the text already has focus. When entered from the scroll view the caret goes
    // to the end, so 42 characters give selection 42.
    internal fun toEditState(isScrollView : Boolean) {
        if (!view!!.originalTextTV.hasFocus()) {
            changeCursorVisiblity(true)
            view!!.originalTextTV.isFocusableInTouchMode = true
            view!!.originalTextTV.setAutoLinkMask(0)
            view!!.originalTextTV.setLinksClickable(false)
            view!!.originalTextTV.requestFocus()
            if (isScrollView) view!!.originalTextTV.setSelection(view!!.originalTextTV.text.length)
            openKeyboard(view!!.originalTextTV)
        }
    }
    // Handset only: the primary card uses the regular size and the secondary card uses the
    // fullscreen size, set in pixels because getDimension returns pixels.
    override fun notifyTextView() {
        if (isHandset()) {
                val curTextSize: Float
                if (!isSecondary) curTextSize = context!!.resources.getDimension(R.dimen.text_working_regular_text_size)
                else curTextSize = context!!.resources.getDimension(R.dimen.text_working_fullscreen_text_size)
                view!!.originalTextTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, curTextSize)
                view!!.originalTextTV.invalidate()
        }
    }
    override fun initEditView() {
        // While the text has focus it uses arrow-key movement; the previous movement method is restored on focus loss
        val focusChanges = object : View.OnFocusChangeListener{
            override fun onFocusChange(view: View, hasFocus: Boolean) {
                // Only acts on AppEditText views and on a real change, so a second "true" in a row
                // is ignored.
                if (hasFocus != this@TextWorkingFragmentOriginal.hasFocus && view is AppEditText) {
                    if(hasFocus) {
                        // Snapshot of the text that cancelChanges restores.
                        tempText = this@TextWorkingFragmentOriginal.view!!.originalTextTV.text.toString()
                        movementMethod = this@TextWorkingFragmentOriginal.view!!.originalTextTV.movementMethod
                        this@TextWorkingFragmentOriginal.view!!.originalTextTV.movementMethod = ArrowKeyMovementMethod.getInstance()
                    } else this@TextWorkingFragmentOriginal.view!!.originalTextTV.movementMethod = movementMethod
                    this@TextWorkingFragmentOriginal.hasFocus = hasFocus
                    textWorkingOriginalPresenter.onChangeFocus(view == this@TextWorkingFragmentOriginal.view!!.originalTextTV, hasFocus)
                }
            }
        }
        // On a handset the secondary card starts at the fullscreen text size.
        if (isSecondary && isHandset()) {
            val size = context!!.resources.getDimension(R.dimen.text_working_fullscreen_text_size)
            view!!.originalTextTV.setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        }
        // At first only the secondary card can take focus; changeAction makes the primary card
        // focusable later.
        view!!.originalTextTV.isFocusable = isSecondary
        view!!.originalTextTV.isFocusableInTouchMode = isSecondary
        view!!.originalTextTV.onFocusChangeListener = focusChanges
        view!!.cancelEditOriginalIV.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) = textWorkingOriginalPresenter.onCancelAction()
        })
        view!!.applyEditOriginal.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) {
                AnalyticsTracker.reportSaveButton("Original text editor")
                textWorkingOriginalPresenter.onDoneAction()
            }
        })
        view!!.noteShareFullscreenIV.setOnClickListener(object : View.OnClickListener{
            // Both share buttons pass the same arguments; which one is visible depends on
            // fullscreen and focus state.
            override fun onClick(it: View) = noteCallback.clickShare(true, view!!.originalTextTV.text.toString())
        })
        view!!.noteShareIV.setOnClickListener(object : View.OnClickListener{
            override fun onClick(it: View) = noteCallback.clickShare(true, view!!.originalTextTV.text.toString())
        })
    }
    override fun changeText(text: String) {
        view!!.originalTextTV?.setText(text)
        // tempText is read back from the view, so it matches exactly what is displayed.
        tempText = view!!.originalTextTV?.text.toString()
    }
    override fun changeToNewNoteIcon() {
        view!!.trashNoteIV.setImageResource(0)
    }
    override fun morphingToolbar(isOriginal : Boolean, hasFocus: Boolean) {
        // On tablets the exit and fullscreen share icons stay hidden. On a handset, with the
        // primary card not in editing, the exit icon and both share icons are visible.
        if (!isHandset()) {
            view!!.exitFullscreenNoteIV.setVisible(false)
            view!!.noteShareIV.setVisible(!hasFocus)
            view!!.noteShareFullscreenIV.setVisible(false)
        } else {
            view!!.exitFullscreenNoteIV.setVisible(!isSecondary && !hasFocus && isHandset())
            view!!.noteShareFullscreenIV.setVisible(!hasFocus)
            view!!.noteShareIV.setVisible(!hasFocus)
        }
        // Trash shows only on the secondary card and only while not editing.
        view!!.trashNoteIV.setVisible(if (!isSecondary || hasFocus) false else true)
        // Cancel and apply show only while editing.
        view!!.cancelEditOriginalIV.setVisible(hasFocus)
        view!!.applyEditOriginal.setVisible(hasFocus)
    }
    override fun changeCursorVisiblity(isVisible: Boolean) {
        view!!.originalTextTV.isCursorVisible = isVisible
    }

    override fun applyChanges() {
        // Order matters: the text is captured, the keyboard hidden and focus moved to the dummy
        // view, which makes the focus listener restore the movement method and tell the presenter
        // before the callback gets the text.
        this.tempText = view!!.originalTextTV.text.toString()
        hideKeyboard(view!!.originalTextTV)
        view!!.dummy.requestFocus()
        noteCallback.onApplyOriginalChanges(tempText)
        exitFullscreen()
    }
    override fun cancelChanges() {
        hideKeyboard(activity!!.getCurrentFocus())
        view!!.dummy.requestFocus()
        // The text is restored after focus has left the field, so the listener's snapshot is not
        // taken again.
        view!!.originalTextTV.setText(tempText)
        exitFullscreen()
    }
    private fun exitFullscreen() {
        // Only tablets exit here, after 200 ms; on a handset, exit goes through the exit icon.
        if (!isHandset()) { postDelayedAsync(Handler(), object : Runnable{
            override fun run() {
                noteCallback?.onExitOriginalClick()
            }
        }, 200) }
    }
    // Switches the icons between fullscreen and card layout. The primary card also animates back
    // to the regular size and changes focusability 10 ms later, using safe calls in case the view
    // is gone by then.
    override fun changeAction(isFullscreen: Boolean) {
        view!!.noteShareFullscreenIV.setVisible(isFullscreen)
        view!!.noteShareIV.setVisible(!isFullscreen)
        view!!.trashNoteIV.setVisible(!isFullscreen)
        view!!.exitFullscreenNoteIV.setVisible(isFullscreen && isHandset())
        if(!isSecondary) {
            val size = context!!.resources.getDimension(R.dimen.text_working_regular_text_size)
            changeTextSize(size)
            postDelayedAsync(Handler(), object : Runnable{
                override fun run() {
                    view?.originalTextTV?.isFocusable = isFullscreen
                    view?.originalTextTV?.isFocusableInTouchMode = isFullscreen
                }
            }, 10)
        }
    }
    // Any non-zero value turns on compat padding; the value itself is not applied as an elevation.
    override fun changeElevation(value: Int) { view!!.textCV.setUseCompatPadding(value != 0) }
    override fun getText(): String = tempText
    override fun onChangeToFullscreen() {
        if (isHandset()) {
            val size = context!!.resources.getDimension(R.dimen.text_working_fullscreen_text_size)
            changeTextSize(size)
        }
    }
    // After 300 ms, animates from the current size to the target over 150 ms; if the view has been
    // destroyed by then, nothing happens.
    private fun changeTextSize(textSize: Float) {
        if (isHandset()) {
            postDelayedAsync(Handler(), object : Runnable {
                override fun run() {
                    val curTextSize: Float = view?.originalTextTV?.textSize ?: 0f
                    view?.originalTextTV?.apply { changeTextSizeWithAnimation(this, curTextSize, textSize, 150) }
                }
            }, 300)
        }
    }
    override fun hasFocusOnText(): Boolean = view!!.originalTextTV.hasFocus()
    override fun getScreen(): String = "stub"
}
