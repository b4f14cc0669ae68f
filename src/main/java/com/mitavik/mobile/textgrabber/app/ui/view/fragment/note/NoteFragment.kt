/*
 * Shows one note as two paged card areas, a source pager and a translate pager, and forwards all
 * card, toolbar, menu, gesture and back-press events to a Moxy NotePresenter, which replies
 * through the NoteView methods such as showState. Each pager holds an original card and a
 * translate card, so four child fragments report in through onChildFragmentViewCreated. Only after
 * the fourth report is noteCardObservable built and the presenter told, so every method that
 * touches noteCardObservable depends on that handshake having finished. A NoteCardProvider, chosen
 * by device type and orientation, moves the cards between layout states. onDestroyView saves that
 * layout state into the presenter's restore interactor and clears the handshake so a recreated
 * view repeats it.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.fragment.note

import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.constraint.Guideline
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.view.GestureDetectorCompat
import android.support.v7.widget.Toolbar
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.analytics.AnalyticsTracker
import com.mitavik.mobile.textgrabber.app.interactor.note.NoteInteractor
import com.mitavik.mobile.textgrabber.app.interactor.premium.PremiumInteractorImpl
import com.mitavik.mobile.textgrabber.app.interactor.premium.trial.TrialInteractorImpl
import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage
import com.mitavik.mobile.textgrabber.app.legacy.translator.TranslationEngine
import com.mitavik.mobile.textgrabber.app.router.Router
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
import com.mitavik.mobile.textgrabber.app.ui.presentation.note.NotePresenter
import com.mitavik.mobile.textgrabber.app.ui.presentation.note.NoteView
import com.mitavik.mobile.textgrabber.app.ui.view.activity.BaseActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NewNoteData
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity
import com.mitavik.mobile.textgrabber.app.ui.view.dialog.ConfirmDialogFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.BaseFragment
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards.NoteCardCallback
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards.NoteFragmentOriginal
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.note.cards.NoteFragmentTranslate
import com.mitavik.mobile.textgrabber.app.ui.view.fragment.notes.NotesListFragment
import com.mitavik.mobile.textgrabber.app.ui.view.widget.NoteViewPager
import com.mitavik.mobile.textgrabber.app.util.hideKeyboard
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.isPortraitOrientation
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.PresenterType
import com.arellomobile.mvp.presenter.ProvidePresenter

import java.text.SimpleDateFormat
import java.util.Date

import toothpick.Toothpick


class NoteFragment : BaseFragment(),
    GestureDetector.OnGestureListener,
    OnBackPressedListener,
    NoteCallback,
    NoteView,
    ConfirmDialogFragment.ConfirmDialogListener,
    NoteCardCallback {

    companion object {
        private const val IS_SINGLE_NOTE_KEY = "is_single_note_key"
        private const val NOTE_ID_KEY = "note_id_key"
        private const val RECOGNITION_RESULT_KEY = "recognition_result_key"
        private const val TAG = "NoteFragment"

        /**
         * Builds the fragment for a note that may come with recognition data; the default id -7L
         * is the value that later inflates new_note_menu, sets the back-arrow icon and reports the
         * analytics screen "New note".
         */
        fun newInstance(noteId: Long = -7L, data: NewNoteData? = null): NoteFragment {
            val fragment = NoteFragment()

            val bundle = Bundle()
            bundle.putLong(NOTE_ID_KEY, noteId)
            // Without data the RECOGNITION_RESULT_KEY entry is left out, so newNoteData later
            // reads as null.
            if (data != null) {
                bundle.putParcelable(RECOGNITION_RESULT_KEY, data)
            }

            fragment.arguments = bundle
            return fragment
        }

        /**
         * Second factory, whose default id -4L makes toolbar navigation and onBackPressed act
         * differently; it stores the isSingleNote flag next to the id.
         */
        fun newInstance(noteId: Long = -4L, isSingleNote: Boolean): NoteFragment {
            val fragment = NoteFragment()

            val bundle = Bundle()
            bundle.putLong(NOTE_ID_KEY, noteId)
            bundle.putBoolean(IS_SINGLE_NOTE_KEY, isSingleNote)

            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Moxy injects a presenter scoped to this fragment instance, created through providePresenter
     * below.
     */
    @InjectPresenter(type = PresenterType.LOCAL)
    lateinit var presenter: NotePresenter

    @ProvidePresenter(type = PresenterType.LOCAL)
    fun providePresenter(): NotePresenter {
        // Reads noteId and newNoteData from the fragment arguments, so the arguments set by
        // newInstance must already be attached; the router, trial and premium interactors come
        // from ROOT_SCOPE and the note interactor from NOTE_SCOPE.
        return NotePresenter(noteId,
            newNoteData,
            Toothpick.openScope("ROOT_SCOPE").getInstance(Router::class.java),
            Toothpick.openScope("NOTE_SCOPE").getInstance(NoteInteractor::class.java),
            Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractorImpl::class.java),
            Toothpick.openScope("ROOT_SCOPE").getInstance(PremiumInteractorImpl::class.java))
    }

    /**
     * Lazily read once from the arguments and null when the factory got no data.
     */
    private val newNoteData: NewNoteData? by lazy { arguments.getParcelable<NewNoteData>(RECOGNITION_RESULT_KEY) }

    // 0 - original card, 1 - translated card
    private var touchCardType = 0L

    /**
     * Read lazily from the arguments; Bundle.getLong gives 0 if the key was never written.
     */
    val noteId: Long by lazy { arguments.getLong(NOTE_ID_KEY) }

    /**
     * Cached copy of the last text passed to updateOriginalText, which getOriginalText returns.
     */
    private var originalText = ""

    override fun getOriginalText() = originalText

    /**
     * Assigned only in onChildFragmentViewCreated once four children have reported; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var noteCardObservable: NoteCardObserverable

    override val layoutRes = R.layout.fragment_note

    /**
     * Counts child card views created since the last onDestroyView; the handshake completes when
     * it reaches exactly 4.
     */
    private var childCreatedCount = 0

    /**
     * Chosen on first access and then fixed: the phone provider on handsets or in portrait, the
     * tablet provider otherwise.
     */
    private val notesCardProvider: NoteCardProvider by lazy {
        if (isHandset() || isPortraitOrientation()) {
            NoteCardProviderImpl(context)
        } else {
            NoteCardProviderTabletImpl(context)
        }
    }

    /**
     * Both adapters share childFragmentManager; each gets its own list of two card fragments.
     */
    private val sourceAdapter: NotePagerAdapter by lazy {
        NotePagerAdapter(childFragmentManager, cards)
    }

    private val translateAdapter: NotePagerAdapter by lazy {
        NotePagerAdapter(childFragmentManager, translateCards)
    }

    /**
     * Source pager cards, built with type 0 so the original card is the primary one here.
     */
    private val cards: List<BaseFragment> by lazy {
        getFragmentCards(0L)
    }

    /**
     * Translate pager cards, built with type 1 so the translate card is the primary one here.
     */
    private val translateCards: List<BaseFragment> by lazy {
        getFragmentCards(1L)
    }

    /**
     * Each list keeps at most two observers, one from each pager, and is handed to
     * NoteCardObserverable once all four children exist.
     */
    private val originalObservers: MutableList<OriginalCardObserver> = mutableListOf()
    private val translateObservers: MutableList<TranslateCardObserver> = mutableListOf()

    /**
     * On handsets this always returns "note_screen"; on other devices it returns "stub" for
     * existing notes and "note_screen" for new ones.
     */
    override fun getScreen(): String {
        if (isHandset()) {
            return "note_screen"
        } else if ((isHandset() || !presenter.isNewNote())) {
            return "stub"
        }

        return "note_screen"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this, onCreateOptionsMenu is never called and the new-note done item cannot
        // appear.
        setHasOptionsMenu(true)
    }

    override fun onStart() {
        super.onStart()
        // Lets the presenter react on every start, including after returning from another screen.
        presenter.onStart()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hands the provider both pager ids, the root layout and the guidelines; the first three
        // guidelines fall back to a detached Guideline when the layout has no view with that id,
        // while crossroadGL has no fallback.
        notesCardProvider.bindViews(
            R.id.sourceVP,
            R.id.translateVP,
            view.findViewById<ConstraintLayout>(R.id.mainCL),
            this,
            view.findViewById<Guideline>(R.id.originalVerticalGL) ?: Guideline(context),
            view.findViewById<Guideline>(R.id.translateVerticalGL) ?: Guideline(context),
            view.findViewById<Guideline>(R.id.crossroadTranslateGL) ?: Guideline(context),
            view.findViewById<Guideline>(R.id.crossroadGL))

        initPagers()
    }

    override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
        // The save menu is inflated only for noteId -7L, which is also the only case where
        // onOptionsItemSelected can see new_note_done.
        if (noteId == -7L && inflater != null) {
            inflater.inflate(R.menu.new_note_menu, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        if (item?.itemId == R.id.new_note_done) {

            // Reports the tap, saves through the presenter, then finishes the whole task stack;
            // the host context must be a NoteWrapperActivity or the cast throws
            // ClassCastException.
            AnalyticsTracker.reportSaveButton("New note")

            presenter.onSaveOriginalClick()
            ActivityCompat.finishAffinity(context as NoteWrapperActivity)
        }
        return super.onOptionsItemSelected(item)
    }

    override fun hideToolbarNote() {
        // Each toolbar access looks the view up again by id, so these calls need the fragment view
        // to exist.
        view.findViewById<Toolbar>(R.id.toolbarNote).setVisible(false)
    }

    override fun showToolbarNewNote() {
        view.findViewById<Toolbar>(R.id.toolbarNote).setVisible(true)
        // Only non-handset layouts get the primary colour background; handsets keep the layout's
        // own background.
        if (!isHandset()) {
            view.findViewById<Toolbar>(R.id.toolbarNote).setBackgroundColor(context.resources.getColor(R.color.colorPrimary))
        }
        view.findViewById<Toolbar>(R.id.toolbarNote).setNavigationIcon(R.drawable.ic_arrow_back)
        view.findViewById<Toolbar>(R.id.toolbarNote).title = context.resources.getString(R.string.new_note_toolbar_title)
        view.findViewById<Toolbar>(R.id.toolbarNote).setTitleTextColor(context.resources.getColor(R.color.color_white))
        (context as BaseActivity).setSupportActionBar(view.findViewById<Toolbar>(R.id.toolbarNote))

        view.findViewById<Toolbar>(R.id.toolbarNote).setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                presenter.onToolbarNavigationClick()
            }
        })
    }


    override fun fillToolbar(time: Date) {
        // Runs only on handsets or for new notes; otherwise the toolbar is left as it is.
        if ((isHandset() || presenter.isNewNote())) {
            var iconNavigation = R.drawable.ic_arrow_back
            // The back arrow is kept only for noteId -7L; every other id shows the notes-list
            // icon.
            if (noteId != -7L) {
                iconNavigation = R.drawable.ic_notes_list_white
            }
            view.findViewById<Toolbar>(R.id.toolbarNote).setNavigationIcon(iconNavigation)
            view.findViewById<Toolbar>(R.id.toolbarNote).title = formatDateForToolbar(time)
            view.findViewById<Toolbar>(R.id.toolbarNote).setTitleTextColor(resources.getColor(R.color.color_white))

            view.findViewById<Toolbar>(R.id.toolbarNote)
                .setNavigationOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View?) {
                        presenter.onNavigateListener()
                        // For noteId -4L, after the presenter handles navigation the whole task
                        // stack is also finished.
                        if (noteId == -4L) {
                            ActivityCompat.finishAffinity(context as NoteWrapperActivity)
                        }
                    }
                })
        }
    }

    private fun initPagers() {
        // Attaching the adapters creates the four child card fragments whose
        // onChildFragmentViewCreated calls complete the handshake.
        view.findViewById<NoteViewPager>(R.id.sourceVP).adapter = sourceAdapter
        view.findViewById<NoteViewPager>(R.id.translateVP).adapter = translateAdapter

        // Both pagers hold [original, translate]: the source pager opens on index 0 (original) and
        // the translate pager on index 1 (translate).
        view.findViewById<NoteViewPager>(R.id.sourceVP).currentItem = 0
        view.findViewById<NoteViewPager>(R.id.translateVP).currentItem = 1
    }

    /**
     * Maps the presenter's integer state to a handler: 0 does nothing, 1 to 7 pick a layout, and
     * any other value throws IllegalStateException.
     */
    override fun showState(state: Int, hasError: Boolean, isShow: Boolean) {
        when (state) {
            0 -> Unit
            1 -> showEmptyProgress(isShow)
            2 -> showDefaultState(hasError, isShow)
            3 -> showRegularState(isShow)
            4 -> showFullscreenOriginal(isShow)
            5 -> showFullscreenTranslate(isShow)
            6 -> showFullscreenOriginalEdit(isShow)
            7 -> showFullscreenTranslateEdit(isShow)

            else -> throw IllegalStateException("showState() not found this state ($state)")
        }
    }

    /**
     * Hides both pagers whatever isShow is; the two edit-fullscreen handlers make them visible
     * again.
     */
    private fun showEmptyProgress(isShow: Boolean) {
        view.findViewById<NoteViewPager>(R.id.sourceVP).setVisible(false)
        view.findViewById<NoteViewPager>(R.id.translateVP).setVisible(false)
    }

    private fun showDefaultState(hasError: Boolean, isShow: Boolean) {
        // Moves the original card to layout state 0, animating only when the source pager is
        // already visible, so coming back from the hidden progress state does not animate.
        changeStateCard(0L,
            0L,
            view.findViewById<NoteViewPager>(R.id.sourceVP).visibility == View.VISIBLE)
        disablePaging()
        // On an error the translate card is collapsed after the layout change.
        if (hasError) {
            noteCardObservable.collapseTranslate()
        }
    }

    private fun showRegularState(isShow: Boolean) {
        // hasEmptyTranslated decides whether the translate card gets expanded before the provider
        // switches to layout state 1.
        if (noteCardObservable.hasEmptyTranslated()) {
            noteCardObservable.expandTranslate()
        }
        disablePaging()
        notesCardProvider.transformCard(state = 1L)
    }

    private fun showFullscreenOriginal(isShow: Boolean) {
        // Paging opens only when the last touch came from the original card and hasEmptyTranslated
        // is false; in every other case the earlier paging setting stays.
        if (touchCardType == 0L) {
            if (!noteCardObservable.hasEmptyTranslated()) {
                enablePaging()
            }
        }
        AnalyticsTracker.screenOriginalIsIncreased()
        // Original card goes to layout state 2 with animation, and the card observers are told
        // afterwards.
        changeStateCard(0L, 2L, true)
        noteCardObservable.onChangeToFullscreenOriginal()
    }

    private fun showFullscreenTranslate(isShow: Boolean) {
        // Unlike the original case, paging is enabled here with no conditions.
        enablePaging()
        AnalyticsTracker.screenTranslatedIsIncreased()
        changeStateCard(1L, 2L, true)
        noteCardObservable.onChangeToFullscreenTranslate()
    }

    private fun showFullscreenOriginalEdit(isShow: Boolean) {
        AnalyticsTracker.screenOriginalIsIncreased()
        // After a view recreation with a saved provider state, states 1 and 2 are applied again
        // with that value; any other saved value changes nothing.
        if (isRestored && restoredState != -1L) {
            if (restoredState == 1L) {
                notesCardProvider.transformCard(state = 1L,
                    restoredState = restoredState)
            } else if (restoredState == 2L) {
                notesCardProvider.transformCard(state = 2L,
                    restoredState = restoredState)
            }
        } else if (hasTranslated) {
            // hasTranslated is hasEmptyTranslated(), so this edit layout is applied when that
            // check is true.
            notesCardProvider.transformFullscreenEditOriginal()
        }
        // Reverses showEmptyProgress so both pagers show again after the layout is applied.
        view.findViewById<NoteViewPager>(R.id.sourceVP).setVisible(true)
        view.findViewById<NoteViewPager>(R.id.translateVP).setVisible(true)
    }

    fun setEnableRemove(isEnabled: Boolean) {
        // Returns early until the presenter reports the child fragments as created, so
        // noteCardObservable is never read before it is assigned.
        if (!presenter.isCreatedFragments()) return
        noteCardObservable.setEnableRemoveAction(isEnabled)
    }

    private fun showFullscreenTranslateEdit(isShow: Boolean) {
        AnalyticsTracker.screenTranslatedIsIncreased()
        // Same restore rule as the original edit state, but with no hasTranslated case when there
        // is nothing to restore.
        if (isRestored && restoredState != -1L) {
            if (restoredState == 1L) {
                notesCardProvider.transformCard(state = 1L,
                    restoredState = restoredState)
            } else if (restoredState == 2L) {
                notesCardProvider.transformCard(state = 2L,
                    restoredState = restoredState)
            }
        }
        view.findViewById<NoteViewPager>(R.id.sourceVP).setVisible(true)
        view.findViewById<NoteViewPager>(R.id.translateVP).setVisible(true)
    }

    private fun monitorEditModeList(isEnabled: Boolean = false) {
        // Only for existing notes shown inside NotesActivity; non-handsets first call
        // disableIfNeedEditMode, then the mode icon is enabled or disabled.
        if (!presenter.isNewNote() && context is NotesActivity) {
            if (!isHandset()) (context as NotesActivity).disableIfNeedEditMode()
            (context as NotesActivity).setEnabledModeIcon(isEnabled)
        }
    }

    override fun changeStateCard(type: Long, state: Long, hasAnimation: Boolean) {
        // Thin pass-through so the presenter and cards can drive the provider; type 0 is the
        // original card and 1 the translate card.
        notesCardProvider.transformCard(type, state, hasAnimation)
    }

    override fun updateOriginalText(text: String) {
        originalText = text
        // The cached originalText and the cards are updated together so getOriginalText matches
        // what the cards show.
        noteCardObservable.setOriginalText(text)
    }

    override fun changeLanguageSource(languageName: TextGrabberLanguage, withTranslate: Boolean) {
        // A new translation starts only when a translation already exists and withTranslate is
        // true; the source language label is updated either way.
        if (noteCardObservable.getTranslateText().isNotEmpty() && withTranslate) {
            noteCardObservable.setProgressTranslate()
            val screen = getScreenForGA(false)
            presenter.onClickTranslate(screen, noteCardObservable.getOriginalText())
        }
        noteCardObservable.setSourceDirectionName(languageName.getName(context))
    }

    override fun changeLanguageTarget(languageName: TextGrabberLanguage) {
        // Any existing translation is redone for the new target language; with no translation only
        // the label changes.
        if (noteCardObservable.getTranslateText().isNotEmpty()) {
            noteCardObservable.setProgressTranslate()
            val screen = getScreenForGA(false)
            presenter.onClickTranslate(screen, noteCardObservable.getOriginalText())
        }
        noteCardObservable.setTargetDirectionName(languageName.getName(context))
    }

    override fun showTranslateException(isShow: Boolean) {
        // Passes isShow on to the translate card's progress, then offers a retry through
        // onTranslateClick.
        noteCardObservable.setProgressTranslate(isShow)
        val snackbar = Snackbar.make(view.findViewById<ConstraintLayout>(R.id.mainCL),
            R.string.no_internet_message, Snackbar.LENGTH_LONG)
        snackbar.setActionTextColor(context.resources.getColor(R.color.colorPrimary))
        // A positive duration counts as milliseconds, so this one-second value takes the place of
        // LENGTH_LONG.
        snackbar.duration = 1000
        snackbar.setAction(R.string.retry_translate) { onTranslateClick() }
        snackbar.show()
    }

    override fun updateTranslatedText(translatedText: String, engine: TranslationEngine) {
        noteCardObservable.setTranslateText(translatedText)
        // The engine state is updated together with the text so the card shows which engine
        // produced it.
        noteCardObservable.changeStateEngine(engine)

        // In fullscreen, the translate card is expanded when hasEmptyTranslated is true after the
        // new text is set.
        if (presenter.isFullscreen()) {
            if (noteCardObservable.hasEmptyTranslated()) {
                noteCardObservable.expandTranslate()
            }
        }
    }

    /**
     * Asks the presenter whether this fragment is being rebuilt from a saved state.
     */
    private val isRestored get() = presenter.isInRestoreState(this)

    /**
     * Layout state saved by onDestroyView; the edit-fullscreen handlers treat -1 as nothing saved.
     */
    private val restoredState get() = presenter.getRestoreInteractor().getRestoredState()

    /**
     * Formats the title as a two-digit day, full month name and four-digit year, using the
     * device's default locale.
     */
    private fun formatDateForToolbar(time: Date) = SimpleDateFormat("dd MMMM yyyy").format(time)

    override fun onClickEngine(engine: TranslationEngine) {
        presenter.onClickEngine(engine)
    }

    override fun onEditState(hasFocus: Boolean) {
        // The mode icon is enabled when focus is lost and disabled while a card has focus.
        monitorEditModeList(!hasFocus)
        if (!hasFocus) {
            // When focus is lost, paging opens if the translate card was touched last or if
            // hasEmptyTranslated is false; with focus, paging is always closed so swipes cannot
            // move the card being edited.
            if (touchCardType != 0L) {
                enablePaging()
            } else if (!noteCardObservable.hasEmptyTranslated()) {
                enablePaging()
            } else {
                disablePaging()
            }
        } else {
            disablePaging()
        }
    }

    /**
     * True while any card's text has focus; onBackPressed uses it on non-handsets.
     */
    private val isEditMode get() = noteCardObservable.hasFocusTextAnyCard()

    override fun updateNotesList() {
        // Refreshes the list only when NotesActivity is currently showing a NotesListFragment.
        if (context is NotesActivity) {
            val fragment = (context as NotesActivity).findCurrentFragment()
            if (fragment != null && fragment is NotesListFragment) {
                fragment.presenter.updateNotes()
            }
        }
    }

    override fun showButtonInProgress(isShow: Boolean) {
        noteCardObservable.showButtonInProgress(isShow)
    }

    override fun onBackPressed(): Boolean {
        if (presenter.isFullscreen()) {
            // On non-handsets without a focused card the press is left to the host by returning
            // false.
            if (!isHandset() && !isEditMode) {
                return false
            }

            // Cancels pending original edits before leaving fullscreen.
            noteCardObservable.cancelOriginal()
            if (presenter.isFullscreenOriginal()) {

                // Jumps the pager back to its home card without animation, then restores the
                // translate text from the secondary copy for the original case or the primary copy
                // for the translate case.
                view.findViewById<NoteViewPager>(R.id.sourceVP).setCurrentItem(0,
                    false)

                updateTranslatedText(noteCardObservable.getSecondaryTranslatedText())
                presenter.onClickExitFullscreenSource(hasTranslated)
            } else {
                view.findViewById<NoteViewPager>(R.id.translateVP).setCurrentItem(1,
                    false)

                updateTranslatedText(noteCardObservable.getPrimaryTranslatedText())
                presenter.onClickExitFullscreenTarget()
            }
            // Consumed: the host does not handle this press.
            return true
        } else if (noteId == -7L || noteId == -4L) {
            // Outside fullscreen, ids -7L and -4L also remove the note, but the method still
            // returns false so the host handles the back press too.
            presenter.onRemoveNote()
        }
        return false
    }

    /**
     * Same value as hasEmptyTranslated(); the edit and back handlers pass it on under this name.
     */
    private val hasTranslated get() = noteCardObservable.hasEmptyTranslated()

    override fun changeVisibilityToolbar(isVisible: Boolean) {
        // The condition reduces to non-handset and existing note, in which case the toolbar is
        // left as it is.
        if (!isHandset() && (isHandset() || !presenter.isNewNote())) {
            return
        }
        view.findViewById<Toolbar>(R.id.toolbarNote).setVisible(isVisible)
    }

    override fun onChildFragmentViewCreated(childObserver: NoteChildObserver) {
        // Every report is counted, even when its list already holds two observers and this one is
        // dropped.
        childCreatedCount++
        if (childObserver is TranslateCardObserver && translateObservers.size < 2) {
            translateObservers.add(childObserver)
        } else if (childObserver is OriginalCardObserver && originalObservers.size < 2) {
            originalObservers.add(childObserver)
        }

        // Exactly the fourth report builds the observable and notifies the presenter; later
        // reports do nothing until onDestroyView resets the count.
        if (childCreatedCount == 4) {
            noteCardObservable = NoteCardObserverable(originalObservers, translateObservers)
            presenter.onFragmentViewCreated()
        }
    }

    override fun expandTranslateCard() {
        noteCardObservable.expandTranslate()
    }

    override fun changeTranslateAction(isFullscreen: Boolean) {
        // Switches the translate card's action; when leaving fullscreen it hides the keyboard and
        // refreshes the original cards.
        noteCardObservable.changeAction(1L, isFullscreen)
        if (!isFullscreen) {
            view?.hideKeyboard()
            noteCardObservable.notifyOriginal()
        }
    }

    override fun onApplyOriginalChanges(text: String) {
        noteCardObservable.setOriginalText(text)
        presenter.onApplyOriginalChanges(text)
        // With no translation yet, the applied original text is also passed to
        // ClipBoardProvider.paste.
        if (noteCardObservable.getTranslateText().isEmpty()) {
            ClipBoardProvider(context).paste(text)
        }
    }

    override fun changeOriginalAction(isFullscreen: Boolean) {
        // Original counterpart of changeTranslateAction: leaving fullscreen hides the keyboard and
        // refreshes the translate cards.
        noteCardObservable.changeAction(0L, isFullscreen)
        if (!isFullscreen) {
            view?.hideKeyboard()
            noteCardObservable.notifyTranslate()
        }
    }

    override fun onApplyTranslatedChanges(text: String) {
        noteCardObservable.setTranslateText(text)
        presenter.onApplyTranslatedChanges(text)
    }

    override fun updateTranslatedText(text: String) {
        noteCardObservable.setTranslateText(text)
    }

    /**
     * Provider layout state; onDestroyView stores this same value for restoring.
     */
    override fun getState() = notesCardProvider.getCurrentState()

    override fun onClickShare(isOriginal: Boolean, text: String) {
        // Example: sharing from the original card of a new note outside fullscreen reports "New
        // note".
        AnalyticsTracker.reportShareButton(getScreenForGA(isOriginal))
        presenter.onClickShare(text)
    }

    override fun onTranslateClick(hasButtonVisible: Boolean) {
        // Without premium or an unlock, the tap does nothing at all.
        if (!presenter.hasPremiumOrUnlock()) {
            return
        }

        // The translate card shows its own progress only when the translate button is not visible.
        if (!hasButtonVisible) {
            noteCardObservable.setProgressTranslate()
        }
        val screen = getScreenForGA(false)
        presenter.onClickTranslate(screen, noteCardObservable.getOriginalText())
    }

    override fun onRTRClick() {
        presenter.onRtrActionClick()
    }

    override fun onOriginalLeftClick() {
        presenter.onClickRemoveNote()
    }

    override fun onExitOriginalClick() {
        presenter.onClickExitFullscreenSource(hasTranslated)
    }

    override fun onExitTranslateClick() {
        presenter.onClickExitFullscreenTarget()
    }

    override fun onOriginalTouch(view: View, motionEvent: MotionEvent?, isSelected: Boolean): Boolean {
        // Stored before the detector runs, so onSingleTapUp sees which card was touched.
        touchCardType = 0L
        var isAllowedAction = false
        if (!presenter.isFullscreenOriginal()) {
            gestureOriginalDetector.onTouchEvent(motionEvent)
        }
        if (isSelected) {
            // With the card selected, the result is true only when checkPremiumOrTryUnlock returns
            // false; otherwise it is false.
            isAllowedAction = !presenter.checkPremiumOrTryUnlock()
        }
        return isAllowedAction
    }

    override fun onTranslateTouch(view: View, motionEvent: MotionEvent?): Boolean {
        // Feeds the translate detector outside translate fullscreen and always returns false.
        touchCardType = 1L
        if (!presenter.isFullscreenTranslate()) {
            gestureTranslateDetector.onTouchEvent(motionEvent)
        }
        return false
    }

    override fun onSourceLangClick() {
        presenter.onClickChangeSourceLanguage()
    }

    override fun onTargetLangClick() {
        presenter.onClickChangeTargetLanguage()
    }

    override fun onDialogOk(type: Long) {
        // Only dialog type 1 deletes the note; other types are ignored, and after removal the
        // keyboard is hidden from whatever view has focus.
        if (type == 1L) {
            AnalyticsTracker.reportDeleteButton(getScreenForGA(true), 1)
            presenter.onRemoveNote()
            activity?.currentFocus?.let {
                it.hideKeyboard()
            }
        }
    }

    override fun onDialogCancel(type: Long) {
    }

    /**
     * Two detectors keep each card's gesture sequence apart; both send callbacks to this fragment
     * on the thread that first uses them.
     */
    private val gestureOriginalDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(context, this, Handler())
    }

    private val gestureTranslateDetector: GestureDetectorCompat by lazy {
        GestureDetectorCompat(context, this, Handler())
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Written to the saved state; the lazy properties read their values from the arguments,
        // not from this bundle.
        outState.putLong(NOTE_ID_KEY, noteId)
        if (presenter.isNewNote()) {
            outState.putParcelable(RECOGNITION_RESULT_KEY, newNoteData)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Saves the provider state before the observers go, so showFullscreen*Edit can apply it to
        // the next view.
        presenter.getRestoreInteractor().setRestoredState(notesCardProvider.getCurrentState())
        // Resets the four-child handshake so the recreated view rebuilds noteCardObservable from
        // fresh observers.
        childCreatedCount = 0
        originalObservers.clear()
        translateObservers.clear()
    }

    /**
     * Flings are consumed and do nothing else.
     */
    override fun onFling(e1: MotionEvent?, e2: MotionEvent?, velocityX: Float, velocityY: Float): Boolean {
        return true
    }

    override fun onShowPress(event: MotionEvent?) {
    }

    override fun onSingleTapUp(event: MotionEvent?): Boolean {
        // Outside fullscreen, a tap shows the cursor on both card types and passes the touched
        // card type to the presenter.
        if (!presenter.isFullscreen()) {
            allowEdit()

            presenter.onTouchAction(touchCardType)
            return true
        }

        return false
    }

    override fun onDown(event: MotionEvent?): Boolean {
        // Returns false for the down event; the detectors are fed directly, so they still receive
        // the rest of the gesture.
        return false
    }

    private fun allowEdit() {
        // Type 1 is the translate card and 0 the original card.
        noteCardObservable.changeCursorVisiblity(1L, true)
        noteCardObservable.changeCursorVisiblity(0L, true)
    }

    override fun onLongPress(event: MotionEvent?) {
    }

    override fun onScroll(e1: MotionEvent?, e2: MotionEvent?, distanceX: Float, distanceY: Float): Boolean {
        // Scrolls are consumed and do nothing else.
        return true
    }

    private fun getFragmentCards(type: Long): List<BaseFragment> {
        // Both pagers get [original, translate]; the type only flips which card is primary: the
        // original for type 0, the translate card for type 1.
        return listOf(NoteFragmentOriginal.getInstance(type != 0L, presenter.isNewNote()),
            NoteFragmentTranslate.getInstance(type == 0L))
    }

    /**
     * Fullscreen picks the editor name from isOriginal, then noteId -7L gives "New note",
     * otherwise the name depends on the device; language changes pass false, so in fullscreen they
     * always report "Translated text editor".
     */
    private fun getScreenForGA(isOriginal: Boolean) = if (presenter.isFullscreen() && isOriginal) {
        "Original text editor"
    } else if (presenter.isFullscreen() && !isOriginal) {
        "Translated text editor"
    } else if (noteId == -7L) {
        "New note"
    } else {
        if (isHandset()) "Note" else "Notes"
    }

    private fun disablePaging() {
        // Both pagers are always locked together.
        view.findViewById<NoteViewPager>(R.id.sourceVP).disablePaging()
        view.findViewById<NoteViewPager>(R.id.translateVP).disablePaging()
    }

    private fun enablePaging() {
        // Both pagers are always unlocked together; the callers decide when this happens.
        view.findViewById<NoteViewPager>(R.id.sourceVP).enablePaging()
        view.findViewById<NoteViewPager>(R.id.translateVP).enablePaging()
    }
}
