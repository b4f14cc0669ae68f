// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout fragment_dialog_edit_word; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.fragment_dialog_edit_word

import android.widget.EditText
import androidx.fragment.app.Fragment
import com.mitavik.mobile.textgrabber.app.R

val Fragment.fragmentDialogEditWordET: EditText get() = view!!.findViewById(R.id.fragmentDialogEditWordET)!!
