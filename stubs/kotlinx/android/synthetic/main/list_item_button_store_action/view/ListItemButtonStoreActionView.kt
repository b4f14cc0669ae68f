// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout list_item_button_store_action; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.list_item_button_store_action.view

import android.view.View
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R

val View.discountListItemTv: TextView get() = findViewById(R.id.discountListItemTv)!!
val View.listItemContainerCL: View get() = findViewById(R.id.listItemContainerCL)!!
val View.priceListItemTV: TextView get() = findViewById(R.id.priceListItemTV)!!
val View.titleListItemTV: TextView get() = findViewById(R.id.titleListItemTV)!!
