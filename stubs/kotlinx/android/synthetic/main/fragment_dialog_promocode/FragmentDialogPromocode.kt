// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout fragment_dialog_promocode; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.fragment_dialog_promocode

import android.widget.Button
import android.widget.EditText
import androidx.fragment.app.Fragment
import com.google.android.material.textfield.TextInputLayout
import com.mitavik.mobile.textgrabber.app.R

val Fragment.promocodeButtonCancelACB: Button get() = view!!.findViewById(R.id.promocodeButtonCancelACB)!!
val Fragment.promocodeButtonOkACB: Button get() = view!!.findViewById(R.id.promocodeButtonOkACB)!!
val Fragment.promocodeET: EditText get() = view!!.findViewById(R.id.promocodeET)!!
val Fragment.promocodeTIL: TextInputLayout get() = view!!.findViewById(R.id.promocodeTIL)!!
