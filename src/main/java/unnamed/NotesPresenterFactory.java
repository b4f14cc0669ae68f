/*
 * Builds NotesPresenter for Toothpick by resolving AppRouter and AnalyticsInteractor from the
 * given scope and passing them to the constructor. Both annotation checks return false, so the
 * factory reports neither a scope annotation nor a singleton annotation.
 */
package unnamed;

import toothpick.Factory;
import toothpick.Scope;

public final class NotesPresenterFactory implements Factory {

    @Override
    public Scope getTargetScope(Scope scope) {
        // The passed scope itself is the target, so dependencies resolve from the caller's scope.
        return scope;
    }

    public NotesPresenter createPresenter(Scope scope) {
        Scope newScope = getTargetScope(scope);
        AppRouter appRouter = newScope.getInstance(AppRouter.class);
        AnalyticsInteractor analyticsInteractor = newScope.getInstance(AnalyticsInteractor.class);
        return new NotesPresenter(appRouter, analyticsInteractor);
    }

    @Override
    public Object createInstance(Scope scope) {
        return createPresenter(scope);
    }

    @Override
    public boolean hasScopeAnnotation(){
        return false;
    }

    @Override
    public boolean hasProvidesSingletonInScopeAnnotation(){
        return false;
    }
    
}
