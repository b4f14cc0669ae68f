package unnamed;

import android.view.View;

final class ClickRelay implements View.OnClickListener {
    final cju action;

    ClickRelay(cju action) {
        this.action = action;
    }

    @Override
    public final void onClick(View view) {
        chm invoke;
        cju currentAction = this.action;
        if (currentAction != null) {
            invoke = (chm) currentAction.invoke();
        }
    }
}
