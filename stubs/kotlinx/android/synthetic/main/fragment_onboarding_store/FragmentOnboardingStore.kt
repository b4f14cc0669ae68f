// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout fragment_onboarding_store; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.fragment_onboarding_store

import android.support.v4.app.Fragment
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R

val Fragment.bigSaleDurationTV: TextView get() = view!!.findViewById(R.id.bigSaleDurationTV)!!
val Fragment.bigSaleInFrameTV: TextView get() = view!!.findViewById(R.id.bigSaleInFrameTV)!!
val Fragment.congratsDescriptionTV: TextView get() = view!!.findViewById(R.id.congratsDescriptionTV)!!
val Fragment.congratulationsDoneTitleTV: TextView get() = view!!.findViewById(R.id.congratulationsDoneTitleTV)!!
val Fragment.donePremiumIconIV: ImageView get() = view!!.findViewById(R.id.donePremiumIconIV)!!
val Fragment.fragmentOnboardingStoreBackgroundPurchase: View get() = view!!.findViewById(R.id.fragmentOnboardingStoreBackgroundPurchase)!!
val Fragment.mainCL: View get() = view!!.findViewById(R.id.mainCL)!!
val Fragment.nextPriceDescriptionTV: TextView get() = view!!.findViewById(R.id.nextPriceDescriptionTV)!!
val Fragment.nextPriceTV: TextView get() = view!!.findViewById(R.id.nextPriceTV)!!
val Fragment.purchaseButton: View get() = view!!.findViewById(R.id.purchaseButton)!!
val Fragment.restoreTV: TextView get() = view!!.findViewById(R.id.restoreTV)!!
val Fragment.saleFrameLowDescriptionTV: TextView get() = view!!.findViewById(R.id.saleFrameLowDescriptionTV)!!
val Fragment.saleFrameLowPriceTV: TextView get() = view!!.findViewById(R.id.saleFrameLowPriceTV)!!
val Fragment.saleFrameOldPriceTV: TextView get() = view!!.findViewById(R.id.saleFrameOldPriceTV)!!
val Fragment.storeFrameIV: ImageView get() = view!!.findViewById(R.id.storeFrameIV)!!
val Fragment.storeSaleCardView: View get() = view!!.findViewById(R.id.storeSaleCardView)!!
val Fragment.storeSimpleFrameIV: ImageView get() = view!!.findViewById(R.id.storeSimpleFrameIV)!!
