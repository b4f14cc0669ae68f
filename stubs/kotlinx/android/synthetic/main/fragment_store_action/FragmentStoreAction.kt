// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout fragment_store_action; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.fragment_store_action

import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.mitavik.mobile.textgrabber.app.R

val Fragment.fragmentStoreActionLL: LinearLayout get() = view!!.findViewById(R.id.fragmentStoreActionLL)!!
val Fragment.fragmentStoreActionRV: RecyclerView get() = view!!.findViewById(R.id.fragmentStoreActionRV)!!
