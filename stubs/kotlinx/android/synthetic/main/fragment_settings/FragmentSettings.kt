// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout fragment_settings; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.fragment_settings

import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import com.mitavik.mobile.textgrabber.app.R

val Fragment.recyclerRV: RecyclerView get() = view!!.findViewById(R.id.recyclerRV)!!
