// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout preview_ocr_activity; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.preview_ocr_activity

import android.app.Activity
import android.support.v7.widget.SwitchCompat
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.view.widget.ButtonWithProgress
import com.mitavik.mobile.textgrabber.app.ui.view.widget.preview_ocr.PreviewOcrZoomMoveView

/**
 * Each read calls findViewById anew and throws a NullPointerException if the id is not found; the
 * plugin's properties cached each view and, having platform types, gave null instead.
 */
val Activity.activityPreviewOcrContainer: View get() = findViewById(R.id.activityPreviewOcrContainer)!!
val Activity.activityPreviewOcrShowTranslationTV: TextView get() = findViewById(R.id.activityPreviewOcrShowTranslationTV)!!
val Activity.activityPreviewOcrSourceLanguageTV: TextView get() = findViewById(R.id.activityPreviewOcrSourceLanguageTV)!!
val Activity.activityPreviewOcrTargetLanguageTV: TextView get() = findViewById(R.id.activityPreviewOcrTargetLanguageTV)!!
val Activity.activityPreviewOcrToolbar: Toolbar get() = findViewById(R.id.activityPreviewOcrToolbar)!!
val Activity.activityPreviewOcrTranslateButton: ButtonWithProgress get() = findViewById(R.id.activityPreviewOcrTranslateButton)!!
val Activity.activityPreviewOcrTranslateEngineIV: ImageView get() = findViewById(R.id.activityPreviewOcrTranslateEngineIV)!!
val Activity.activityPreviewOcrTranslationBackgroundView: View get() = findViewById(R.id.activityPreviewOcrTranslationBackgroundView)!!
val Activity.activityPreviewOcrTranslationSC: SwitchCompat get() = findViewById(R.id.activityPreviewOcrTranslationSC)!!
val Activity.activityPreviewOcrZoomView: PreviewOcrZoomMoveView get() = findViewById(R.id.activityPreviewOcrZoomView)!!
val Activity.progressBar: ProgressBar get() = findViewById(R.id.progressBar)!!
