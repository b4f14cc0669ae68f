/*
 * Reducer step for scan: given the current state and a reducer function, it returns the reducer
 * applied to that state. The Object overload casts its second argument to Function1, and a null
 * reducer fails the check.
 */
package unnamed;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CallbackInvoker extends Lambda implements Function2 {
    public static final CallbackInvoker INSTANCE = new CallbackInvoker();

    public CallbackInvoker() {
       super(2);
    }

    public final Object invoke(Object state, Function1 f) {
       Intrinsics.checkParameterIsNotNull(f, "f");
       return f.invoke(state);
    }

    @Override
    public Object invoke(Object state, Object f) {
       return this.invoke(state, (Function1)f);
    }
 }
