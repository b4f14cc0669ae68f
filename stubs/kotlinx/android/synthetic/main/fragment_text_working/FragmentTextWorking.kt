// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout fragment_text_working; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.fragment_text_working

import android.support.constraint.ConstraintLayout
import android.support.constraint.Guideline
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.Toolbar
import com.mitavik.mobile.textgrabber.app.R

val Fragment.crossroadGL: Guideline get() = view!!.findViewById(R.id.crossroadGL)!!
val Fragment.crossroadTranslateGL: Guideline get() = view!!.findViewById(R.id.crossroadTranslateGL)!!
val Fragment.mainCL: ConstraintLayout get() = view!!.findViewById(R.id.mainCL)!!
val Fragment.originalVerticalGL: Guideline get() = view!!.findViewById(R.id.originalVerticalGL)!!
val Fragment.sourceVP: ViewPager get() = view!!.findViewById(R.id.sourceVP)!!
val Fragment.toolbarNote: Toolbar get() = view!!.findViewById(R.id.toolbarNote)!!
val Fragment.translateVP: ViewPager get() = view!!.findViewById(R.id.translateVP)!!
val Fragment.translateVerticalGL: Guideline get() = view!!.findViewById(R.id.translateVerticalGL)!!
