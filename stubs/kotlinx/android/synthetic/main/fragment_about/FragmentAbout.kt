// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout fragment_about; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.fragment_about

import android.support.v4.app.Fragment
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R

val Fragment.legalInfoTV: TextView get() = view!!.findViewById(R.id.legalInfoTV)!!
val Fragment.licenseAgreementTV: TextView get() = view!!.findViewById(R.id.licenseAgreementTV)!!
val Fragment.ocrTV: TextView get() = view!!.findViewById(R.id.ocrTV)!!
val Fragment.partTV: TextView get() = view!!.findViewById(R.id.partTV)!!
val Fragment.privacyPolicyTV: TextView get() = view!!.findViewById(R.id.privacyPolicyTV)!!
val Fragment.versionTV: TextView get() = view!!.findViewById(R.id.versionTV)!!
