// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout secondary_text_fragment; the plugin no longer runs on this Kotlin.
// As the plugin's did, a property that the code reads with ?. has a platform type and is null once the fragment's view is gone.
package kotlinx.android.synthetic.main.secondary_text_fragment

import android.support.v4.app.Fragment
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import com.mitavik.mobile.textgrabber.app.R
import java.util.Optional

val Fragment.applyEditOriginal: View get() = view!!.findViewById(R.id.applyEditOriginal)!!
val Fragment.cancelEditOriginalIV: ImageView get() = view!!.findViewById(R.id.cancelEditOriginalIV)!!
val Fragment.dummy: View get() = view!!.findViewById(R.id.dummy)!!
val Fragment.exitFullscreenNoteIV: ImageView get() = view!!.findViewById(R.id.exitFullscreenNoteIV)!!
val Fragment.noteSV: ScrollView get() = view!!.findViewById(R.id.noteSV)!!
val Fragment.noteShareFullscreenIV: ImageView get() = view!!.findViewById(R.id.noteShareFullscreenIV)!!
val Fragment.noteShareIV: ImageView get() = view!!.findViewById(R.id.noteShareIV)!!
val Fragment.originalTextAET get() = Optional.ofNullable<EditText>(view?.findViewById(R.id.originalTextAET)).orElse(null)
val Fragment.rtrSdkIV: ImageView get() = view!!.findViewById(R.id.rtrSdkIV)!!
val Fragment.trashNoteIV get() = Optional.ofNullable<ImageView>(view?.findViewById(R.id.trashNoteIV)).orElse(null)
