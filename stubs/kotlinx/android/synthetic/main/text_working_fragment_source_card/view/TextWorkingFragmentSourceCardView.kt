// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout text_working_fragment_source_card; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.text_working_fragment_source_card.view

import android.support.v7.widget.CardView
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.ScrollView
import com.mitavik.mobile.textgrabber.app.R

val View.applyEditOriginal: View get() = findViewById(R.id.applyEditOriginal)!!
val View.cancelEditOriginalIV: ImageView get() = findViewById(R.id.cancelEditOriginalIV)!!
val View.dummy: View get() = findViewById(R.id.dummy)!!
val View.exitFullscreenNoteIV: ImageView get() = findViewById(R.id.exitFullscreenNoteIV)!!
val View.noteSV: ScrollView get() = findViewById(R.id.noteSV)!!
val View.noteShareFullscreenIV: ImageView get() = findViewById(R.id.noteShareFullscreenIV)!!
val View.noteShareIV: ImageView get() = findViewById(R.id.noteShareIV)!!
val View.originalTextTV: EditText get() = findViewById(R.id.originalTextTV)!!
val View.rtrSdkIV: ImageView get() = findViewById(R.id.rtrSdkIV)!!
val View.textCV: CardView get() = findViewById(R.id.textCV)!!
val View.trashNoteIV: ImageView get() = findViewById(R.id.trashNoteIV)!!
