/*
 * Identity mapping for actions, used as the grouping key selector so each action value becomes its
 * own group key; it null-checks the action and returns it unchanged.
 */
package unnamed;

import io.reactivex.functions.Function;

import kotlin.jvm.internal.Intrinsics;

final class ActionPassThrough implements Function {
    public static final ActionPassThrough identity = new ActionPassThrough();

    @Override
    public Object apply(Object o) {
        return passThrough((ImageSearch.Action) o);
    }

    public final ImageSearch.Action passThrough(ImageSearch.Action action) {
        Intrinsics.checkParameterIsNotNull(action, "action");
        return action;
    }
}
