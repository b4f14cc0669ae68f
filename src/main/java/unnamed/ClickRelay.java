/*
 * Click listener that runs its stored action on each click and does nothing when the action is
 * null, so ClickObserver can install it for any value.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import android.view.View;

final class ClickRelay implements View.OnClickListener {
    final Function0 action;

    ClickRelay(Function0 action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Unit invoke;
        Function0 currentAction = this.action;
        if (currentAction != null) {
            invoke = (Unit) currentAction.invoke();
        }
    }
}
