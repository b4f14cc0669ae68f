/*
 * Kotlin function reference that lets a NotePresenter's handleError be passed where a one-argument
 * function is expected. invoke forwards its argument to the presenter held as receiver and returns
 * Unit; the name, owner and signature getters supply the metadata Kotlin reflection reads.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReference;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KDeclarationContainer;

final class HandleErrorReference extends FunctionReference implements Function1 {
    HandleErrorReference(NotePresenter notePresenter) {
        super(1, notePresenter);
    }

    @Override
    public Object invoke(Object throwable) {
        // A non-Throwable argument fails here with ClassCastException; null passes the cast and is
        // rejected in handleError.
        handleError((Throwable) throwable);
        return Unit.INSTANCE;
    }

    @Override
    public final String getName() {
        return "handleError";
    }

    public final void handleError(Throwable throwable) {
        Intrinsics.checkParameterIsNotNull(throwable, "p1");
        ((NotePresenter) this.receiver).handleError(throwable);
    }

    @Override
    public final KDeclarationContainer getOwner() {
        return Reflection.getOrCreateKotlinClass(NotePresenter.class);
    }

    @Override
    public final String getSignature() {
        return "handleError(Ljava/lang/Throwable;)V";
    }
}
