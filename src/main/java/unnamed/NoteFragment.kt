/*
 * Shows one note as two pagers of cards, one for the original text and one for the translation,
 * passes user actions to NotePresenter, and lets the presenter drive the views through showState
 * and the other view callbacks. onViewCreated positions the cards through the chosen
 * CardTransformer and attaches two NotePagerAdapter instances, each holding a NoteOriginalFragment
 * and a TranslateNoteFragment. Those child cards register back through addChildObserver, and only
 * the fourth registration builds the TextObserverGroup and loads the note, so every method that
 * reads noteCardObservable depends on that having happened. Touches on either card feed a gesture
 * detector, and a single tap outside fullscreen tells the presenter which card was touched last.
 * The presenter property must be assigned before the view is created, because the lazy card lists
 * and the lifecycle callbacks read it.
 */
package unnamed

import com.mitavik.mobile.textgrabber.app.legacy.translator.TextGrabberLanguage

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.constraint.Guideline
import android.support.design.widget.Snackbar
import android.support.v4.app.ActivityCompat
import android.support.v4.view.GestureDetectorCompat
import android.support.v7.app.AppCompatActivity
import android.support.v7.widget.Toolbar
import android.view.GestureDetector
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import com.mitavik.mobile.textgrabber.app.ui.adapter.note.NotePagerAdapter
import com.mitavik.mobile.textgrabber.app.ui.manager.OnBackPressedListener
import com.mitavik.mobile.textgrabber.app.ui.manager.setVisible
import com.mitavik.mobile.textgrabber.app.ui.view.activity.NotesActivity
import com.mitavik.mobile.textgrabber.app.ui.view.activity.new_note.NoteWrapperActivity
import com.mitavik.mobile.textgrabber.app.ui.view.widget.NoteViewPager
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import toothpick.Toothpick

class NoteFragment public constructor() : BasePermissionsFragment(), OnBackPressedListener,
    NoteCallback, GestureDetector.OnGestureListener, LanguageStateView, ConfirmDialogFragment.ConfirmDialogListener,
    PageCallbacks {
  /**
   * Rebuilt on every onResume and unregistered in onPause, so it is only initialized from the
   * first resume onward.
   */
  private lateinit var broadcastReceiver: BroadcastReceiver

  /**
   * Nothing in this class assigns it; reading it before assignment throws
   * UninitializedPropertyAccessException.
   */
  lateinit var presenter: NotePresenter

  /**
   * Counts every addChildObserver call, including ones rejected by the size caps; onDestroyView
   * resets it to 0 so a recreated view can reach 4 again.
   */
  private var childObserverCount: Int = 0

  // 0 when the original card was touched last, 1 for the translation card
  private var lastTouchSource: Int = 0

  /**
   * Assigned only when the fourth child observer registers; any earlier access throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var noteCardObservable: TextObserverGroup

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    val sourceResId: Int = view.findViewById<NoteViewPager>(R.id.sourceVP)!!.id
    val translateResId: Int = view.findViewById<NoteViewPager>(R.id.translateVP)!!.id
    // The three guidelines fall back to a new Guideline when the layout lacks them, while the
    // pagers and crossroadGL use !! and throw if missing.
    val originalVerticalGL: Guideline = view.findViewById<Guideline>(R.id.originalVerticalGL)
        ?: Guideline(context)
    val translateVerticalGL: Guideline = view.findViewById<Guideline>(R.id.translateVerticalGL)
        ?: Guideline(context)
    val crossroadTranslateGL: Guideline = view.findViewById<Guideline>(R.id.crossroadTranslateGL)
        ?: Guideline(context)
    val crossroadGL: Guideline = view.findViewById<Guideline>(R.id.crossroadGL)!!

    notesCardProvider.layoutCards(sourceResId, translateResId, view.findViewById<ConstraintLayout>(R.id.mainCL)!!, this, originalVerticalGL, translateVerticalGL, crossroadTranslateGL, crossroadGL)

    setupPagers()
  }

  override fun getLayoutRes(): Int {
    return R.layout.fragment_note
  }

  override fun getScreenName(): String {
    // Tablets and new notes on phones report "note_screen"; an existing note on a phone reports
    // "stub".
    return if (DeviceHelper.isTablet() || (!DeviceHelper.isTablet() && presenter.isNewNote())) "note_screen" else "stub"
  }

  // -7L marks a new note, -4L a single note shown in NoteWrapperActivity
  val noteId: Long by lazy {
    // Bundle.getLong returns 0 for a missing key, so -7L results only when arguments itself is
    // null.
    arguments?.getLong("note_id_key") ?: -7L
  }

  private val newNoteData: NewNoteData? by lazy {
    arguments?.getParcelable<NewNoteData>("recognition_result_key")
  }

  private val engine: TranslationEngine by lazy {
    // Both a null bundle and a missing key give engine id 0.
    TranslationEngine.companion.fromId(arguments?.getInt("translate_engine", 0) ?: 0)
  }

  private val isFromPreviewOcr: Boolean by lazy {
    arguments?.getBoolean("IS_FROM_PREVIEW_OCR", false) ?: false
  }

  private val analyticsInteractor: AnalyticsInteractor by lazy {
    // Resolved once and shared with the presenter through createPresenter, so both report through
    // the same instance.
    Toothpick.openScope("ROOT_SCOPE").getInstance(AnalyticsInteractor::class.java)
  }

  private val notesCardProvider: CardTransformer by lazy {
    // Tablets and default devices get GuidelineAnimator, every other device gets
    // TabletNoteCardProvider; the choice is fixed on first access.
    if (DeviceHelper.isTablet() || DeviceHelper.isDefaultDevice()) GuidelineAnimator() else TabletNoteCardProvider(requireContext())
  }

  private val sourceAdapter: NotePagerAdapter by lazy {
    NotePagerAdapter(childFragmentManager, cards)
  }

  private val translateAdapter: NotePagerAdapter by lazy {
    NotePagerAdapter(childFragmentManager, translateCards)
  }

  /**
   * First access calls createCardsPage, which reads presenter.isNewNote, so the presenter must
   * exist by the time setupPagers runs.
   */
  private val cards: List<BaseFragment> by lazy {
    createCardsPage(0)
  }

  private val translateCards: List<BaseFragment> by lazy {
    createCardsPage(1)
  }

  /**
   * Both detectors report to this same listener, so the callbacks cannot tell which card fired;
   * lastTouchSource carries that instead.
   */
  private val gestureOriginalDetector: GestureDetectorCompat by lazy {
    GestureDetectorCompat(context, this, Handler())
  }

  private val gestureTranslateDetector: GestureDetectorCompat by lazy {
    GestureDetectorCompat(context, this, Handler())
  }

  /**
   * Capped at two entries by addChildObserver, one per pager; translateObservers has the same cap.
   */
  private val originalObservers: MutableList<OriginalTextObserver> = ArrayList<OriginalTextObserver>()

  private val translateObservers: MutableList<TranslateTextObserver> = ArrayList<TranslateTextObserver>()

  fun createPresenter(): NotePresenter {
    // AppRouter, SchedulerProvider, TrialInteractor and PremiumStatusProvider come from
    // ROOT_SCOPE, while NoteInteractor and TranslationService come from NOTE_SCOPE; noteId,
    // newNoteData and engine are read from the fragment arguments on first use.
    return NotePresenter(
        noteId,
        newNoteData,
        Toothpick.openScope("ROOT_SCOPE").getInstance(AppRouter::class.java),
        Toothpick.openScope("ROOT_SCOPE").getInstance(SchedulerProvider::class.java),
        Toothpick.openScope("NOTE_SCOPE").getInstance(NoteInteractor::class.java),
        Toothpick.openScope("ROOT_SCOPE").getInstance(TrialInteractor::class.java),
        Toothpick.openScope("ROOT_SCOPE").getInstance(PremiumStatusProvider::class.java),
        Toothpick.openScope("NOTE_SCOPE").getInstance(TranslationService::class.java),
        analyticsInteractor,
        engine)
  }

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    super.onActivityResult(requestCode, resultCode, data)
    // Only request code 3000 refreshes the screen data; every other result is just passed to
    // super.
    if (requestCode == 3000) {
      requestNoteScreen()
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Without this call onCreateOptionsMenu is never invoked for this fragment.
    setHasOptionsMenu(true)
  }

  override fun onCreateOptionsMenu(menu: Menu?, inflater: MenuInflater?) {
    // Only new notes (-7L) get the new_note menu, and nothing is inflated when the inflater is
    // null.
    if (noteId == -7L && inflater != null) {
      inflater.inflate(R.menu.new_note_menu, menu)
    }
    super.onCreateOptionsMenu(menu, inflater)
  }

  override fun onOptionsItemSelected(item: MenuItem?): Boolean {
    if (item != null && item.getItemId() == R.id.new_note) {
      analyticsInteractor.trackSaveButton("New note")
      presenter.openNotesScreen()
      // The cast throws ClassCastException if the host is not NoteWrapperActivity; finishAffinity
      // then closes that activity and the ones below it in the same task.
      ActivityCompat.finishAffinity(context as NoteWrapperActivity)
    }
    return super.onOptionsItemSelected(item)
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // Stores the card transformer's current state so getEditState can reapply it when the view is
    // recreated; clearing the counter and lists then lets the new child cards register and rebuild
    // noteCardObservable.
    presenter.getRestoreInteractor().restoredState = getState().toLong()
    this.childObserverCount = 0
    this.originalObservers.clear()
    this.translateObservers.clear()
  }

  override fun onPause() {
    super.onPause()
    // Pairs with registerCloseReceiver in onResume, so exactly one receiver is registered while
    // the fragment is resumed.
    requireActivity().unregisterReceiver(broadcastReceiver)
  }

  override fun onResume() {
    super.onResume()
    registerCloseReceiver()
    requestNoteScreen()
  }

  private fun registerCloseReceiver() {
    broadcastReceiver = object : BroadcastReceiver() {
      override fun onReceive(context: Context?, intent: Intent?) {
        // Any broadcast with the action "action close dialog" reloads the screen data exactly as
        // requestNoteScreen does.
        presenter.onDataChanged(FirebaseScreenParameter(requireActivity(), "Note", "NoteFragment"))
      }
    }
    val filter: IntentFilter = IntentFilter("action close dialog")
    requireActivity().registerReceiver(broadcastReceiver, filter)
  }

  private fun requestNoteScreen() {
    presenter.onDataChanged(FirebaseScreenParameter(requireActivity(), "Note", "NoteFragment"))
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)
    outState.putLong("note_id_key", noteId)
    // The recognition result is saved only for new notes; an existing note keeps just its id.
    if (presenter.isNewNote()) {
      outState.putParcelable("recognition_result_key", newNoteData)
    }
  }

  override fun addChildObserver(childObserver: ActionObserver) {
    // The count rises even for rejected observers, so reaching 4 does not prove the lists hold two
    // each; the translate check comes first, so an object matching both types goes to
    // translateObservers. Example: two originals and two translates register, the count reaches 4,
    // the group is built and loadNote runs once.
    childObserverCount++
    if (childObserver is TranslateTextObserver && translateObservers.size < 2) {
      translateObservers.add(childObserver)
    } else if (childObserver is OriginalTextObserver && originalObservers.size < 2) {
      originalObservers.add(childObserver)
    }
    // all four cards (two per pager) have registered
    if (childObserverCount == 4) {
      noteCardObservable = TextObserverGroup(originalObservers, translateObservers)
      presenter.loadNote()
    }
  }

  override fun saveNote(keepTranslation: Boolean) {
    // Notes the presenter reports as not editable are never saved; otherwise the translation is
    // made visible unless keepTranslation is true, and the original text is sent with the title
    // for the non-original case.
    if (!presenter.canEditNote()) {
      return
    }
    if (!keepTranslation) {
      noteCardObservable.setTranslateVisible(true)
    }
    presenter.onOriginalTextChanged(getTitleForState(false), noteCardObservable.getOriginalText())
  }

  override fun showSearchEngine(translatedText: String, engine: TranslationEngine) {
    noteCardObservable.setTranslateText(translatedText)
    noteCardObservable.applyEngine(engine)
    // onTranslateShown fires only in fullscreen and only while the translate observer flag is set.
    if (this.presenter.isFullscreen()) {
      if (noteCardObservable.hasTranslateObserverFlag()) {
        noteCardObservable.onTranslateShown()
      }
    }
  }

  /**
   * Returns true only when it consumed the event. In fullscreen, on a tablet or when the original
   * flag is set, it pushes the original text, then either returns the source pager to page 0 or
   * the translate pager to page 1 and leaves fullscreen. Fullscreen on a phone without that flag
   * returns false. Outside fullscreen, new notes are removed and single notes (-4L) return to the
   * OCR preview or navigate back, and false lets the host carry on with its own back handling.
   */
  override fun onBackPressed(): Boolean {
    if (presenter.isFullscreen()) {
      if (DeviceHelper.isTablet() || isOriginalCardChecked()) {
        noteCardObservable.notifyOriginalTextChanged()
        if (presenter.isFullscreenOriginal()) {
          view!!.findViewById<NoteViewPager>(R.id.sourceVP)!!.setCurrentItem(0, false)
          showTranslatedText(noteCardObservable.getFirstTranslateText())
          presenter.setFullscreenFlag(isNoteCardObservableEditing())
          return true
        }
        view!!.findViewById<NoteViewPager>(R.id.translateVP)!!.setCurrentItem(1, false)
        showTranslatedText(noteCardObservable.getSecondTranslateText())
        presenter.exitFullscreen()
        return true
      }
    } else {
      if (noteId == -7L) {
        presenter.removeNote()
        return false
      }
      if (noteId == -4L) {
        if (isFromPreviewOcr) {
          presenter.openOcrPreview()
          return false
        }
        presenter.navigateBack()
        ActivityCompat.finishAffinity(context as NoteWrapperActivity)
      }
    }
    return false
  }

  override fun showState(state: Int, resetTranslate: Boolean, animate: Boolean) {
    // States run from 0 to 7; 0 does nothing and any other value throws IllegalStateException.
    // Only state 2 uses resetTranslate.
    when (state) {
      0 -> {
      }
      1 -> {
        showSourceLoading(animate)
      }
      2 -> {
        showNoteState(resetTranslate, animate)
      }
      3 -> {
        showLoadingState(animate)
      }
      4 -> {
        showSourceState(animate)
      }
      5 -> {
        showTranslateState(animate)
      }
      6 -> {
        showOriginalState(animate)
      }
      7 -> {
        showTranslatedState(animate)
      }
      else -> throw IllegalStateException("showState() not found this state ($state)")
    }
  }

  override fun onEngineSelected(engine: TranslationEngine) {
    presenter.openEngineScreen(engine)
  }

  private fun showLoadingState(state: Boolean) {
    if (noteCardObservable.hasTranslateObserverFlag()) {
      noteCardObservable.onTranslateShown()
    }
    enableSwipe()
    notesCardProvider.transformCard(0, 1, -1)
  }

  private fun showSourceLoading(show: Boolean) {
    // Both pagers stay hidden until showOriginalState or showTranslatedState makes them visible
    // again.
    view!!.findViewById<NoteViewPager>(R.id.sourceVP)!!.setVisible(false)
    view!!.findViewById<NoteViewPager>(R.id.translateVP)!!.setVisible(false)
  }

  private fun showNoteState(resetTranslate: Boolean, show: Boolean) {
    // Card 0 animates only when the source pager is already visible, so there is no animation
    // right after showSourceLoading hid it.
    changeCardState(0, 0, view!!.findViewById<NoteViewPager>(R.id.sourceVP)!!.getVisibility() == View.VISIBLE)
    enableSwipe()
    if (resetTranslate) {
      noteCardObservable.onTranslateHidden()
    }
  }

  private fun showSourceState(state: Boolean) {
    // Swipe stays enabled when the translation card was touched last or the translate observer
    // flag is set.
    if (lastTouchSource == 0) {
      if (!noteCardObservable.hasTranslateObserverFlag()) {
        disableSwipe()
      }
    }
    analyticsInteractor.trackOriginalTextEditorScreen()
    // Card 0 moves to state 2 here; showTranslateState moves card 1 to state 2 instead.
    changeCardState(0, 2, true)
    noteCardObservable.onOriginalAccepted()
  }

  private fun showTranslateState(state: Boolean) {
    disableSwipe()
    analyticsInteractor.trackTranslatedTextEditorScreen()
    changeCardState(1, 2, true)
    noteCardObservable.onOriginalRejected()
  }

  private fun showOriginalState(state: Boolean) {
    analyticsInteractor.trackOriginalTextEditorScreen()
    // When the presenter is restoring, a saved edit state of 1 or 2 is applied to card 0 and any
    // other value applies nothing. Example: the view was destroyed while getState returned 2, so
    // restoredState is 2 and transformCard(0, 2, 2) runs. Without a restore, an active translate
    // flag resets the transformer.
    if (isPresenterNoteActive() && getEditState() != -1) {
      if (getEditState() == 1) {
        notesCardProvider.transformCard(0, 1, getEditState())
      } else if (getEditState() == 2) {
        notesCardProvider.transformCard(0, 2, getEditState())
      }
    } else if (isNoteCardObservableEditing()) {
      notesCardProvider.reset()
    }
    view!!.findViewById<NoteViewPager>(R.id.sourceVP)!!.setVisible(true)
    view!!.findViewById<NoteViewPager>(R.id.translateVP)!!.setVisible(true)
  }

  private fun showTranslatedState(state: Boolean) {
    analyticsInteractor.trackTranslatedTextEditorScreen()
    // Same restore as showOriginalState, but without the reset branch when no restore is pending.
    if (isPresenterNoteActive() && getEditState() != -1) {
      if (getEditState() == 1) {
        notesCardProvider.transformCard(0, 1, getEditState())
      } else if (getEditState() == 2) {
        notesCardProvider.transformCard(0, 2, getEditState())
      }
    }
    view!!.findViewById<NoteViewPager>(R.id.sourceVP)!!.setVisible(true)
    view!!.findViewById<NoteViewPager>(R.id.translateVP)!!.setVisible(true)
  }

  private fun isOriginalCardChecked(): Boolean {
    return noteCardObservable.hasOriginalObserverFlag()
  }

  private fun isNoteCardObservableEditing(): Boolean {
    return noteCardObservable.hasTranslateObserverFlag()
  }

  private fun isPresenterNoteActive(): Boolean {
    return presenter.isInRestoreState(this)
  }

  private fun getEditState(): Int {
    // restoredState is stored as a Long and narrowed back to Int here.
    return presenter.getRestoreInteractor().restoredState.toInt()
  }

  override fun applyOriginalText(text: String) {
    noteCardObservable.setOriginalText(text)
    presenter.applyOriginalText(text)

    // The original text goes to the clipboard only while there is no translation text yet.
    if (noteCardObservable.getTranslateText().isEmpty()) {
      ClipboardHelper(requireContext()).copyText(text)
    }
  }

  override fun applyTranslatedText(text: String) {
    noteCardObservable.setTranslateText(text)
    presenter.applyTranslatedText(text)
  }

  override fun getOriginalText(): String {
    return noteCardObservable.getOriginalText()
  }

  override fun showEmptyState() {
    // Phones also paint the toolbar with the primary color; the cast to AppCompatActivity throws
    // if the host is not one, and navigation clicks go to presenter.onBackPressed.
    view!!.findViewById<Toolbar>(R.id.toolbarNote)!!.setVisible(true)
    if (!DeviceHelper.isTablet()) {
      view!!.findViewById<Toolbar>(R.id.toolbarNote)!!
          .setBackgroundColor(requireContext().resources.getColor(R.color.colorPrimary))
    }
    view!!.findViewById<Toolbar>(R.id.toolbarNote)!!.setNavigationIcon(R.drawable.ic_arrow_back)
    view!!.findViewById<Toolbar>(R.id.toolbarNote)!!.setTitle(requireContext().resources.getString(R.string.new_note_title))
    view!!.findViewById<Toolbar>(R.id.toolbarNote)!!.setTitleTextColor(requireContext().resources.getColor(R.color.color_white))
    (activity as AppCompatActivity).setSupportActionBar(view!!.findViewById<Toolbar>(R.id.toolbarNote)!!)
    view!!.findViewById<Toolbar>(R.id.toolbarNote)!!.setNavigationOnClickListener(object : View.OnClickListener {
      override fun onClick(v: View?) {
        presenter.onBackPressed()
      }
    })
  }

  override fun exitFullscreen() {
    presenter.setFullscreenFlag(isNoteCardObservableEditing())
  }

  override fun finishFullscreen() {
    presenter.exitFullscreen()
  }

  override fun onRtrSdkClick() {
    presenter.openRtrPromo()
  }

  override fun onRemoveNoteClick() {
    presenter.openConfirmDialog()
  }

  private fun updateToolbarForActivity(show: Boolean) {
    // Does nothing for new notes or when not hosted by NotesActivity; phones also refresh the
    // notes title before the home mode is set.
    if (presenter.isNewNote() || context !is NotesActivity) {
      return
    }
    if (!DeviceHelper.isTablet()) {
      (context as NotesActivity).refreshIfNotesTitle()
    }
    (context as NotesActivity).setHomeMode(show)
  }

  override fun openOriginalLanguage() {
    presenter.openOriginalLanguageOptions()
  }

  override fun openTranslatedLanguage() {
    presenter.openTranslatedLanguageOptions()
  }

  override fun changeLanguageSource(languageName: TextGrabberLanguage, shouldSave: Boolean) {
    // The note is saved again with the translation visible only when translation text exists and
    // shouldSave is true; showLanguage does the same without the shouldSave check.
    if (noteCardObservable.getTranslateText().length > 0 && shouldSave) {
      noteCardObservable.setTranslateVisible(true)
      presenter.onOriginalTextChanged(getTitleForState(false), noteCardObservable.getOriginalText())
    }
    noteCardObservable.setSourceDirectionName(languageName.getName(context))
  }

  override fun showLanguage(languageName: TextGrabberLanguage) {
    if (noteCardObservable.getTranslateText().length > 0) {
      noteCardObservable.setTranslateVisible(true)
      presenter.onOriginalTextChanged(getTitleForState(false), noteCardObservable.getOriginalText())
    }
    noteCardObservable.setTargetDirectionName(languageName.getName(context))
  }

  override fun onTouchCard(view: View, event: MotionEvent?, isTranslate: Boolean): Boolean {
    lastTouchSource = 0
    // Events are not fed to the detector while the original card is fullscreen. The result is true
    // only when isTranslate is true and the presenter cannot translate; isTranslate false always
    // gives false.
    if (!presenter.isFullscreenOriginal()) {
      gestureOriginalDetector.onTouchEvent(event)
    }
    return !(!isTranslate || presenter.canTranslate())
  }

  override fun onTouchEvent(view: View, event: MotionEvent?): Boolean {
    lastTouchSource = 1
    // Never consumes the event; the detector is skipped while the translation is fullscreen.
    if (!presenter.isFullscreenTranslate()) {
      gestureTranslateDetector.onTouchEvent(event)
    }
    return false
  }

  override fun onDown(e: MotionEvent): Boolean {
    return false
  }

  override fun onShowPress(e: MotionEvent) {
  }

  override fun onSingleTapUp(e: MotionEvent): Boolean {
    // Outside fullscreen a tap checks both cards and reports the last touched card; in fullscreen
    // it is left unhandled.
    if (!presenter.isFullscreen()) {
      showNoteCards()
      presenter.onTouchCard(lastTouchSource)
      return true
    }
    return false
  }

  override fun onScroll(
      e1: MotionEvent?,
      e2: MotionEvent,
      distanceX: Float,
      distanceY: Float
  ): Boolean {
    // Reports every scroll as handled without acting on it; onFling does the same for flings.
    return true
  }

  override fun onLongPress(e: MotionEvent) {
  }

  override fun onFling(
      e1: MotionEvent?,
      e2: MotionEvent,
      velocityX: Float,
      velocityY: Float
  ): Boolean {
    return true
  }

  private fun formatDate(time: Date): String {
    // Day as two digits, full month name in the default locale, four-digit year; a new formatter
    // is built on each call.
    return SimpleDateFormat("dd MMMM yyyy").format(time)
  }

  override fun showDate(time: Date) {
    // Only tablets and new notes update the toolbar: new notes get a back arrow, others the list
    // icon. Navigation always goes back and also finishes the task affinity for single notes.
    if (DeviceHelper.isTablet() || presenter.isNewNote()) {
      view!!.findViewById<Toolbar>(R.id.toolbarNote)!!.setNavigationIcon(if (noteId == -7L)
        R.drawable.ic_arrow_back
      else
        R.drawable.ic_notes_list_white)
      view!!.findViewById<Toolbar>(R.id.toolbarNote)!!.setTitle(formatDate(time))
      view!!.findViewById<Toolbar>(R.id.toolbarNote)!!
          .setTitleTextColor(resources.getColor(R.color.color_white))
      view!!.findViewById<Toolbar>(R.id.toolbarNote)!!
          .setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
              presenter.navigateBack()
              if (noteId == -4L) {
                ActivityCompat.finishAffinity(context as NoteWrapperActivity)
              }
            }
          })
    }
  }

  private fun enableSwipe() {
    view!!.findViewById<NoteViewPager>(R.id.sourceVP)!!.enableSwipe()
    view!!.findViewById<NoteViewPager>(R.id.translateVP)!!.enableSwipe()
  }

  private fun disableSwipe() {
    view!!.findViewById<NoteViewPager>(R.id.sourceVP)!!.disableSwipe()
    view!!.findViewById<NoteViewPager>(R.id.translateVP)!!.disableSwipe()
  }

  private fun getTitleForState(isOriginal: Boolean): String {
    // Order matters: the fullscreen checks win over the note kind. Example: a fullscreen new note
    // with isOriginal false gives "Translated text editor", not "New note".
    return when {
      presenter.isFullscreen() && isOriginal -> {
        "Original text editor"
      }
      presenter.isFullscreen() && !isOriginal -> {
        "Translated text editor"
      }
      noteId == -7L -> {
        "New note"
      }
      DeviceHelper.isTablet() -> {
        "Note"
      }
      else -> {
        "Notes"
      }
    }
  }

  override fun shareText(isOriginal: Boolean, text: String) {
    analyticsInteractor.trackShareButton(getTitleForState(isOriginal))
    presenter.shareText(text)
  }

  override fun showProgress() {
    // Reloads the notes list only when the host is NotesActivity and its list fragment is a
    // NotesListFragment; otherwise it does nothing.
    if (context is NotesActivity) {
      val fragment: BaseFragment? = (context as NotesActivity).getListFragment()
      if (fragment != null && fragment is NotesListFragment) {
        fragment.presenter.reload()
      }
    }
  }

  override fun hideProgress() {
    view!!.findViewById<Toolbar>(R.id.toolbarNote)!!.setVisible(false)
  }

  private fun createCardsPage(requestCode: Int): List<BaseFragment> {
    // Page 0 builds an original card with secondary false and a translate card with true; page 1
    // flips both flags.
    val secondary: Boolean = requestCode != 0
    val showCloseAlerDialog: Boolean = presenter.isNewNote()
    val note: NoteOriginalFragment = NoteOriginalFragment.newInstance(secondary, showCloseAlerDialog)
    val translate: TranslateNoteFragment = TranslateNoteFragment.newInstance(requestCode == 0)
    return listOf(note, translate)
  }

  override fun onStart() {
    super.onStart()
    presenter.onStart()
  }

  override fun showTranslatedText(text: String) {
    this.noteCardObservable.setTranslateText(text)
  }

  override fun showMessage(text: String) {
    this.noteCardObservable.setOriginalText(text)
  }

  override fun setLoading(isLact: Boolean) {
    this.noteCardObservable.setTranslateEnabled(isLact)
  }

  fun setEnabled(enabled: Boolean) {
    // Ignored until the presenter reports it is attached, which also guards against
    // noteCardObservable not being built yet.
    if (!presenter.isAttached()) {
      return
    }
    this.noteCardObservable.setOriginalVisible(enabled)
  }

  override fun setEditMode(editing: Boolean) {
    // The toolbar home mode gets the inverse of editing. Leaving edit mode disables swipe unless
    // the original card was touched last and the translate flag is set; entering edit mode always
    // enables it. Example: editing false and lastTouchSource 1 disables swipe.
    updateToolbarForActivity(!editing)
    if (!editing) {
      if (lastTouchSource != 0) {
        disableSwipe()
        return
      }
      if (!noteCardObservable.hasTranslateObserverFlag()) {
        disableSwipe()
        return
      }
    }
    enableSwipe()
  }

  override fun showTranslateMessage(enabled: Boolean) {
    noteCardObservable.setTranslateVisible(enabled)
    val snackbar: Snackbar = Snackbar.make(view!!.findViewById<ConstraintLayout>(R.id.mainCL)!!, R.string.error_network, Snackbar.LENGTH_LONG)
    snackbar.setActionTextColor(requireContext().resources.getColor(R.color.colorPrimary))
    // Overrides LENGTH_LONG with 1000 ms; Retry saves the note again.
    snackbar.setDuration(1000)
    snackbar.setAction(R.string.retry, object : View.OnClickListener {
      override fun onClick(v: View?) {
        saveNote()
      }
    })
    snackbar.show()
  }

  override fun setToolbarVisible(visible: Boolean) {
    // On phones the toolbar changes only for new notes; tablets always apply it, and a missing
    // view or toolbar is skipped.
    if (!DeviceHelper.isTablet()) {
      if (DeviceHelper.isTablet()) {
        return
      }
      if (!presenter.isNewNote()) {
        return
      }
    }
    view?.findViewById<Toolbar>(R.id.toolbarNote)?.setVisible(visible)
  }

  override fun setTranslateEditing(editing: Boolean) {
    // Index 1 is the translate card and index 0 the original; leaving edit mode hides the keyboard
    // before the text change is pushed.
    noteCardObservable.setCheckedExclusive(1, editing)
    if (!editing) {
      AppListUtils.hideKeyboard(view)
      noteCardObservable.notifyOriginalTextChanged()
    }
  }

  override fun setOriginalEditing(editing: Boolean) {
    noteCardObservable.setCheckedExclusive(0, editing)
    if (!editing) {
      AppListUtils.hideKeyboard(view)
      noteCardObservable.onTranslateAccepted()
    }
  }

  fun changeCardState(card: Int, state: Int, animate: Boolean) {
    // Always passes -1 as the last argument, so only card, state and animate vary between callers.
    notesCardProvider.transformCardAnimated(card, state, animate, -1)
  }

  override fun onNegativeClick(type: Int) {
  }

  override fun onPositiveClick(type: Int) {
    // Only dialog type 1 deletes the note; other types are ignored.
    if (type == 1) {
      analyticsInteractor.trackDeleteButton(getTitleForState(true), 1)
      presenter.removeNote()
      AppListUtils.hideKeyboard(activity?.currentFocus)
    }
  }

  override fun getState(): Int {
    // The same value is saved in onDestroyView for getEditState.
    return notesCardProvider.getCurrentState(-1)
  }

  private fun setupPagers() {
    view!!.findViewById<NoteViewPager>(R.id.sourceVP)!!.setAdapter(sourceAdapter)
    view!!.findViewById<NoteViewPager>(R.id.translateVP)!!.setAdapter(translateAdapter)
    // The source pager starts on its original card and the translate pager on its translate card;
    // onBackPressed returns the pagers to these same pages.
    view!!.findViewById<NoteViewPager>(R.id.sourceVP)!!.setCurrentItem(0)
    view!!.findViewById<NoteViewPager>(R.id.translateVP)!!.setCurrentItem(1)
  }

  private fun showNoteCards() {
    // The translate card is checked before the original.
    noteCardObservable.setCheckedAt(1, true)
    noteCardObservable.setCheckedAt(0, true)
  }

  companion object {
    /**
     * Calling newInstance() with no arguments resolves here, giving a new note (-7L); the
     * recognition result is stored only when non-null.
     */
    fun newInstance(
        noteId: Long = -7L,
        newNoteData: NewNoteData? = null
    ): NoteFragment {
      val fragment = NoteFragment()
      val bundle = Bundle()
      bundle.putLong("note_id_key", noteId)
      if (newNoteData != null) {
        bundle.putParcelable("recognition_result_key", newNoteData)
      }
      fragment.arguments = bundle
      return fragment
    }

    /**
     * Builds a single-note fragment (default -4L) that also carries the translation engine id and
     * whether it was opened from the OCR preview.
     */
    fun newInstance(
        noteId: Long = -4L,
        isSingleNote: Boolean,
        translateEngine: Int,
        isFromPreviewOcr: Boolean
    ): NoteFragment {
      val fragment = NoteFragment()
      val bundle = Bundle()
      bundle.putLong("note_id_key", noteId)
      bundle.putBoolean("is_single_note_key", isSingleNote)
      bundle.putInt("translate_engine", translateEngine)
      bundle.putBoolean("IS_FROM_PREVIEW_OCR", isFromPreviewOcr)
      fragment.arguments = bundle
      return fragment
    }
  }
}
