/*
 * On click, passes the CloseAction item type (restore purchases) to the stored callback; a null callback is skipped.
 * JoinListViewHolder sets it on the restore text.
 */
package unnamed;

import android.view.View;
import kotlin.jvm.functions.Function1;

final class RestoreClickListener implements View.OnClickListener {
    RestoreClickListener(Function1 onItemClick) {
        this.val$onItemClick = onItemClick;
    }

    @Override
    public final void onClick(View view) {

        if (val$onItemClick != null) {
            val$onItemClick.invoke(ActionStoreState.ListItemType.OptionTypeD.CloseAction.INSTANCE);
        }

    }

    final Function1 val$onItemClick;
}
