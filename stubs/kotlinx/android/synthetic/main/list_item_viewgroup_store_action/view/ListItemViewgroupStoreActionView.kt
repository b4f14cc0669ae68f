// Stands in for the view properties that the Kotlin Android Extensions compiler plugin generated from layout list_item_viewgroup_store_action; the plugin no longer runs on this Kotlin.
package kotlinx.android.synthetic.main.list_item_viewgroup_store_action.view

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import com.mitavik.mobile.textgrabber.app.R

val View.joinListItemBtn: View get() = findViewById(R.id.joinListItemBtn)!!
val View.listItemPB: ProgressBar get() = findViewById(R.id.listItemPB)!!
val View.restoreListItemTV: TextView get() = findViewById(R.id.restoreListItemTV)!!
val View.taxesListItemTV: TextView get() = findViewById(R.id.taxesListItemTV)!!
