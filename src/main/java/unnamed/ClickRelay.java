package unnamed;

import kotlin.Unit;

import android.view.View;

final class ClickRelay implements View.OnClickListener {
    final cju action;

    ClickRelay(cju action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        Unit invoke;
        cju currentAction = this.action;
        if (currentAction != null) {
            invoke = (Unit) currentAction.invoke();
        }
    }
}
