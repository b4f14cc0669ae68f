// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout fragment_notes; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.fragment_notes

import android.support.design.widget.FloatingActionButton
import android.support.v4.app.Fragment
import android.support.v7.widget.RecyclerView
import android.view.View
import com.mitavik.mobile.textgrabber.app.R

val Fragment.mainCL: View get() = view!!.findViewById(R.id.mainCL)!!
val Fragment.newNoteFAB: FloatingActionButton get() = view!!.findViewById(R.id.newNoteFAB)!!
val Fragment.recyclerRV: RecyclerView get() = view!!.findViewById(R.id.recyclerRV)!!
