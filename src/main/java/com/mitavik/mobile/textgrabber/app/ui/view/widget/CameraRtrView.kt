/*
 * Wraps an inflated layout in this frame and switches it among three display states: idle,
 * recognition and preview. Each state sets colors and which controls are visible. Button clicks
 * and text touches go to an optional RtrViewListener, and every touch passing through the frame is
 * first reported to interceptedTouchEventListener. Callers pick a state with a show...State
 * method, then use showText for recognized text and the flashlight and language setters as needed.
 */
package com.mitavik.mobile.textgrabber.app.ui.view.widget

import android.content.Context
import android.text.SpannableString
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.util.getColorCompat
import com.mitavik.mobile.textgrabber.app.util.getVectorDrawableCompat
import com.mitavik.mobile.textgrabber.app.util.isHandset
import com.mitavik.mobile.textgrabber.app.util.isLinkSelection
import com.mitavik.mobile.textgrabber.app.util.isPortraitOrientation
import com.mitavik.mobile.textgrabber.app.util.safeHasSelection

class CameraRtrView @JvmOverloads constructor(context: Context?, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Callbacks for the view's controls; each is invoked through a nullable listener, so nothing
     * happens when none is set.
     */
    interface RtrViewListener {

        fun onRtrShareClick(text: String)
        fun onRtrPoweredByRtrSdkClick()
        fun onRtrFlashlightClick()
        fun onRtrChangeOcrLanguagesClick()
        /**
         * Asked only when the text view is touched while it holds a selection that is not a link;
         * returning true consumes that touch.
         */
        fun onTextSelectedAndNotLink(): Boolean

    }

    var listener: RtrViewListener? = null

    /**
     * Notified of every touch before it reaches child views; its return value is ignored, so it
     * can observe touches but not block them.
     */
    var interceptedTouchEventListener: OnTouchListener? = null

    /**
     * Runs before the lateinit fields below are declared; they have no initializer, so the values
     * assigned in initialize are kept.
     */
    init {
        initialize()
    }

    private fun hideLanguageHint() {
        languagesHintViews.forEach { it.visibility = View.INVISIBLE }
    }

    private fun initialize() {
        // Inflated without a parent and then added as this frame's only child; its background is
        // what the state methods recolor.
        layoutView = View.inflate(context, R.layout.activity_camera_rtr_view, null)
        with(layoutView) {
            progressView = findViewById(R.id.rtrProgressView)
            shareButton = findViewById(R.id.rtrShareButton)
            poweredByRtrSdkButton = findViewById(R.id.poweredByRtrSdkButton)
            flashlightButton = findViewById(R.id.rtrFlashlightButton)
            languagesButton = findViewById(R.id.rtrChangeOcrLanguagesButton)
            textView = findViewById(R.id.rtrTextView)
            barView = findViewById(R.id.rtrCameraBar)
            barDividerView = findViewById(R.id.rtrCameraBarDivider)
            languagesHintViews = listOf(
                    findViewById(R.id.rtrLangHintArrow),
                    findViewById(R.id.rtrLangHintTitleTextView),
                    findViewById(R.id.rtrLangHintMessageTextView)
            )
        }
        addView(layoutView)
        // When onTouch returns false, the text view handles the touch itself, for example
        // scrolling or changing the selection.
        textView.setOnTouchListener { _, _ -> onTouch() }
        // Shares whatever text is shown at click time; after showInIdleState this is an empty
        // string.
        shareButton.setOnClickListener { listener?.onRtrShareClick(textView.text.toString()) }
        poweredByRtrSdkButton.setOnClickListener { listener?.onRtrPoweredByRtrSdkClick() }
        languagesButton.setOnClickListener { listener?.onRtrChangeOcrLanguagesClick() }
        flashlightButton.setOnClickListener { listener?.onRtrFlashlightClick() }
    }

    private fun onTouch(): Boolean {
        val isTextSelectedAndNotLink = textView.safeHasSelection() && !textView.isLinkSelection()
        // Elvis binds tighter than &&, so the listener is called only when the first check holds;
        // with no listener the touch is not consumed.
        val consumed = isTextSelectedAndNotLink && listener?.onTextSelectedAndNotLink() ?: false
        return consumed
    }

    /**
     * Hints show on non-handset devices or in portrait; only a handset in landscape hides them.
     * INVISIBLE keeps their layout space so nothing shifts.
     */
    private fun showLanguageHintIfNotSmartphoneAndLandscape() {
        if (!isHandset() || isPortraitOrientation()) languagesHintViews.forEach { it.visibility = View.VISIBLE }
        else hideLanguageHint()
    }

    fun hideFlashlightButton() {
        flashlightButton.visibility = View.INVISIBLE
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        interceptedTouchEventListener?.onTouch(this, ev)
        // The decision to intercept is left to FrameLayout's default.
        return super.onInterceptTouchEvent(ev)
    }

    fun setFlashlightEnabled(enabled: Boolean) {
        flashlightButton.setImageDrawable(context.getVectorDrawableCompat(if (enabled) R.drawable.ic_flashlight_on else R.drawable.ic_flashlight_off))
    }

    /**
     * Joins the resolved strings with single spaces and no trailing space, e.g. resources giving
     * "EN" and "DE" produce "EN DE"; an empty list yields an empty label.
     */
    fun setOcrLanguages(rtrLanguagesShortStringsRes: List<Int>) {
        val builder = StringBuilder()
        rtrLanguagesShortStringsRes.forEachIndexed { index, res ->
            builder.append(context.getString(res))
            if (index != rtrLanguagesShortStringsRes.lastIndex) builder.append(" ")
        }
        val spannableString = SpannableString(builder.toString())
        val lowercase = builder.toString()
        languagesButton.text = lowercase
    }

    fun showFlashlightButton() {
        flashlightButton.visibility = View.VISIBLE
    }

    /**
     * Idle state: text cleared, share and bar hidden, flashlight available, and the language hint
     * shown depending on device and orientation.
     */
    fun showInIdleState() {
        layoutView.setBackgroundColor(context.getColorCompat(R.color.rtr_camera_view_idle_background))
        languagesButton.setTextColor(context.getColorCompat(R.color.rtr_camera_view_languages_text_idle_color))
        textView.setTextColor(context.getColorCompat(R.color.rtr_camera_text_idle_color))
        progressView.visibility = View.INVISIBLE
        progressView.hideInProgress()
        shareButton.visibility = View.INVISIBLE
        poweredByRtrSdkButton.visibility = View.INVISIBLE
        flashlightButton.visibility = View.VISIBLE
        barView.visibility = View.INVISIBLE
        barDividerView.visibility = View.INVISIBLE
        showLanguageHintIfNotSmartphoneAndLandscape()
        textView.text = ""
    }

    /**
     * Preview keeps the current text, switches to preview colors, and shows sharing and the bar
     * while hiding the flashlight and hint.
     */
    fun showInPreviewState() {
        layoutView.setBackgroundColor(context.getColorCompat(R.color.rtr_camera_view_preview_background))
        languagesButton.setTextColor(context.getColorCompat(R.color.rtr_camera_view_languages_text_preview_color))
        textView.setTextColor(context.getColorCompat(R.color.rtr_camera_text_preview_color))
        flashlightButton.visibility = View.INVISIBLE
        progressView.visibility = View.INVISIBLE
        progressView.hideInProgress()
        shareButton.visibility = View.VISIBLE
        poweredByRtrSdkButton.visibility = View.VISIBLE
        barView.visibility = View.VISIBLE
        barDividerView.visibility = View.VISIBLE
        hideLanguageHint()
    }

    /**
     * Recognition uses the idle colors but starts the progress indicator; unlike idle it leaves
     * the text in place and hides the hint regardless of orientation.
     */
    fun showInRecognitionState() {
        layoutView.setBackgroundColor(context.getColorCompat(R.color.rtr_camera_view_idle_background))
        languagesButton.setTextColor(context.getColorCompat(R.color.rtr_camera_view_languages_text_idle_color))
        textView.setTextColor(context.getColorCompat(R.color.rtr_camera_text_idle_color))
        shareButton.visibility = View.INVISIBLE
        poweredByRtrSdkButton.visibility = View.INVISIBLE
        progressView.visibility = View.VISIBLE
        progressView.showInProgress()
        flashlightButton.visibility = View.VISIBLE
        barView.visibility = View.INVISIBLE
        barDividerView.visibility = View.INVISIBLE
        hideLanguageHint()
    }

    fun showText(text: String) {
        textView.text = text
        // Resets scrolling so new text shows from its start rather than at the previous scroll
        // offset.
        textView.scrollTo(0, 0)
    }

    private lateinit var layoutView: View
    private lateinit var progressView: ButtonWithProgress
    private lateinit var shareButton: View
    private lateinit var poweredByRtrSdkButton: View
    private lateinit var languagesButton: TextView
    private lateinit var flashlightButton: ImageView
    private lateinit var textView: TextView
    private lateinit var barView: View
    private lateinit var barDividerView: View
    private lateinit var languagesHintViews: List<View>
}
