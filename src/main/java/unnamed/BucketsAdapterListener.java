/*
 * Wraps a callback that, when invoked, passes the adapter's current choice to the fragment
 * presenter's selectChoice and then returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class BucketsAdapterListener extends Lambda implements Function0 {
    final BucketsListAdapter adapter;

    final BucketsFragment fragment;

    BucketsAdapterListener(BucketsListAdapter imageListAdapter, BucketsFragment bucketsFragment) {
        super(0);
        this.adapter = imageListAdapter;
        this.fragment = bucketsFragment;
    }

    @Override
    public Object invoke() {
        applyChoice();
        return Unit.INSTANCE;
    }

    /**
     * The choice is read from the adapter at call time, not when this object is built.
     */
    public final void applyChoice() {
        this.fragment.getPresenter().selectChoice(this.adapter.getChoice());
    }
}
