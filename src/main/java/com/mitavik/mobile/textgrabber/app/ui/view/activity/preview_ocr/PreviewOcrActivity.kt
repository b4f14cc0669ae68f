/*
 * Shows a captured image with its OCR-recognized text drawn over it, and lets the user switch to a
 * translated overlay, change the translation languages, tap words to edit them and save the result
 * as a note. The activity is a passive view for PreviewOcrPresenter, which is built from the
 * intent's image URI and recognition result and then drives the screen through the view callbacks
 * (showImage, updateTextLayout, showPreviewText, showTranslationPanel and others). Lifecycle order
 * matters: onResume registers a broadcast receiver and logs the screen, onResumeFragments attaches
 * the navigator, and onPause undoes both. Two pieces of state are shared across methods:
 * targetView, the menu's done view, which is resolved only after the menu is inflated, and
 * editWord, the last tapped word, which is used to detect a second tap.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.activity.preview_ocr

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.Snackbar
import android.view.Menu
import android.view.MotionEvent
import android.view.View
import android.view.ViewStub
import android.widget.TextView

import android.support.v4.graphics.drawable.DrawableCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.mitavik.mobile.textgrabber.app.App
import com.mitavik.mobile.textgrabber.app.interactor.recognize.ocr.OcrRecognitionResult
import com.mitavik.mobile.textgrabber.app.ui.manager.preview_ocr.OnZoomTouchListener
import ru.terrakok.cicerone.Navigator
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter

import kotlinx.android.synthetic.main.preview_ocr_activity.*

import unnamed.R
import unnamed.LanguageSelection
import unnamed.TranslationEngine
import unnamed.RecognizedLine
import unnamed.ScreenFactory
import com.sylavan.twinkle.utils.ViewUtils
import unnamed.HintOverlay
import unnamed.PreviewOcrPresenter
import unnamed.PreviewOcrView
import unnamed.BasePermissionActivity
import unnamed.BasePermissionsFragment
import unnamed.EditWord
import unnamed.TouchListenerAdapter
import unnamed.PreviewOcrData
import unnamed.ConfirmDialogFragment
import unnamed.EditWordDialogFragment
import unnamed.HandlerUtils
import unnamed.Logger
import toothpick.Toothpick
import unnamed.FirebaseScreenParameter
import unnamed.BitmapTarget

class PreviewOcrActivity : BasePermissionActivity(), PreviewOcrView,
    ConfirmDialogFragment.ConfirmDialogListener,
    BitmapTarget.BitmapCallback {

    private val layoutRes = R.layout.preview_ocr_activity

    /**
     * The JVM getter name is set explicitly so the generated accessor has a fixed name.
     */
    @InjectPresenter
    @get:JvmName("getPreviewOcrPresenter")
    lateinit var presenter: PreviewOcrPresenter
    /**
     * Moxy calls this to create the presenter. It also seeds the presenter with the image and OCR
     * data, so both intent extras must be present; the non-null assertions throw otherwise.
     */
    @Suppress("unused")
    @ProvidePresenter
    fun initPresenter(): PreviewOcrPresenter {
        // The presenter comes from the "NOTE_SCOPE" Toothpick scope rather than being constructed
        // here, so its dependencies are resolved by that scope.
        presenter = Toothpick.openScope("NOTE_SCOPE")
            .getInstance(PreviewOcrPresenter::class.java)

        val imageUri = intent.getStringExtra("IMAGE_URI")
        val recognitionResult = intent.getParcelableExtra<OcrRecognitionResult>("RECOGNITION_RESULT")!!

        presenter.onImageReceived(imageUri!!, recognitionResult)
        return presenter
    }

    /**
     * A single dialog instance is reused for every word edit; onTouch checks the fragment list so
     * it is not shown twice.
     */
    private lateinit var editWordDialogFragment: EditWordDialogFragment
    /**
     * This is replaced on every onResume and unregistered in onPause, so each register call is
     * paired with exactly one unregister.
     */
    private lateinit var broadcastReceiver: BroadcastReceiver

    /**
     * This is created lazily on the first onResumeFragments and then reused each time the
     * navigator is re-attached.
     */
    private val navigator: Navigator by lazy {
        ScreenFactory.create(this)
    }

    /**
     * This is lazy because the zoom view only exists after setContentView in onCreate.
     */
    private val zoomOnTouchListener: OnZoomTouchListener by lazy {
        OnZoomTouchListener(activityPreviewOcrZoomView)
    }

    private var snackbar: Snackbar? = null
    private var saveHintPopup: HintOverlay? = null
    private var targetView: View? = null

    /**
     * Holds the word from the previous tap. A later tap that yields an equal word opens the edit
     * dialog; hideTranslationPanel and a shown dialog reset it to null.
     */
    var editWord: EditWord? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)

        // This is created before the listeners are set up, because onTouch can reference it as
        // soon as touches arrive.
        editWordDialogFragment = EditWordDialogFragment()

        setupListeners()
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.menu_preview_ocr, menu)

        // The lookup is posted so it runs after the menu has been turned into views. The inner
        // post then waits one more pass before touching the view, and the !! assertions throw if
        // the view is still missing.
        Handler().post {
            targetView = findViewById(R.id.new_note_done)
            targetView!!.post {
                setEditable(true)
                targetView!!.setOnClickListener {
                    presenter.onSaveNote()
                }
                (targetView as TextView)
                    .setTextColor(resources.getColorStateList(R.color.color_text_white_disabled))
                presenter.showOnboardingIfNeeded()
            }
        }

        return true
    }

    override fun onDestroy() {
        // This dismisses the indefinite error snackbar from showError so it does not outlive the
        // activity.
        snackbar?.dismiss()
        super.onDestroy()
    }

    override fun onPause() {
        unregisterReceiver(broadcastReceiver)
        // The navigator is detached while paused and re-attached in onResumeFragments, so
        // navigation commands issued meanwhile do not reach this activity.
        App.Companion.getNavigatorHolder().removeNavigator()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        registerCloseReceiver()
        presenter.showSaveHintIfSaved()
        presenter.subscribePremium()
        trackScreen()
    }

    override fun onResumeFragments() {
        super.onResumeFragments()
        App.Companion.getNavigatorHolder().setNavigator(navigator)
    }

    /**
     * This screen hosts no permission fragment, so the base class always gets null here.
     */
    override fun getCurrentFragment(): BasePermissionsFragment? {
        return null
    }

    private fun setupListeners() {
        setupTranslationSwitch()

        // The language controls start hidden, which by the inverse rule in setLanguagesVisibility
        // leaves the translate button visible.
        setLanguagesVisibility(false)

        activityPreviewOcrZoomView.setOnTouchListener(TouchListenerAdapter(::onTouch))

        activityPreviewOcrTranslateButton.setOnClickListener {
            presenter.onTranslateClick()
        }
        activityPreviewOcrSourceLanguageTV.setOnClickListener {
            presenter.openSourceLanguageDialog()
        }
        activityPreviewOcrTargetLanguageTV.setOnClickListener {
            presenter.openTargetLanguageDialog()
        }
        // The translate button starts without its progress indicator.
        setLoading(false)
    }

    private fun setupTranslationSwitch() {
        val textColorAccent = resources.getColor(R.color.colorAccent)
        val titleColorPrimary = resources.getColor(R.color.colorTitle)
        // State lists match the first entry that fits: a checked switch gets the accent color, and
        // the empty state set catches every other case and gets the title color.
        val swState = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_checked),
                intArrayOf()
            ),
            intArrayOf(
                textColorAccent,
                titleColorPrimary
            )
        )
        DrawableCompat.setTintList(activityPreviewOcrTranslationSC.trackDrawable!!, swState)
        // Toggling the switch only notifies the presenter; the panel views change later, when the
        // presenter calls showTranslationPanel or hideTranslationPanel.
        activityPreviewOcrTranslationSC.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                presenter.onPreviewShown()
            } else {
                presenter.onPreviewHidden()
            }
        }
    }

    /**
     * This hides both overlays so the callers below can show exactly one of them.
     */
    private fun hideTexts() {
        activityPreviewOcrZoomView.originalTIV.visibility = View.INVISIBLE
        activityPreviewOcrZoomView.translatedTIV.visibility = View.INVISIBLE
    }

    private fun trackScreen() {
        presenter.onAnalyticsEvent(
            FirebaseScreenParameter(
                this,
                "Preview",
                "PreviewOcrActivity"
            )
        )
    }

    /**
     * The tap point is reset before the edit is applied so the old tap does not select a word
     * again; the presenter then restores the original-text state.
     */
    private fun onWordEdited(editWord: EditWord) {
        zoomOnTouchListener.resetTapPoint()
        activityPreviewOcrZoomView.applyEdit(editWord)
        presenter.onRestoreOriginal()
    }

    override fun showTranslationPanel() {
        hideTexts()
        setLanguagesVisibility(true)
        // Setting the switch fires its change listener, which calls presenter.onPreviewShown
        // again.
        activityPreviewOcrTranslationSC.isChecked = true
        activityPreviewOcrZoomView.translatedTIV.visibility = View.VISIBLE
    }

    override fun hideTranslationPanel() {
        hideTexts()
        activityPreviewOcrTranslationSC.isChecked = false
        // The click point and editWord are cleared so a tap made in translation mode cannot count
        // as the first tap of an edit.
        activityPreviewOcrZoomView.resetClickPoint()
        editWord = null
        activityPreviewOcrZoomView.originalTIV.visibility = View.VISIBLE
    }

    override fun showPreviewText(
        lines: MutableList<RecognizedLine>,
        engine: TranslationEngine,
        originWidth: Int,
        originHeight: Int
    ) {
        // Translated lines go to translatedTIV, scaled against the original image size;
        // updateTextLayout does the same for originalTIV.
        activityPreviewOcrZoomView.translatedTIV.setLinesWithSize(
            lines,
            originWidth,
            originHeight,
            1
        )
        setTranslateEngineIcon(engine)
    }

    override fun clearTranslations() {
        // The toolbar is shown, installed as the action bar and given a back icon that routes to
        // the presenter.
        activityPreviewOcrToolbar.run {
            ViewUtils.setVisible(this, true)
            setNavigationIcon(R.drawable.ic_back)
            setSupportActionBar(this)
            setTitleTextColor(resources.getColor(R.color.textColorGrayBright))
            setNavigationOnClickListener {
                presenter.onCloseClicked()
            }
        }

        supportActionBar?.title = resources.getString(R.string.preview_ocr_title)
    }

    override fun updateTextLayout(lines: MutableList<RecognizedLine>, originWidth: Int, originHeight: Int) {
        activityPreviewOcrZoomView.originalTIV.setLinesWithSize(
            lines,
            originWidth,
            originHeight,
            0
        )
    }

    override fun showImage(imageUri: Uri) {
        progressBar.visibility = View.VISIBLE
        val target = BitmapTarget(activityPreviewOcrZoomView.imageView, this)

        // Both memory and disk caching are skipped, so every call decodes the image from the URI
        // again. The bitmap arrives through BitmapTarget in onBitmapReady.
        Glide
            .with(this)
            .asBitmap()
            .load(imageUri)
            .apply(RequestOptions().skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).fitCenter())
            .into(target)
    }

    override fun onBitmapReady(bitmap: Bitmap?) {
        // A null bitmap leaves the progress bar visible and never reports a size to the presenter.
        if (bitmap != null) {
            progressBar.visibility = View.INVISIBLE

            activityPreviewOcrZoomView.imageView.setImageBitmap(bitmap)
            // The presenter receives the decoded bitmap size, which is the size it needs to lay
            // out the text overlays.
            presenter.onSizeChanged(bitmap.width, bitmap.height)
        }
    }

    override fun showDirection(direction: LanguageSelection.LanguagePair) {
        var sourceLanguage = direction.source.getShortName(this)
        var targetLanguage = direction.target.getShortName(this)
        // Short names are cut to two characters; for example "eng" becomes "en", while "de" is
        // kept as it is.
        if (sourceLanguage.length > 2) {
            sourceLanguage = sourceLanguage.substring(0, 2)
        }
        if (targetLanguage.length > 2) {
            targetLanguage = targetLanguage.substring(0, 2)
        }
        activityPreviewOcrSourceLanguageTV.let {
            // The text is only assigned when it differs, which avoids needless relayouts on
            // repeated calls.
            if (it.text != sourceLanguage) {
                it.text = sourceLanguage
            }
        }
        activityPreviewOcrTargetLanguageTV.let {
            if (it.text != targetLanguage) {
                it.text = targetLanguage
            }
        }
    }

    override fun setLoading(loading: Boolean) {
        if (loading) {
            activityPreviewOcrTranslateButton.showProgress()
        } else {
            activityPreviewOcrTranslateButton.hideProgress()
        }
    }

    override fun showSaveHint() {
        // Nothing happens if the menu view has not been resolved yet.
        targetView?.let {
            (it as TextView).setText(R.string.preview_ocr_saved)
        }
    }

    override fun showOnboarding() {
        // This inflates the save-hint stub and anchors a HintOverlay to the done view, using its
        // window x coordinate and its top. It needs targetView to be set first, which is why
        // onCreateOptionsMenu triggers the onboarding check only after resolving it.
        targetView?.let {
            (findViewById<View>(R.id.activityPreviewOcrSaveHintViewStub) as ViewStub).inflate()

            (findViewById<View>(R.id.activityPreviewOcrSaveHintViewStubId) as ConstraintLayout).let { root ->
                val locations = intArrayOf(0, 0)
                it.getLocationInWindow(locations)

                saveHintPopup =
                        HintOverlay(
                            root, it,
                            locations[0],
                            it.top,
                            resources.getString(R.string.ocr_preview_hint_title),
                            resources.getString(R.string.ocr_preview_hint_message)
                        )
                saveHintPopup?.show()
            }
        }
    }

    override fun setEditable(editable: Boolean) {
        targetView?.let {
            if (it is TextView) {
                it.isEnabled = editable
            }
            it.isEnabled = editable
        }
    }

    override fun showError() {
        setLoading(false)
        activityPreviewOcrTranslateButton.visibility = View.INVISIBLE
        // The snackbar stays until it is acted on. Its retry action repeats the translate request,
        // and the reference is kept so onDestroy can dismiss it.
        val snackbar = Snackbar.make(
            activityPreviewOcrContainer,
            R.string.message_translation_error,
            Snackbar.LENGTH_INDEFINITE
        )

        snackbar.setActionTextColor(resources.getColor(R.color.colorTitle))
        snackbar.setAction(R.string.translator_try_again) {
            presenter.onTranslateClick()
        }
        snackbar.show()
        this.snackbar = snackbar
    }

    /**
     * Enabling shows the language controls and, by the inverse rule, hides the translate button;
     * disabling does the reverse.
     */
    override fun setTranslateButtonEnabled(enabled: Boolean) {
        setLanguagesVisibility(enabled)
    }

    override fun onBackPressed() {
        // Back navigation is delegated to the presenter and does not call super, so the activity
        // only finishes if the presenter navigates away.
        presenter.onBackPressed()
    }

    /**
     * The zoom listener always handles the event first. A tap is only acted on while the original
     * text is visible, and the word check runs 200 ms later so the zoom view has resolved which
     * word was tapped.
     */
    private fun onTouch(v: View, event: MotionEvent): Boolean {
        Logger.debug("PreviewOcrActivity", "onTouch")
        val consumedEvent = zoomOnTouchListener.onTouchEvent(event)

        val consumeTap = zoomOnTouchListener.consumeTap
        // react to a tap only while the original text is shown
        if (activityPreviewOcrZoomView.originalTIV.visibility == View.VISIBLE && consumeTap) {
            HandlerUtils.postDelayed(Handler(), Runnable {
                val word = activityPreviewOcrZoomView.editWord
                Logger.debug("PreviewOcrActivity", "word to edit $word")
                // a second tap on the same word opens the edit dialog
                if (editWord == word && editWord != null) {
                    editWordDialogFragment.setEditedWord(word)
                    val supportFragmentManager = supportFragmentManager
                    if (!supportFragmentManager.fragments.contains(editWordDialogFragment)) {
                        editWordDialogFragment.show(supportFragmentManager, "EditWordDialogFragment")
                        editWord = null
                    }
                } else {
                    // if not, just store the last tapped word
                    editWord = word
                }
            }, 200L)
        }
        return consumedEvent
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request codes: 2000 is a language choice (direction defaults to -1 when absent), 3000
        // only logs the screen again, 2003 saves on success, and 2004 carries an edited word
        // regardless of the result code.
        when (requestCode) {
            2000 -> {
                if (resultCode == Activity.RESULT_OK && data != null) {
                    val direction =
                        data.getIntExtra("dialog_direction_key", -1)

                    val languageName =
                        data.getStringExtra("dialog_language_name")

                    presenter.onLanguageSelected(direction, languageName)
                }
            }
            3000 -> {
                trackScreen()
            }
            2003 -> {
                if (resultCode == Activity.RESULT_OK) {
                    presenter.onSaveNote()
                }
            }
            2004 -> {
                if (data != null) {
                    val value = data.getStringExtra("VALUE")
                    val startIndex = data.getIntExtra("START_INDEX", 0)
                    val endIndex = data.getIntExtra("END_INDEX", 0)
                    val rowNumber = data.getIntExtra("ROW_NUMBER", 0)

                    // Missing index or row extras default to 0.
                    val editWord = EditWord(value, startIndex, endIndex, rowNumber)
                    onWordEdited(editWord)
                }
            }
        }
    }

    private fun setLanguagesVisibility(visible: Boolean) {
        val visibility = if (visible) View.VISIBLE else View.INVISIBLE
        activityPreviewOcrShowTranslationTV.visibility = visibility
        activityPreviewOcrTranslationBackgroundView.visibility = visibility
        activityPreviewOcrTranslationSC.visibility = visibility
        activityPreviewOcrTranslateEngineIV.visibility = visibility
        // INVISIBLE is 4 and VISIBLE is 0, so 4 - 0 gives 4 and 4 - 4 gives 0. The translate
        // button is therefore always the opposite of the language controls.
        activityPreviewOcrTranslateButton.visibility = View.INVISIBLE - visibility
    }

    private fun registerCloseReceiver() {
        // Each broadcast of "action close dialog" only logs the screen view again.
        broadcastReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                trackScreen()
            }
        }
        registerReceiver(broadcastReceiver, IntentFilter("action close dialog"))
    }

    override fun onNegativeClick(requestCode: Int) {
        trackScreen()
    }

    /**
     * Only request code 1 is expected, and it opens the notes screen; the screen is logged again
     * on every path.
     */
    override fun onPositiveClick(requestCode: Int) {
        when (requestCode) {
            1 -> {
                presenter.openNotesScreen()
            }
            else -> {
                Logger.warning("PreviewOcrActivity", "Unexpected confirmation dialog")
            }
        }
        trackScreen()
    }

    private fun setTranslateEngineIcon(engine: TranslationEngine) {
        // Only GOOGLE and BING get a logo. Any other engine hides the icon and clears it with
        // resource id 0.
        when (engine) {
            TranslationEngine.GOOGLE -> {
                ViewUtils.setVisible(activityPreviewOcrTranslateEngineIV, true)
                activityPreviewOcrTranslateEngineIV.setImageResource(R.drawable.ic_google_logo)
            }
            TranslationEngine.BING -> {
                ViewUtils.setVisible(activityPreviewOcrTranslateEngineIV, true)
                activityPreviewOcrTranslateEngineIV.setImageResource(R.drawable.ic_microsoft_logo)
            }
            else -> {
                ViewUtils.setVisible(activityPreviewOcrTranslateEngineIV, false)
                activityPreviewOcrTranslateEngineIV.setImageResource(0)
            }
        }
    }

    companion object {
        /**
         * These extra keys must match the ones read in initPresenter.
         */
        fun newIntent(context: Context, data: PreviewOcrData): Intent {
            val intent = Intent(context, PreviewOcrActivity::class.java)

            intent.putExtra("IMAGE_URI", data.imageUri)
            intent.putExtra("RECOGNITION_RESULT", data.recognitionResult)

            return intent
        }
    }
}
