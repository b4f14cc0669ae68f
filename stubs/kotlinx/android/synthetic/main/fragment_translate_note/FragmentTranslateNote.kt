// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout fragment_translate_note; the plugin no longer runs on this Kotlin.
// As the plugin's did, a property that the code reads with ?. has a platform type and is null once the fragment's view is gone.
package kotlinx.android.synthetic.main.fragment_translate_note

import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R
import com.mitavik.mobile.textgrabber.app.ui.view.widget.ButtonWithProgress
import java.util.Optional

val Fragment.cancelEditTranslateIV: ImageView get() = view!!.findViewById(R.id.cancelEditTranslateIV)!!
val Fragment.engineFL: FrameLayout get() = view!!.findViewById(R.id.engineFL)!!
val Fragment.engineIV: ImageView get() = view!!.findViewById(R.id.engineIV)!!
val Fragment.sourceTranslateTV get() = Optional.ofNullable<TextView>(view?.findViewById(R.id.sourceTranslateTV)).orElse(null)
val Fragment.targetTranslateTV: TextView get() = view!!.findViewById(R.id.targetTranslateTV)!!
val Fragment.translateActionIV: ImageView get() = view!!.findViewById(R.id.translateActionIV)!!
val Fragment.translateBtn get() = Optional.ofNullable<ButtonWithProgress>(view?.findViewById(R.id.translateBtn)).orElse(null)
val Fragment.translateExitFullscreenIV: ImageView get() = view!!.findViewById(R.id.translateExitFullscreenIV)!!
val Fragment.translateProgressBWP: ButtonWithProgress get() = view!!.findViewById(R.id.translateProgressBWP)!!
val Fragment.translateSV: ScrollView get() = view!!.findViewById(R.id.translateSV)!!
val Fragment.translateSecondaryActionButton: ImageView get() = view!!.findViewById(R.id.translateSecondaryActionButton)!!
val Fragment.translateTextTV get() = Optional.ofNullable<EditText>(view?.findViewById(R.id.translateTextTV)).orElse(null)
val Fragment.translate_dummy: View get() = view!!.findViewById(R.id.translate_dummy)!!
