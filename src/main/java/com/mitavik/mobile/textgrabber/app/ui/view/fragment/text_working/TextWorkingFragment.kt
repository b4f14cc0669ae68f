/*
 * Shows one note as two side-by-side pagers, source and translate, each holding an original card
 * and a translate card, and connects them to TextWorkingPresenter. Child cards report their views
 * through onChildFragmentViewCreated; once all four have reported, their observers are wrapped in
 * a NoteCardObserverable, and every later text, icon or state change goes through that object.
 * User input flows from the cards and gesture detectors into the presenter, and the presenter
 * calls back through the TextWorkingView methods, which update the cards and the NoteCardProvider
 * layout. The position of the crossroad guideline decides whether a card counts as fullscreen,
 * which drives back handling, analytics screen names and tap handling. noteId and
 * recognitionResult come from the arguments and are restored from saved state.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.text_working

import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.support.v4.view.GestureDetectorCompat
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.data.repository.NoteRepository
import com.mitavik.mobile.textgrabber.app.interactor.NotesInteractor
import com.mitavik.mobile.textgrabber.app.interactor.recognize.RecognitionResult
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.mitavik.mobile.textgrabber.app.provider.AppSchedulers
import com.mitavik.mobile.textgrabber.app.ui.adapter.note.NotePagerAdapter
import com.mitavik.mobile.textgrabber.app.ui.manager.ClipBoardProvider
import com.mitavik.mobile.textgrabber.app.ui.manager.OnBackPressedListener
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteCallback
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteCardObserverable
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteCardProvider
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteCardProviderImpl
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteCardProviderTabletImpl
import com.mitavik.mobile.textgrabber.app.ui.manager.note.NoteChildObserver
import com.mitavik.mobile.textgrabber.app.ui.manager.note.OriginalCardObserver
import com.mitavik.mobile.textgrabber.app.ui.manager.note.TranslateCardObserver
import com.mitavik.mobile.textgrabber.app.ui.presentation.text_working.TextWorkingPresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.text_working.TextWorkingView
import com.mitavik.mobile.textgrabber.app.ui.view.activity.BaseActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NewNoteActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.ConfirmDialogFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.notes.NotesListFragment
import com.mitavik.mobile.textgrabber.app.util.hideKeyboard
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.isPortraitOrientation
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter
import kotlinx.android.synthetic.main.fragment_text_working.*

import java.text.SimpleDateFormat
import java.util.Date

class TextWorkingFragment : BaseFragment(), GestureDetector.OnGestureListener, OnBackPressedListener,
        NoteCallback, TextWorkingView, ConfirmDialogFragment.ConfirmDialogListener, TextWorkingCallback {
    /**
     * Does nothing unless the host activity is a NotesActivity whose current fragment is a
     * NotesListFragment; in that case it asks that list's presenter to reload notes.
     */
    override fun updateNotesList() {
        if (context is NotesActivity) {
            val fragment = (context as NotesActivity).findCurrentFragment()
            if (fragment != null && fragment is NotesListFragment) {
                fragment.notesListPresenter.updateNotes()
            }
        }
    }

    companion object {
        private const val NOTE_ID_KEY = "note_id_key"
        private const val RECOGNITION_RESULT_KEY = "recognition_result_key"
        /**
         * Sentinel noteId for a note that is not saved yet and is built from a recognition result.
         * isNewNote, the menu, the toolbar and the analytics names all compare against it.
         */
        const val IS_NEW_NOTE = -7L
        const val TAG = "TextWorkingFragment"

        /**
         * Factory for an existing note. No recognition result is stored, so
         * provideWorkingPresenter passes null for it.
         */
        fun newInstance(id: Long): TextWorkingFragment {
            val fragment = TextWorkingFragment()
            val arguments = Bundle()
            arguments.putLong(NOTE_ID_KEY, id)
            fragment.arguments = arguments
            return fragment
        }

        /**
         * Factory for a new note. It stores the IS_NEW_NOTE sentinel together with the parcelable
         * recognition result.
         */
        fun newInstance(ocrResult: RecognitionResult) : TextWorkingFragment {
            val fragment = TextWorkingFragment()
            val arguments = Bundle()
            arguments.putLong(NOTE_ID_KEY, IS_NEW_NOTE)
            arguments.putParcelable(RECOGNITION_RESULT_KEY, ocrResult)
            fragment.arguments = arguments
            return fragment
        }
    }

    /**
     * Only assigned when the fourth child card view reports in. Any method that uses it earlier
     * throws because the property is lateinit.
     */
    private lateinit var noteCardObservable: NoteCardObserverable
    /**
     * Counts child card views created in the current view lifecycle. onDestroyView resets it, so a
     * recreated view again waits for four.
     */
    private var childCreatedCount = 0
    /**
     * Assigned in initViews; its concrete type depends on handset or portrait layout.
     */
    private lateinit var notesCardProvider: NoteCardProvider
    private var recognitionResult: RecognitionResult? = null
    /**
     * Assigned both by provideWorkingPresenter and by the MVP injection.
     */
    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var textWorkingPresenter: TextWorkingPresenter
    // 1 - last touch on the original card, 2 - on the translate card
    private var touchView: Int = 0

    private val layoutRes: Int = R.layout.fragment_text_working

    /**
     * Cards for the source pager, built as [original card, translate card created with true], so
     * page 0 shows the original.
     */
    private val cards: List<BaseFragment> by lazy {
        getFragmentCards(0L)
    }

    /**
     * Cards for the translate pager, built the other way round: [translate card, original card
     * created with true].
     */
    private val translateCards: List<BaseFragment> by lazy {
        getFragmentCards(1L)
    }

    /**
     * Filled by onChildFragmentViewCreated and handed to NoteCardObserverable. Both lists are
     * cleared in onDestroyView.
     */
    private val originalObservers = mutableListOf<OriginalCardObserver>()
    private val translateObservers = mutableListOf<TranslateCardObserver>()

    /**
     * Lazy per fragment instance, so after onDestroyView detaches the adapters, initPagers
     * reattaches these same adapter objects.
     */
    private val sourceAdapter: NotePagerAdapter by lazy {
        NotePagerAdapter(childFragmentManager, this.cards)
    }
    private val translateAdapter: NotePagerAdapter by lazy {
        NotePagerAdapter(childFragmentManager, this.translateCards)
    }
    /**
     * Both detectors report to this fragment as their listener, so the shared gesture callbacks
     * rely on touchView to know which card was touched.
     */
    private val gestureOriginalDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(context, this, Handler())
    }

    private val gestureTranslateDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(context, this, Handler())
    }

    /**
     * Stays -1 until provideWorkingPresenter reads the arguments. onBackPressed also sets it back
     * to -1 after a new note is removed.
     */
    private var noteId: Long = -1

    override fun getLayoutRes() = layoutRes

    @ProvidePresenter(type = PresenterType.LOCAL)
    fun provideWorkingPresenter(): TextWorkingPresenter {
        // noteId must be read before the presenter is built, because isNewNote() is evaluated as a
        // constructor argument.
        noteId = arguments.getLong(NOTE_ID_KEY)
        recognitionResult = arguments.getParcelable(RECOGNITION_RESULT_KEY)
        textWorkingPresenter = TextWorkingPresenter(noteId, recognitionResult, App.router,
                NotesInteractor(NoteRepository(AppSchedulers())), AppSchedulers(), isNewNote())
        return textWorkingPresenter
    }

    override fun onStart() {
        super.onStart()
        if (isNewNote()) {
            AnalyticsTracker.screenNewNote()
        } else {
            AnalyticsTracker.screenNote()
        }
    }

    /**
     * Saved state overrides the argument values. The recognition result is restored only for a new
     * note, mirroring onSaveInstanceState.
     */
    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState != null) {
            noteId = savedInstanceState.getLong(NOTE_ID_KEY)
            if (isNewNote()) {
                recognitionResult = savedInstanceState.getParcelable(RECOGNITION_RESULT_KEY)
            }
        }
        initViews()
    }

    /**
     * Pager adapters are attached first, then the toolbar, then the provider that moves the cards.
     * Handset or portrait uses the single crossroad guideline; tablet landscape also receives the
     * vertical and translate guidelines.
     */
    private fun initViews() {
        initPagers()
        prepareToolbar()
        this.notesCardProvider = if (isHandset() || isPortraitOrientation()) {
            NoteCardProviderImpl(context, sourceVP.id, translateVP.id, mainCL, this, crossroadGL)
        } else {
            NoteCardProviderTabletImpl(context, sourceVP.id, translateVP.id, mainCL, this,
                    originalVerticalGL, translateVerticalGL, crossroadTranslateGL, crossroadGL)
        }
    }

    /**
     * A new note always gets its own toolbar. An existing note hides it on tablets, and on
     * handsets leaves it for fillToolbar to set up.
     */
    private fun prepareToolbar() {
        if (isNewNote()) {
            setToolbarNewNote()
        } else {
            if (!isHandset()) {
                toolbarNote.setVisible(false)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call onCreateOptionsMenu would not run, and the done item of a new note
        // would never appear.
        setHasOptionsMenu(true)
    }

    /**
     * Requires the host to be a BaseActivity: the toolbar becomes its support action bar, and the
     * arrow forwards to that activity's back handling. Only tablets get the primary background
     * colour.
     */
    private fun setToolbarNewNote() {
        toolbarNote.setVisible(true)
        if (!isHandset()) {
            toolbarNote.setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
        }
        toolbarNote.setNavigationIcon(R.drawable.ic_arrow_back)
        toolbarNote.title = context.resources.getString(R.string.new_note_toolbar_title)
        toolbarNote.setTitleTextColor(context.resources.getColor(R.color.color_white))
        (context as BaseActivity).setSupportActionBar(toolbarNote)
        toolbarNote.setNavigationOnClickListener {
            (context as BaseActivity).onBackPressed()
        }
    }

    /**
     * The done menu is inflated only for a new note; with a null inflater no menu is added.
     */
    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        inflater?.let {
            if (noteId == IS_NEW_NOTE) {
                it.inflate(R.menu.new_note_menu, menu)
            }
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * Saves the original text through the presenter, then finishes the host. That step casts the
     * context, so the host must be a NewNoteActivity.
     */
    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.new_note_done) {
            AnalyticsTracker.reportSaveButton("New note")
            textWorkingPresenter.onSaveOriginalClick()
            (context as NewNoteActivity).supportFinishAfterTransition()
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Returns the crossroad guideline position as a fraction of the layout, for example 0.5 for a
     * centred divider. It drives isFullscreen and isOriginalFullscreen.
     */
    private fun getCrossPercent(): Float {
        val lp = crossroadGL.layoutParams as ConstraintLayout.LayoutParams
        return lp.guidePercent

    }

    /**
     * Applied only on handsets or for a new note. The title uses the day, the full month name and
     * a four-digit year in the default locale, and navigation uses the presenter's listener.
     */
    override fun fillToolbar(time: Date, onNavigateListener: View.OnClickListener) {
        if (isHandset() || isNewNote()) {
            toolbarNote.setNavigationIcon(R.drawable.ic_arrow_back)
            val format = SimpleDateFormat("dd MMMM yyyy")
            val date = format.format(time)
            toolbarNote.title = date
            toolbarNote.setTitleTextColor(resources.getColor(R.color.color_white))
            toolbarNote.setNavigationOnClickListener(onNavigateListener)
        }
    }

    /**
     * Both pagers start on page 0, which holds each pager's own card type.
     */
    private fun initPagers() {
        sourceVP.adapter = sourceAdapter
        translateVP.adapter = translateAdapter
        sourceVP.currentItem = 0
        translateVP.currentItem = 0
    }

    /**
     * The observable must exist before presenter.onFragmentViewCreated, because the presenter
     * responds through view methods that use it. The count only increases, so views created after
     * the fourth do not trigger setup again.
     */
    override fun onChildFragmentViewCreated(childObserver: NoteChildObserver) {
        childCreatedCount++
        when (childObserver) {
            is TranslateCardObserver -> translateObservers += childObserver
            is OriginalCardObserver -> originalObservers += childObserver
        }
        // Both pagers hold two cards each; wait until all four have their views
        if (childCreatedCount == 4) {
            noteCardObservable = NoteCardObserverable(originalObservers, translateObservers)
            textWorkingPresenter.onFragmentViewCreated()
            if (isNewNote()) {
                noteCardObservable.changeToNewNoteIcon()
            }
        }
    }

    /**
     * touchView is set before the event reaches the detector so onSingleTapUp knows which card was
     * tapped. When the original card is already fullscreen, gestures are skipped. The event still
     * goes to the view itself, and its result is returned, so normal text handling keeps working.
     */
    override fun onOriginalTouch(view: View, motionEvent: MotionEvent): Boolean {
        touchView = 1
        if (!isOriginalFullscreen()) {
            gestureOriginalDetector.onTouchEvent(motionEvent)

        }
        return view.onTouchEvent(motionEvent)
    }

    /**
     * Unlike the original card, every event is fed to the detector; onSingleTapUp itself ignores
     * taps while fullscreen.
     */
    override fun onTranslateTouch(view: View, motionEvent: MotionEvent): Boolean {
        touchView = 2
        gestureTranslateDetector.onTouchEvent(motionEvent)
        return view.onTouchEvent(motionEvent)
    }

    /**
     * Only saved notes can be trashed. The presenter returns a click listener, which is invoked
     * directly with a null view.
     */
    override fun onOriginalLeftClick() {
        if (!isNewNote()) {
            textWorkingPresenter.onTrashOriginalClick().onClick(null)
        }
    }

    override fun onExitOriginalClick() {
        textWorkingPresenter.onExitFullscreenOriginal().onClick(null)
    }

    override fun onExitTranslateClick() {
        textWorkingPresenter.onExitFullscreenTranslate().onClick(null)
    }

    override fun onRTRClick() {
        textWorkingPresenter.onRtrActionClick().onClick(null)

    }

    /**
     * If the translate card is collapsed, the presenter is first switched to type 1 and state 0
     * before the translation of the current original text is requested.
     */
    override fun onTranslateClick(hasButtonVisible: Boolean) {
        if (notesCardProvider.isTranslateCollapsed()) {
            textWorkingPresenter.setCurrentType(1L)
            textWorkingPresenter.updateState(0L)
        }

        val screenForGA = getScreenForGA(false)
        textWorkingPresenter.onClickTranslate(screenForGA, noteCardObservable.getOriginalText())
    }

    /**
     * Makes the cursor visible on both card types, translate (1) and original (0), before entering
     * fullscreen.
     */
    private fun allowEdit() {
        noteCardObservable.changeCursorVisiblity(1L, true)
        noteCardObservable.changeCursorVisiblity(0L, true)
    }

    /**
     * Type 0 builds the source pager's list and any other value builds the translate pager's list.
     * The second card is always the opposite type, created with true.
     */
    private fun getFragmentCards(type: Long): List<BaseFragment> {
        val secondFragment: BaseFragment
        val firsFragment: BaseFragment
        if (type == 0L) {
            secondFragment = TextWorkingFragmentTranslate.getInstance(true)
            firsFragment = TextWorkingFragmentOriginal.getInstance(false)
        } else {
            secondFragment = TextWorkingFragmentOriginal.getInstance(true)
            firsFragment = TextWorkingFragmentTranslate.getInstance(false)
        }
        return listOf(firsFragment, secondFragment)
    }

    override fun showButtonInProgress(isShow: Boolean) {
        noteCardObservable.showButtonInProgress(isShow)
    }

    /**
     * A non-empty result expands the translate card only when the provider is in state 2. The
     * presenter is then synced to the provider's state, and the text is set even when empty.
     */
    override fun showTranslatedText(translatedText: String) {
        if (translatedText.isNotEmpty()) {
            if (notesCardProvider.getCurrentState() == 2L) {
                noteCardObservable.expandTranslate()
            }
        }
        textWorkingPresenter.updateState(notesCardProvider.getCurrentState())
        noteCardObservable.setTranslateText(translatedText)
    }

    private fun clearTranslate() {
        noteCardObservable.clearTranslate()
    }

    override fun clickShare(isOriginal: Boolean, text: String) {
        AnalyticsTracker.reportShareButton(getScreenForGA(isOriginal))
        textWorkingPresenter.onShareClick(text)
    }

    /**
     * For type 0 with state 1, the state is lowered to 0 when no translation exists. Example: type
     * 0, state 1, empty translation gives newState 0. On handsets, state 2 removes elevation and
     * enables paging only on that card's pager; other states disable both pagers. On tablets,
     * state 2 reports type 1 to the presenter and skips transformCard. Example: tablet, type 0,
     * state 2 sets type 1 with no transform. The last argument, named hasAnimation in the other
     * overload, is true only while sourceVP is visible.
     */
    override fun changeStateCard(type: Long, state: Long) {
        var newState: Long = state
        if (type == 0L && state == 1L) {
            newState = if (hasTranslatedText()) {
                1L
            } else {
                0L
            }
        }

        if (isHandset()) {
            updateElevation(state == 2L)

            if (type == 0L &&
                    state == 2L) {
                AnalyticsTracker.screenOriginalIsIncreased()
                sourceVP.enablePaging()
            } else if (type == 0L &&
                    state != 2L) {
                sourceVP.disablePaging()
                translateVP.disablePaging()
            } else if (type == 1L &&
                    state == 2L) {
                AnalyticsTracker.screenTranslatedIsIncreased()
                translateVP.enablePaging()
            } else if (type == 1L &&
                    state != 2L) {
                sourceVP.disablePaging()
                translateVP.disablePaging()
            }
        } else {
            sourceVP.disablePaging()
            translateVP.disablePaging()
        }

        val newType = if (!isHandset() && state == 2L) {
            1L
        } else {
            type
        }
        textWorkingPresenter.setCurrentType(newType)
        if (isHandset() || state != 2L) {
            notesCardProvider.transformCard(type, newState, sourceVP.visibility == View.VISIBLE)
        }
    }

    /**
     * Elevation is 0 in fullscreen; otherwise it is the card elevation dimension converted to
     * pixels.
     */
    private fun updateElevation(isFullscreen: Boolean) {
        val elevation = if (isFullscreen) {
            0
        } else {
            context.resources.getDimensionPixelSize(R.dimen.cardview_elevation)
        }
        noteCardObservable.changeElevation(elevation)
    }

    override fun onSourceLangClick() {
        textWorkingPresenter.onSourceLanguageClick()
    }

    override fun onTargetLangClick() {
        textWorkingPresenter.onTargetLanguageClick()
    }

    /**
     * Passes straight to the provider, with none of the state adjustment, paging or presenter
     * updates of the two-argument version.
     */
    override fun changeStateCard(type: Long, state: Long, hasAnimation: Boolean) {
        notesCardProvider.transformCard(type, state, hasAnimation)
    }

    override fun showOriginalText(originalText: String) {
        noteCardObservable.setOriginalText(originalText)
    }


    override fun showTranslateEngine(engine: TranslationEngine) {
        noteCardObservable.changeStateEngine(engine)
    }

    /**
     * When leaving fullscreen, the keyboard is hidden and the translate card is notified;
     * changeTranslateAction does the mirror image.
     */
    override fun changeOriginalAction(isFullscreen: Boolean) {
        noteCardObservable.changeAction(0L, isFullscreen)
        if (!isFullscreen) {
            view?.hideKeyboard()
            noteCardObservable.notifyTranslate()
        }
    }

    override fun changeTranslateAction(isFullscreen: Boolean) {
        noteCardObservable.changeAction(1L, isFullscreen)
        if (!isFullscreen) {
            view?.hideKeyboard()
            noteCardObservable.notifyOriginal()
        }
    }

    /**
     * On handsets this always applies; on tablets it applies only to a new note, matching
     * prepareToolbar.
     */
    override fun changeVisibilityToolbar(isVisible: Boolean) {
        if (isHandset() || (!isHandset() && isNewNote()))
            toolbarNote.setVisible(isVisible)
    }

    override fun expandTranslateCard() {
        noteCardObservable.expandTranslate()
    }

    /**
     * An existing translation is cleared and requested again for the new direction before the
     * label is updated. With no translation, only the label changes.
     */
    override fun changeLanguageSource(languageName: TextGrabberLanguage) {
        if (noteCardObservable.getTranslateText().isNotEmpty()) {
            noteCardObservable.clearTranslate()
            val screenForGA = getScreenForGA(false)
            textWorkingPresenter.onClickTranslate(screenForGA, noteCardObservable.getOriginalText())
        }
        val langName = languageName.getName(context)
        changeLanguageSourceName(langName)
    }

    /**
     * Clears the translation and restores the translate button. The snackbar duration is
     * overridden from LENGTH_LONG to 1000 ms, and its action retries through onTranslateClick.
     */
    override fun showTranslateException() {
        val dialogTime = 1000
        clearTranslate()
        noteCardObservable.showTranslateButtonState()
        val snackbarNoInternet = Snackbar.make(mainCL,
                R.string.no_internet_message, Snackbar.LENGTH_LONG)
        snackbarNoInternet.setActionTextColor(context.resources.getColor(R.color.colorPrimary))
        snackbarNoInternet.duration = dialogTime
        snackbarNoInternet.setAction(R.string.retry_translate) {
            onTranslateClick()
        }
        snackbarNoInternet.show()
    }

    /**
     * Same flow as changeLanguageSource, but for the target label.
     */
    override fun changeLanguageTarget(languageName: TextGrabberLanguage) {
        if (noteCardObservable.getTranslateText().isNotEmpty()) {
            noteCardObservable.clearTranslate()
            val screenForGA = getScreenForGA(false)
            textWorkingPresenter.onClickTranslate(screenForGA, noteCardObservable.getOriginalText())
        }
        val langName = languageName.getName(context)
        changeLanguageTargetName(langName)
    }

    private fun changeLanguageSourceName(languageName: String) {
        noteCardObservable.setSourceDirectionName(languageName)
    }

    private fun changeLanguageTargetName(languageName: String) {
        noteCardObservable.setTargetDirectionName(languageName)
    }

    /**
     * The card and presenter both receive the edited text. When there is no translation yet, the
     * text is also handed to ClipBoardProvider.paste.
     */
    override fun onApplyOriginalChanges(text: String) {
        noteCardObservable.setOriginalText(text)
        textWorkingPresenter.onApplyOriginalChanges(text)
        if (noteCardObservable.getTranslateText().isEmpty()) {
            ClipBoardProvider(context).paste(text)
        }
    }

    override fun onApplyTranslatedChanges(text: String) {
        noteCardObservable.setTranslateText(text)
        textWorkingPresenter.onApplyTranslatedChanges(text)
    }

    /**
     * Dialog type 1 is note deletion, reported with the original-card screen name. Every other
     * type is delegated to the presenter.
     */
    override fun onDialogOk(type: Long) {
        when (type) {
            1L -> {
                AnalyticsTracker.reportDeleteButton(getScreenForGA(true), 1)
                textWorkingPresenter.removeNote()
            }
            else -> textWorkingPresenter.onDialogOk(type)
        }
    }

    override fun onDialogCancel(type: Long) {

    }

    private fun hasTranslatedText(): Boolean {
        return noteCardObservable.getTranslateText().isNotEmpty()
    }

    /**
     * Returns true when the back press is consumed. Outside fullscreen in portrait, or when no
     * card has text focus, a new note is removed and noteId is reset, so isNewNote turns false,
     * and the press is consumed; an existing note returns false to let the host handle it.
     * Otherwise original edits are cancelled, the affected pager jumps to page 0 without
     * animation, the translated text is restored from the matching card, and fullscreen is exited.
     * Any case where the divider is not above 0.9 takes the translate branch.
     */
    override fun onBackPressed(): Boolean {
        return if (!isFullscreen() && (isPortraitOrientation() || !isEditMode())) {
            if (isNewNote()) {
                textWorkingPresenter.removeNote()
                noteId = -1
                return true
            }
            return false
        } else {
            noteCardObservable.cancelOriginal()
            if (isOriginalFullscreen()) {
                sourceVP.setCurrentItem(0, false)
                updateTranslatedText(noteCardObservable.getSecondaryTranslatedText())
                textWorkingPresenter.onExitFullscreenOriginal().onClick(null)
            } else {
                translateVP.setCurrentItem(0, false)
                updateTranslatedText(noteCardObservable.getPrimaryTranslatedText())
                textWorkingPresenter.onExitFullscreenTranslate().onClick(null)
            }
            return true

        }
    }

    override fun updateTranslatedText(text: String) {
        noteCardObservable.setTranslateText(text)
    }

    override fun updateOriginalText(text: String) {
        noteCardObservable.setOriginalText(text)
    }

    override fun onShowPress(event: MotionEvent) {

    }

    /**
     * Runs only outside fullscreen. It enables cursors and expands the card named by touchView: 1
     * picks the original, and any other value, including the initial 0, picks the translate card.
     */
    override fun onSingleTapUp(event: MotionEvent): Boolean {
        if (!isFullscreen()) {
            allowEdit()
            if (touchView == 1) {
                textWorkingPresenter.onFullscreenOriginal(isFullscreen())
                noteCardObservable.onChangeToFullscreenOriginal()
            } else {
                textWorkingPresenter.onFullscreenTranslate(isFullscreen())
                noteCardObservable.onChangeToFullscreenTranslate()
            }
            return true

        }
        return false
    }

    /**
     * These callbacks take no action. The detectors' return values are ignored, because the touch
     * handlers return the view's own result.
     */
    override fun onDown(event: MotionEvent): Boolean {
        return true
    }

    override fun onFling(e1: MotionEvent, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return true

    }

    override fun onScroll(e1: MotionEvent, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        return true

    }

    override fun onLongPress(event: MotionEvent) {

    }

    /**
     * The recognition result is saved only for a new note, so a note reset by onBackPressed saves
     * just its id.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putLong(NOTE_ID_KEY, noteId)
        if (isNewNote()) {
            outState.putParcelable(RECOGNITION_RESULT_KEY, recognitionResult)
        }
    }

    /**
     * Resetting the counter and observers makes the next view wait for four fresh child cards; the
     * adapters are detached from the pagers being destroyed.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        childCreatedCount = 0
        translateObservers.clear()
        originalObservers.clear()
        sourceVP.adapter = null
        translateVP.adapter = null
    }

    /**
     * Handsets and new notes report "text_working_screen"; an existing note on a tablet reports
     * "stub".
     */
    override fun getScreen(): String {
        return if (isHandset() || (!isHandset() && noteId == IS_NEW_NOTE)) {
            "text_working_screen"
        } else {
            "stub"
        }
    }

    /**
     * The editor names apply only while fullscreen, which is always false in landscape. Otherwise
     * the name reflects whether the note is new.
     */
    private fun getScreenForGA(isOriginal: Boolean): String {
        return when {
            isFullscreen() && isOriginal -> "Original text editor"
            isFullscreen() && !isOriginal -> "Translated text editor"
            else -> if (isNewNote()) "New note" else "Note"
        }
    }

    private fun isNewNote(): Boolean {
        return noteId == IS_NEW_NOTE
    }

    /**
     * True when any card's text has focus; onBackPressed uses it for landscape handling.
     */
    private fun isEditMode(): Boolean {
        return noteCardObservable.hasFocusTextAnyCard()
    }

    // A card is treated as fullscreen when the divider guideline is pushed near an edge
    private fun isFullscreen(): Boolean {
        // Example: 0.95 or 0.2 counts as fullscreen, while 0.5 does not. In landscape the result
        // is always false.
        return if (isPortraitOrientation()) {
            val currentPercent = getCrossPercent()
            currentPercent < 0.3F || currentPercent > 0.9F
        } else {
            false
        }
    }

    /**
     * Exposes the provider's current card state to callers through the view interface.
     */
    override fun getState(): Long {
        return notesCardProvider.getCurrentState()
    }

    /**
     * Only a divider above 0.9 means the original is fullscreen, so 0.2 counts as translate
     * fullscreen. Orientation is not checked here.
     */
    private fun isOriginalFullscreen(): Boolean {
        val currentPercent = getCrossPercent()
        return currentPercent > 0.9F
    }
}
